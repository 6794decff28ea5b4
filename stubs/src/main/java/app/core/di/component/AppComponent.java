// Stand-in for the MVP library's application component (not served): what every screen's Dagger
// component takes from the application. The host application builds it.
package app.core.di.component;

import android.app.Application;

import com.google.gson.Gson;

import app.core.base.loader.AppConfig;
import app.core.integration.CacheService;
import app.data.repository.ModelRepository;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public interface AppComponent {
    Application application();

    ModelRepository apiService();

    AppConfig appConfig();

    CacheService cacheService();

    RxErrorHandler rxErrorHandler();

    Gson gson();
}
