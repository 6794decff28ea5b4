/*
 * Answers the ad module's queries by reading shared singletons on each call. AppConfig supplies
 * device, user, ad-free and teenager-mode state, and the app's resources supply the platform ids
 * and channel. PrefsStore holds the oaid and AppGlobals the debug flag. Nothing but the Context is
 * kept, so a change in AppConfig shows on the next query. Events go to the app's analytics and ad
 * logs to its info log.
 */
package com.fenvolor.bds.reader;

import android.content.Context;

import com.fenvolor.manyue.reader.R;
import com.melronia.ad.AdManageConfigProvider;
import com.melronia.ad.AdPlatformEnum;
import com.melronia.ad.AdState;
import com.melronia.ad.model.AdEntity;
import com.melronia.fsn.app.AppConfig;
import com.velnodex.base.config.AppGlobals;
import com.velnodex.base.utils.LogUtils2;

import app.analytics.Analytics;
import app.privacy.NetworkAvailability;
import app.privacy.PrefsStore;

/**
 * What the ad module asks of the app: its ids and the user's, and whether a slot may show an ad.
 * No ad shows to a VIP (ad-free) user or in teenager mode, nor on a slot the backend did not list.
 */
final class AdConfigProvider implements AdManageConfigProvider {
    /**
     * Used for resource lookups and also handed back to the ad module as its context.
     */
    private final Context context;

    AdConfigProvider(Context context) {
        this.context = context;
    }

    @Override
    public Context context() {
        return context;
    }

    @Override
    public String deviceId() {
        return AppConfig.getInstance().getDeviceId();
    }

    @Override
    public String appName() {
        return AppConfig.getInstance().getAppName();
    }

    @Override
    public String gender() {
        // String.valueOf turns whatever getGender returns into text for the ad module.
        return String.valueOf(AppConfig.getInstance().getGender());
    }

    @Override
    public String userId() {
        return AppConfig.getInstance().getUserId();
    }

    @Override
    public int channel() {
        return context.getResources().getInteger(R.integer.config_ad_channel);
    }

    @Override
    public String gdtAppId() {
        return context.getString(R.string.config_gdt_app_id);
    }

    @Override
    public String ttAppId() {
        return context.getString(R.string.config_tt_app_id);
    }

    @Override
    public String beiZiAppId() {
        return context.getString(R.string.config_beizi_app_id);
    }

    @Override
    public boolean isDebug() {
        return AppGlobals.isDebug();
    }

    @Override
    public String oaid() {
        // Falls back to an empty string when nothing is stored under oaid_id.
        return PrefsStore.getInstance().getString("oaid_id", "");
    }

    @Override
    public int netType() {
        // Reduced to two values, 1 when a network is available and 0 otherwise; the kind of
        // network is not reported.
        return NetworkAvailability.isNetworkAvailable() ? 1 : 0;
    }

    @Override
    public boolean enableGroMore() {
        return true;
    }

    @Override
    public void onEvent(String eventId, String... params) {
        Analytics.onEvent(eventId, params);
    }

    @Override
    public void onLog(String adTag, AdPlatformEnum adName, String adUnitId, int adStatus, AdState extra) {
        // Joins the five values with spaces into one info line under the tag Ad; the platform enum
        // and extra print through their toString.
        LogUtils2.info("Ad", adTag + " " + adName + " " + adUnitId + " " + adStatus + " " + extra);
    }

    @Override
    public boolean isAdEnable(AdEntity entity) {
        // Three gates are checked here: a null entity, the ad-free flag and teenager mode. Any one
        // of them turns the slot off.
        return entity != null && !AppConfig.getInstance().isAdFree() && !AppConfig.getInstance().isTeenagerMode();
    }
}
