/*
 * Each test starts the server, finishes the first start and loads the ad list the server serves
 * into the shared AdManager. One test drives SplashAdLoader to its close callback. The other
 * changes AppConfig state and checks isAdEnable after each change.
 */
package com.melronia.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.privacy.AppServiceProvider;
import backend.BackendServer;

import com.fenvolor.bds.reader.AppTestSupport;
import com.melronia.ad.base.SplashShowCallBack;
import com.melronia.ad.platform.platform.splash.SplashAdModel;
import com.melronia.fsn.app.AppConfig;
import com.melronia.fsn.enums.TeenagersTypeEnum;
import com.melronia.fsn.mvp.model.entity.User;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.ui.activity.splash.SplashAdLoader;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the ad loaders rest on: which slots may show, and the splash's way past no fill. */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {
    private BackendServer server;

    @Before
    public void loadTheAdList() throws Exception {
        server = AppTestSupport.startBackend();
        AppTestSupport.firstStartDone(1);
        // The response data is copied into a fresh ArrayList before it is handed over.
        AdManager.INSTANCE.addAdData(new ArrayList<>(
                AppServiceProvider.getAppService().getAdvertise(new BaseReq()).blockingFirst().getData()));
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void splashAsksEveryUnitGetsNoFillAndGoesOn() {
        // Precondition: the launch slot is enabled for this user, or the splash run below would
        // prove nothing.
        assertTrue(AdManager.INSTANCE.isAdEnable(AdCodeEnum.AD_LAUNCH.name()));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array so the anonymous callback can record the platform it closed with.
        AdPlatformEnum[] closed = new AdPlatformEnum[1];
        SplashAdLoader loader = new SplashAdLoader(activity, new SplashShowCallBack() {
            @Override public void onSplashAdShow(SplashAdModel splashModel) { }
            @Override public void onSplashExposure(AdPlatformEnum splashAdType) { }
            @Override public void onAdClick() { }
            @Override public void onSplashAdClose(AdPlatformEnum type, boolean hasClick, boolean clickSkip) {
                closed[0] = type;
            }
            @Override public void onSplashAdTimeOut() { }
            @Override public void onSplashError(String message) { }
        });
        loader.showSplash();
        // Waits up to 20 seconds of wall time, stepping the main looper, for the close callback.
        AppTestSupport.waitUntil(() -> closed[0] != null);
        // Expects the close to report ALL rather than a single platform, and the loader to hold
        // two units.
        assertEquals(AdPlatformEnum.ALL, closed[0]);
        assertEquals(2, loader.getAdUnits().size());
    }

    @Test
    public void noSlotForAVipForTeenagersOrForAnUnlistedCode() {
        assertFalse(AdManager.INSTANCE.isAdEnable("AD_NOT_LISTED"));

        User vip = new User();
        vip.setVip(true);
        // A VIP whose end time lies 86,400,000 ms, one day, ahead.
        vip.setVipEndTime(System.currentTimeMillis() + 86_400_000L);
        AppConfig.getInstance().setUser(vip);
        assertFalse(AdManager.INSTANCE.isAdEnable(AdCodeEnum.AD_LAUNCH.name()));

        // Clearing the user alone enables the slot again; the teenagers setting then blocks it
        // once more.
        AppConfig.getInstance().setUser(null);
        assertTrue(AdManager.INSTANCE.isAdEnable(AdCodeEnum.AD_LAUNCH.name()));
        AppConfig.getInstance().setTeenagersType(TeenagersTypeEnum.YES.getValue());
        assertFalse(AdManager.INSTANCE.isAdEnable(AdCodeEnum.AD_LAUNCH.name()));
    }
}
