/*
 * Runs once per process. onCreate initialises the shared stores, builds one Retrofit and wraps it
 * in a Component that screens reach through getAppComponent, registers the LoadSir page states and
 * the downloader, and pre-initialises analytics. Full analytics and ad setup live in startSdks. It
 * runs from onCreate when the stored agree_policy flag is true, or later from setPrivacyAgreed,
 * and runs only once. A lifecycle callback counts started activities to tell when the app left the
 * foreground and came back.
 */
package com.fenvolor.bds.reader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.arms.base.App;
import com.dalreto.base.BaseAppManager;
import com.dalreto.base.ui.loadsir.EmptyCallback;
import com.dalreto.base.ui.loadsir.ErrorCallback;
import com.dalreto.base.ui.loadsir.XCallback;
import com.dalreto.base.utils.log.LoggerInterceptor;
import com.fenvolor.manyue.reader.R;
import com.google.gson.Gson;
import com.kingja.loadsir.core.LoadSir;
import com.liulishuo.filedownloader.FileDownloader;
import com.melronia.ad.AdManager;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.mvp.model.sqlite.DaoDbHelper;
import com.melronia.fsn.okhttp.DomainInterceptor;
import com.melronia.fsn.okhttp.DomainManager;
import com.melronia.fsn.okhttp.RetryInterceptor;
import com.melronia.fsn.okhttp.SignInterceptor;
import com.melronia.fsn.ui.activity.splash.HotStartActivity;
import com.melronia.fsn.ui.activity.splash.StartActivity;
import com.umeng.commonsdk.UMConfigure;
import com.velnodex.base.config.AppGlobals;
import com.velnodex.base.utils.LogUtils2;

import java.util.concurrent.TimeUnit;

import app.core.di.component.AppComponent;
import app.core.integration.CacheService;
import app.data.repository.ModelRepository;
import app.logging.PageEventLoggerKt;
import app.privacy.PrefsStore;
import app.privacy.ToastUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: sets up the app's singletons and its network, hands the screens their
 * AppComponent, and starts the SDKs (analytics, ads) only once the user has accepted the privacy
 * policy. Coming back from the background shows the warm-start splash.
 */
public class GlobalApplication extends Application implements App {
    /**
     * Null until onCreate assigns it.
     */
    private AppComponent appComponent;
    /**
     * Makes startSdks run once: the first call sets it, and later calls from onCreate or
     * setPrivacyAgreed return at once.
     */
    private boolean sdksStarted;
    /**
     * Number of activities between onStart and onStop; 0 means no screen of the app is visible.
     */
    private int startedActivities;
    /**
     * Set when the count drops to 0 through a real stop rather than a configuration change. Read
     * when the next activity starts.
     */
    private boolean wentToBackground;

