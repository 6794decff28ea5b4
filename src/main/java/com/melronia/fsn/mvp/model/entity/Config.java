/*
 * Holds the server's global switches and values, filled by Gson from the response, and stores them
 * with cacheConfig. Primitive fields read false or 0 when the server sends nothing, while boxed
 * fields stay null, and this is how cacheConfig tells a missing value from a false or zero one.
 * cacheConfig writes each non-null boxed value under its own key, then writes the whole object as
 * JSON.
 */
package com.melronia.fsn.mvp.model.entity;

import app.privacy.PrefsStore;

import com.velnodex.base.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The global config (getGlobalConfig). cacheConfig keeps it on the device: each value goes to
 * the Prefs key its readers use, and the whole config to "key_global_config". A value the server
 * leaves out keeps what is stored (and so the reader's default).
 */
public class Config {

    /** AB experiment assignments of this device. */
    private boolean login_required;
    /**
     * These flags and the two ints below are primitives, so an absent key reads as false or 0;
     * cacheConfig never writes them under their own keys, and they reach storage only inside the
     * whole-config JSON.
     */
    private boolean vip_enabled;
    private boolean search_hidden;
    private boolean audit_mode;
    private boolean basic_mode;
    private boolean welfare_hidden;
    private boolean recommend_enabled;
    private boolean all_free;
    private boolean free_read;
    private int free_word_limit;
    private int sample_rate;
    private String agreement_version;
    /**
     * Read through getAbs, which turns a missing list into an empty one.
     */
    private List<AbEntity> abs;

    /** Whether the splash ad is shown on the first start of the app. */
    private boolean firstOpenAppShowLaunch;

    private Version version;

    /**
     * cacheConfig stores this object as its own JSON only when it is present, under
     * PRIVACY_POLICY_UPDATE_TIME.
     */
    private PrivacyPolicyUpdate privacy_policy;

    /**
     * From here on the values are boxed: null means the server left the key out, and the matching
     * put helper then writes nothing.
     */
    private Boolean limit_free_tab;

    /** The device is guided into teenager mode. */
    private Boolean teenager_force_guide;

    private Integer lunch_welfare_type;

    /** The book an install came for (opened at start) and its chapter. */
    private String track_novel_id;

    private Integer track_novel_index;

    private String baidu_tts_url;

    private String baidu_tts_size;

    private String baidu_app_id;

    private String baidu_app_key;

    private String baidu_app_secret;

    private Integer ad_unlock_chapter_count;

    private String txt_under_recharge_button;

    private Boolean hide_one_key_login;

    private String recharge_btn;

    private String purchase_btn;

    /** How many chapters one download covers. */
    private Integer download_chapter;

    private Boolean hide_reader_page_time;

    /** Feedback words that mark a report as urgent, comma separated. */
    private String alert_keyword;

    private String android_tencent_welfare_image;

    /**
     * Never returns null: a missing list yields a new empty list on each call, so adding to that
     * result leaves the config unchanged.
     */
    public List<AbEntity> getAbs() {
        return abs == null ? new ArrayList<>() : abs;
    }

    public boolean isFirstOpenAppShowLaunch() {
        return firstOpenAppShowLaunch;
    }

    public Version getVersion() {
        return version;
    }

    public PrivacyPolicyUpdate getPrivacy_policy() {
        return privacy_policy;
    }

    public boolean isLogin_required() {
        return login_required;
    }

    public boolean isVip_enabled() {
        return vip_enabled;
    }

    public boolean isSearch_hidden() {
        return search_hidden;
    }

    public boolean isAudit_mode() {
        return audit_mode;
    }

    public boolean isBasic_mode() {
        return basic_mode;
    }

    public boolean isWelfare_hidden() {
        return welfare_hidden;
    }

    public boolean isRecommend_enabled() {
        return recommend_enabled;
    }

    public boolean isAll_free() {
        return all_free;
    }

    public boolean isFree_read() {
        return free_read;
    }

    public int getFree_word_limit() {
        return free_word_limit;
    }

    public int getSample_rate() {
        return sample_rate;
    }

    public String getAgreementVersion() {
        return agreement_version;
    }

    /**
     * Each put helper skips null, so a key the server leaves out keeps the value stored earlier;
     * for example, limit_free_tab false writes false, but an absent limit_free_tab leaves the
     * stored value as it was.
     */
    public void cacheConfig() {
        PrefsStore prefs = PrefsStore.getInstance();
        if (privacy_policy != null) {
            prefs.putString("PRIVACY_POLICY_UPDATE_TIME", GsonUtils.toJson(privacy_policy));
        }
        putBoolean(prefs, "limit_free_tab", limit_free_tab);
        putBoolean(prefs, "key_teenager_force_guide", teenager_force_guide);
        putInt(prefs, "key_lunch_welfare_type", lunch_welfare_type);
        putString(prefs, "track_novel_id", track_novel_id);
        putInt(prefs, "track_novel_index", track_novel_index);
        putString(prefs, "baidu_tts_url", baidu_tts_url);
        putString(prefs, "baidu_tts_size", baidu_tts_size);
        putString(prefs, "baidu_app_id", baidu_app_id);
        putString(prefs, "baidu_app_key", baidu_app_key);
        putString(prefs, "baidu_app_secret", baidu_app_secret);
        putInt(prefs, "key_ad_unlock_chapter_count", ad_unlock_chapter_count);
        putString(prefs, "txt_under_recharge_button", txt_under_recharge_button);
        putBoolean(prefs, "hide_one_key_login", hide_one_key_login);
        putString(prefs, "key_recharge_btn", recharge_btn);
        putString(prefs, "key_purchase_btn", purchase_btn);
        putInt(prefs, "download_chapter", download_chapter);
        putBoolean(prefs, "hide_reader_page_time", hide_reader_page_time);
        putString(prefs, "key_alert_keyword", alert_keyword);
        putString(prefs, "key_android_tencent_welfare_image", android_tencent_welfare_image);
        // Runs last and always, whatever was null; the JSON covers this whole object, primitive
        // flags included.
        prefs.putString("key_global_config", GsonUtils.toJson(this));
    }

    private static void putString(PrefsStore prefs, String key, String value) {
        if (value != null) {
            prefs.putString(key, value);
        }
    }

    /**
     * Unboxes only after the null check; passing a null Integer straight to prefs.putInt would
     * throw NullPointerException.
     */
    private static void putInt(PrefsStore prefs, String key, Integer value) {
        if (value != null) {
            prefs.putInt(key, value);
        }
    }

    private static void putBoolean(PrefsStore prefs, String key, Boolean value) {
        if (value != null) {
            prefs.putBoolean(key, value);
        }
    }
}
