/*
 * getInstance casts the application to App, which throws ClassCastException for any other
 * Application, and wraps the component's apiService Retrofit in a new KeywordStore on every call.
 */
package core.di.store;

import android.content.Context;

import com.arms.base.App;

import retrofit2.Retrofit;

/**
 * Hands out the Retrofit that the application's repository holds, for callers that build their
 * own service proxies.
 */
public final class KeywordStore {
    private final Retrofit retrofit;

    private KeywordStore(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public static KeywordStore getInstance(Context context) {
        App app = (App) context.getApplicationContext();
        return new KeywordStore(app.getAppComponent().apiService().getRetrofit());
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