    @Override
    public void onCreate() {
        super.onCreate();
        // The debug flag follows the installed build's debuggable manifest flag, not a
        // compile-time constant.
        boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // PrefsStore is initialised before anything reads it, including the agree_policy check at
        // the end of onCreate.
        PrefsStore.getInstance().init(this);
        AppGlobals.setAppContext(this);
        AppGlobals.setDebug(debug);
        // Gives the base library its debug flag, which LogUtils reads on every info and debug
        // call.
        BaseAppManager.getInstance().init(this, debug);
        AppConfig.getInstance().init(this);
        DaoDbHelper.init(this);
        CacheService.getInstance().init(this);
        // The Retrofit base URL is read from DomainManager here, once, when the Component is
        // built.
        appComponent = new Component(this, buildRetrofit(debug));
        // Registers the empty, error and custom page states before any screen asks LoadSir for
        // them; commit installs them as the global default.
        LoadSir.beginBuilder()
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new XCallback())
                .commit();
        FileDownloader.setup(this);
        // preInit only prepares the analytics SDK. UMConfigure.init, which starts it, waits for
        // startSdks.
        UMConfigure.preInit(this, getString(R.string.config_umeng_key), AppConfig.getInstance().getChannel());
        // Registered on every start whatever the policy answer, so page logging and foreground
        // counting always run.
        registerActivityLifecycleCallbacks(new Lifecycle());
        // A user who agreed in an earlier run gets the SDKs at launch. Otherwise they wait for
        // setPrivacyAgreed(true).
        if (PrefsStore.getInstance().getBoolean("agree_policy", false)) {
            startSdks();
        }
    }

    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }

    /** The user's answer to the privacy policy; the SDKs start once it is yes. */
    public void setPrivacyAgreed(Boolean agreed) {
        // The answer is stored even when false, so the next launch reads it. A false answer does
        // not undo SDKs that were already started.
        PrefsStore.getInstance().putBoolean("agree_policy", agreed);
        if (agreed) {
            startSdks();
        }
    }

    private void startSdks() {
        if (sdksStarted) {
            return;
        }
        sdksStarted = true;
        // Full analytics init with the same key and channel that preInit used.
        UMConfigure.init(this, getString(R.string.config_umeng_key), AppConfig.getInstance().getChannel(),
                UMConfigure.DEVICE_TYPE_PHONE, "");
        // The ad module receives a new AdConfigProvider bound to this application.
        AdManager.INSTANCE.initAd(new AdConfigProvider(this));
    }

    /** Retrofit on DomainManager's address, signed, retried, and sent to whatever address is current. */
    private Retrofit buildRetrofit(boolean debug) {
        // Application interceptors run in the order added on each call: DomainInterceptor, then
        // SignInterceptor, then RetryInterceptor.
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new DomainInterceptor())
                .addInterceptor(new SignInterceptor())
                .addInterceptor(new RetryInterceptor());
        if (debug) {
            // Added last, so in debuggable builds it logs the request as the earlier interceptors
            // left it, and its timing covers only the rest of the chain below it.
            client.addInterceptor(new LoggerInterceptor(LoggerInterceptor.Level.ALL, "Api"));
        }
        // Gson converts the bodies, and the RxJava 2 adapter lets the repository's calls return
        // RxJava 2 types.
        return new Retrofit.Builder()
                .baseUrl(DomainManager.getInstance().getUseAddrs())
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The AppComponent handed to screens. It holds one repository, Gson, image-loader config and
     * RxErrorHandler for the app's lifetime, while cacheService is looked up from the singleton on
     * each call.
     */
    private static final class Component implements AppComponent {
        private final Application application;
        private final ModelRepository repository;
        private final app.core.base.loader.AppConfig imageLoader = new app.core.base.loader.AppConfig();
        private final RxErrorHandler errorHandler;
        private final Gson gson = new Gson();

        Component(Application application, Retrofit retrofit) {
            this.application = application;
            this.repository = new ModelRepository(retrofit);
            // Every failed request that reaches this handler is logged with its throwable and
            // shown as the network-error toast, whatever the error type.
            this.errorHandler = new RxErrorHandler(application, (context, t) -> {
                LogUtils2.error("GlobalApplication", "request failed", t);
                ToastUtils.showToast(context.getString(R.string.network_error));
            });
        }

        @Override
        public Application application() {
            return application;
        }

        @Override
        public ModelRepository apiService() {
            return repository;
        }

        @Override
        public app.core.base.loader.AppConfig appConfig() {
            return imageLoader;
        }

        @Override
        public CacheService cacheService() {
            return CacheService.getInstance();
        }

        @Override
        public RxErrorHandler rxErrorHandler() {
            return errorHandler;
        }

        @Override
        public Gson gson() {
            return gson;
        }
    }

    /** Page events for the log, and the warm-start splash when the app comes back to the front. */
    private final class Lifecycle implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            // Post-increment: the test sees the count from before this start, so only the first
            // visible activity after a real trip to the background qualifies. The two splash
            // screens and users who have not agreed to the policy are skipped.
            if (startedActivities++ == 0 && wentToBackground
                    && !(activity instanceof StartActivity) && !(activity instanceof HotStartActivity)
                    && PrefsStore.getInstance().getBoolean("agree_policy", false)) {
                // The warm-start splash is launched over the returning activity. wentToBackground
                // stays true until the count next reaches 0, but the count is now above 0, so this
                // does not repeat.
                activity.startActivity(new Intent(activity, HotStartActivity.class));
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Pre-decrement: 0 means the last visible activity stopped. A stop caused by rotation
            // or another configuration change does not count as going to the background.
            if (--startedActivities == 0) {
                wentToBackground = !activity.isChangingConfigurations();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Every resume and pause is logged, so a screen is recorded again each time it returns
            // to the front.
            PageEventLoggerKt.logPageShow(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            PageEventLoggerKt.logPageClose(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
