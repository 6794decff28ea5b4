/*
 * Keeps one process-wide instance whose state lives mostly in PrefsStore. The user is read from
 * the store once and then held in memory, while the token, gender and teenager mode are read on
 * every call. The backend's switches come from the cached Config each time one is asked for. init
 * must run before anything that touches the application, because getContext, the resource getters
 * and the device helpers use it and would fail before. The sign-in, VIP and ad checks build on
 * getUser and getToken, so they change as soon as setUser, setAccessToken or clearUserInfo store
 * new values.
 */
package com.melronia.fsn.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.fenvolor.manyue.reader.R;
import com.melronia.fsn.mvp.model.entity.Config;
import com.melronia.fsn.mvp.model.entity.User;
import com.melronia.fsn.mvp.model.entity.Version;
import com.melronia.fsn.enums.GenderEnum;
import com.melronia.fsn.enums.TeenagersTypeEnum;

import app.privacy.DeviceIdUtils;
import app.privacy.MobileOperatorChecker;
import app.privacy.PrefsStore;

/**
 * The app's state that every screen reads: the application context, the signed-in user and its
 * token, the reading gender, teenager mode, and the switches of the backend's global config
 * (cached by Config.cacheConfig). The user and token are kept in the preferences, so they
 * survive a restart.
 */
