package app.supply;

import javax.inject.Provider;

/**
 * Generic source of values; the contract leaves caching and null returns unspecified.
 */
public interface ValueSupplier<T> extends Provider<T> {

    T get();

}
