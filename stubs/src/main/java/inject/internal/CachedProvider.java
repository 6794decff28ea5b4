// Dagger runtime under the app's scrambled name: hands on to dagger.internal.DoubleCheck, so the
// value is made once and then shared, and returns it as the app's ValueSupplier.
package inject.internal;

import app.supply.ValueSupplier;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class CachedProvider {
    private CachedProvider() {
    }

    public static <T> ValueSupplier<T> wrap(Provider<T> delegate) {
        Provider<T> cached = DoubleCheck.provider(delegate);
        return cached::get;
    }
}
