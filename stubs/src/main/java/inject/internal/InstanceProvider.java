// Dagger runtime under the app's scrambled name: hands on to dagger.internal.InstanceFactory and
// returns the instance as the app's ValueSupplier.
package inject.internal;

import app.supply.ValueSupplier;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class InstanceProvider {
    private InstanceProvider() {
    }

    public static <T> ValueSupplier<T> of(T instance) {
        Provider<T> factory = InstanceFactory.create(instance);
        return factory::get;
    }
}
