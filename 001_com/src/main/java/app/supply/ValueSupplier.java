package app.supply;

/**
 * Generic source of values; the contract leaves caching and null returns unspecified.
 */
public interface ValueSupplier<T> {

    T get();

}
