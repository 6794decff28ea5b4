// Stand-in for the MVP library's repository manager (not served): hands out the Retrofit services,
// one proxy per interface.
package app.data.repository;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

public class ModelRepository {
    private final Retrofit retrofit;
    private final Map<Class<?>, Object> services = new HashMap<>();

    public ModelRepository(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        Object proxy = services.get(service);
        if (proxy == null) {
            proxy = retrofit.create(service);
            services.put(service, proxy);
        }
        return (T) proxy;
    }
}