public final class AppConfig {
    private static final String KEY_USER = "key_user_info";
    private static final String KEY_TOKEN = "key_access_token";
    private static final String KEY_GENDER = "key_gender";
    private static final String KEY_TEENAGERS = "key_teenagers_type";
    private static final String KEY_CONFIG = "key_global_config";
    /**
     * 86,400,000 ms, the new-user window used by isNewUser.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static final AppConfig INSTANCE = new AppConfig();

    private Application application;
    private User user;
    /**
     * Tells a user not read yet apart from one read as null, so a missing stored user is not
     * looked up again on every getUser call.
     */
    private boolean userLoaded;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** The backend's global config as last cached, or an empty one before the first fetch. */
    public static Config getConfig() {
        // Read from the store on every call, so a newly cached config takes effect at once.
        // Returning an empty Config spares the switch getters any null checks.
        Config config = PrefsStore.getInstance().getObject(KEY_CONFIG, Config.class);
        return config == null ? new Config() : config;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Context getContext() {
        return application;
    }

    public Application getApplication() {
        return application;
    }

    // ---- the user

    public User getUser() {
        // The first call loads the stored user and sets the flag even when nothing is stored.
        // Later calls then return the cached value, null included, until refreshChapterTitle or
        // setUser.
        if (!userLoaded) {
            user = PrefsStore.getInstance().getObject(KEY_USER, User.class);
            userLoaded = true;
        }
        return user;
    }

    /** Keeps the user the backend sent (coins, VIP state); null forgets it. */
    public void setUser(User user) {
        this.user = user;
        // Marks the user as loaded, so the value just set is returned without reading the store
        // back.
        userLoaded = true;
        if (user == null) {
            PrefsStore.getInstance().remove(KEY_USER);
        } else {
            PrefsStore.getInstance().putObject(KEY_USER, user);
        }
    }

    public void setAccessToken(String token) {
        PrefsStore.getInstance().putString(KEY_TOKEN, token);
    }

    public String getToken() {
        // Gives an empty string when no token is stored.
        return PrefsStore.getInstance().getString(KEY_TOKEN, "");
    }

    /** Signs the user out on this device: the user and the token are forgotten. */
    public void clearUserInfo() {
        setUser(null);
        PrefsStore.getInstance().remove(KEY_TOKEN);
    }

    /** Reads the user again from the store, where another screen may have updated it. */
    public void refreshChapterTitle() {
        // Only clears the flag, so the next getUser reads the stored user again.
        userLoaded = false;
    }

    public String getUserId() {
        User current = getUser();
        return current == null ? "" : current.getUserId();
    }

    /** A user signed in with a phone number. */
    public boolean isLoggedIn() {
        User current = getUser();
        // All three conditions must hold. A stored user with isLogin set but no token still counts
        // as a guest, and so does a token with no user.
        return current != null && current.isLogin() && !TextUtils.isEmpty(getToken());
    }

    public boolean isGuest() {
        return !isLoggedIn();
    }

    public boolean isLoginCompleted() {
        return isLoggedIn();
    }

    /** Whether the backend asks for a sign-in before a chapter can be unlocked. */
    public boolean isLoginRequired() {
        return getConfig().isLogin_required();
    }

    public boolean isVip() {
        User current = getUser();
        // The flag alone is not enough: the VIP end time, in milliseconds, must still lie ahead. A
        // user whose end time passed a second ago reads as not VIP.
        return current != null && current.isVip() && current.getVipEndTime() > System.currentTimeMillis();
    }

    public boolean isSuperVip() {
        User current = getUser();
        return current != null && current.isSuperVip() && current.getVipEndTime() > System.currentTimeMillis();
    }

    /** VIP users see no ads. */
    public boolean isAdFree() {
        return isVip() || isSuperVip();
    }

    /** Downloading a whole book at once is a VIP right. */
    public boolean canDownloadDirectly() {
        return isVip() || isSuperVip();
    }

    public long getCoinBalance() {
        User current = getUser();
        // Gives 0 when there is no user.
        return current == null ? 0 : current.getGold();
    }

    /** A user in the first day after this install was activated. */
    public boolean isNewUser() {
        long activation = PrefsStore.getInstance().getLong("key_activation_time", 0);
        // No stored activation time (0) counts as new. Otherwise the install is new for 24 hours,
        // so one activated 23 hours ago is new and one activated 25 hours ago is not.
        return activation == 0 || System.currentTimeMillis() - activation < DAY_MILLIS;
    }

    public boolean isNewUserWelfareReceived() {
        User current = getUser();
        return current != null && current.loginRewardSuccess;
    }

    // ---- reading preferences

    /** The reading gender the user chose (GenderEnum's code), 0 before a choice. */
    public int getGender() {
        // Falls back to NORMAL's value when nothing was stored.
        return PrefsStore.getInstance().getInt(KEY_GENDER, GenderEnum.NORMAL.getValue());
    }

    public void setGender(GenderEnum gender) {
        PrefsStore.getInstance().putInt(KEY_GENDER, gender.getValue());
    }

    /** The mode the shelf is kept under: the teenager shelf is kept apart from the normal one. */
    public int getMode() {
        return isTeenagerMode() ? TeenagersTypeEnum.YES.getValue() : TeenagersTypeEnum.NO.getValue();
    }

    public boolean isTeenagerMode() {
        // Only the stored YES value turns the mode on; nothing stored, NO or any other number
        // reads as off.
        return PrefsStore.getInstance().getInt(KEY_TEENAGERS, TeenagersTypeEnum.NO.getValue()) == TeenagersTypeEnum.YES.getValue();
    }

    public void setTeenagersType(int type) {
        // Stores the number unchecked, and isTeenagerMode recognises only TeenagersTypeEnum's YES
        // value.
        PrefsStore.getInstance().putInt(KEY_TEENAGERS, type);
    }

    // ---- the backend's switches

    public boolean isVipEnabled() {
        // Each switch reads getConfig afresh, so it reflects the config cached most recently.
        return getConfig().isVip_enabled();
    }

    public boolean isSearchHidden() {
        return getConfig().isSearch_hidden();
    }

    public boolean isSearchVisible() {
        return !isSearchHidden();
    }

    public boolean isAuditMode() {
        return getConfig().isAudit_mode();
    }

    public boolean isBasicMode() {
        return getConfig().isBasic_mode();
    }

    public boolean isWelfareHidden() {
        return getConfig().isWelfare_hidden();
    }

    public boolean isRecommendEnabled() {
        return getConfig().isRecommend_enabled();
    }

    public boolean isAllChaptersFree() {
        return getConfig().isAll_free();
    }

    /** Whether a locked chapter short enough may be read free (see getFreeWordLimit). */
    public boolean isFreeReadEnabled() {
        return getConfig().isFree_read();
    }

    public int getFreeWordLimit() {
        return getConfig().getFree_word_limit();
    }

    /** Coins per thousand words of a chapter. */
    public int getSampleRate() {
        return getConfig().getSample_rate();
    }

    public Version getVersion() {
        return getConfig().getVersion();
    }

    // ---- the app and the device

    public String getAppName() {
        return application.getString(R.string.app_name);
    }

    public String getAppVersion() {
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Gives an empty string when the package manager cannot find this package.
            return "";
        }
    }

    public String getChannel() {
        return application.getString(R.string.config_channel);
    }

    public String getDeviceId() {
        return DeviceIdUtils.getUniqueId(application);
    }

    public boolean isChinaMobile() {
        return MobileOperatorChecker.isChinaMobileSim();
    }

    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(application, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The music stream's maximum and current volume. */
    public int[] getVolumeInfo() {
        AudioManager audio = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
        if (audio == null) {
            // Both entries are -1 when the audio service is unavailable. Otherwise index 0 is the
            // maximum volume and index 1 the current one.
            return new int[]{-1, -1};
        }
        return new int[]{audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC)};
    }

    /** Who and where, for error reports: user, version, channel and device. */
    public String getReportInfo() {
        // When signed out, the user part is empty, as in "user=,version=...", because getUserId
        // gives an empty string without a user.
        return "user=" + getUserId() + ",version=" + getAppVersion() + ",channel=" + getChannel() + ",device=" + getDeviceId();
    }
}
