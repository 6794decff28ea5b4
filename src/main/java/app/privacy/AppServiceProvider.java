/*
 * Builds an ApiService implementation from the Retrofit instance that KeywordStore holds for the
 * application context.
 */
package app.privacy;

import core.di.store.KeywordStore;

import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.mvp.model.remote.api.ApiService;

/**
 * 用于提供全局共用的API远程接口内容
 */
public class AppServiceProvider {
    public static ApiService getAppService() {
        // Retrofit.create runs on every call, so each call returns a new proxy.
        return KeywordStore.getInstance(AppConfig.getInstance().getContext()).getRetrofit().create(ApiService.class);
    }
}
