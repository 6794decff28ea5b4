/*
 * Reader settings stored in PrefsStore: each getter reads one key with a default, and each setter
 * writes that key. Nothing is cached here, so a change shows on the next read. A few getters
 * adjust the stored value: the night-brightness floor, the theme index clamp, and the night
 * override in getDisplayTheme.
 */
package app.reader;

import app.privacy.PrefsStore;
import app.privacy.ScreenUtils2;

import com.melronia.fsn.widget.page.ReadTheme;
import com.melronia.fsn.widget.page.anim.PageMode;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReaderConfig {

    /**
     * The holder class loads on the first getInstance call, and class initialisation creates the
     * single instance exactly once.
     */
    private static class Holder {
        private static ReaderConfig INSTANCE = new ReaderConfig();

    }

    public static ReaderConfig getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Used only by setReadNightBrightTime, which stores the day as text in this pattern.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public int getAutoReadSpeed() {
        // Defaults to speed 4 when nothing is stored.
        return PrefsStore.getInstance().getInt("auto_read_speed", 4);
    }

    public void setAutoReadSpeed(int speed) {
        PrefsStore.getInstance().putInt("auto_read_speed", speed);
    }

    public boolean isNight() {
        return PrefsStore.getInstance().getBoolean("isNight", false);
    }

    public void setNight(boolean night) {
        PrefsStore.getInstance().putBoolean("isNight", night);
    }


    public boolean isVolumeFlip() {
        // Volume-key page turning defaults to on.
        return PrefsStore.getInstance().getBoolean("volumeFlip", true);
    }

    public void setVolumeFlip(boolean volumeFlip) {
        PrefsStore.getInstance().putBoolean("volumeFlip", volumeFlip);
    }


    public boolean isSingleFinger() {
        return PrefsStore.getInstance().getBoolean("isSingleFinger", false);

    }

    public void setSingleFinger(boolean isSingleFinger) {
        PrefsStore.getInstance().putBoolean("isSingleFinger", isSingleFinger);
    }

    public boolean isShowHeaderMenu() {
        return PrefsStore.getInstance().getBoolean("showHeaderMenu", true);
    }

    public void setShowHeaderMenu(boolean isShowHeaderMenu) {
        PrefsStore.getInstance().putBoolean("showHeaderMenu", isShowHeaderMenu);
    }

    public String getReadingBookId() {
        // Uses the single-argument getString, so the default comes from PrefsStore.
        return PrefsStore.getInstance().getString("readingBookId");
    }

    public void setReadingBookId(String readingBookId) {
        PrefsStore.getInstance().putString("readingBookId", readingBookId);
    }

    public void clearReadingBookId() {
        // Writes null under the key instead of removing it; what a later read returns depends on
        // PrefsStore.
        PrefsStore.getInstance().putString("readingBookId", null);
    }

    public int getNightBrightness() {
        // Floored at 10: a stored 5 reads back as 10, while the default of 40 passes unchanged.
        return Math.max(PrefsStore.getInstance().getInt("readNightBrightness", 40), 10);
    }

    public void setNightBrightness(int brightness) {
        PrefsStore.getInstance().putInt("readNightBrightness", brightness);
    }


    public boolean isAutoNightBrightness() {
        return PrefsStore.getInstance().getBoolean("autoNightBrightness", false);
    }

    public void setAutoNightBrightness(boolean isAutoNightBrightness) {
        PrefsStore.getInstance().putBoolean("autoNightBrightness", isAutoNightBrightness);
    }

    public boolean isLockScreen() {
        return PrefsStore.getInstance().getBoolean("lockScreen", false);
    }

    public void setLockScreen(boolean isLockScreen) {
        PrefsStore.getInstance().putBoolean("lockScreen", isLockScreen);
    }

    public int getLineExtraMode() {
        // Defaults to mode 2.
        return PrefsStore.getInstance().getInt("lineExtraMode", 2);
    }

    public void setLineExtraMode(int mode) {
        PrefsStore.getInstance().putInt("lineExtraMode", mode);
    }


    public int getReadLightness() {
        // Defaults to -1 when nothing is stored.
        return PrefsStore.getInstance().getInt("readLightness", -1);
    }

    public void setReadLightness(int lightness) {
        PrefsStore.getInstance().putInt("readLightness", lightness);
    }

    public boolean isProtectEyeMode() {
        // This class has no setter for this key; when unset it reads false.
        return PrefsStore.getInstance().getBoolean("isProtectEyeMode", false);
    }

    public boolean isAutoBrightness() {
        // Automatic brightness defaults to on.
        return PrefsStore.getInstance().getBoolean("autoBrightness", true);
    }

    public void setAutoBrightness(boolean isAutoBrightness) {
        PrefsStore.getInstance().putBoolean("autoBrightness", isAutoBrightness);
    }

    public ReadTheme getSavedTheme() {
        // Defaults to the ordinal of THEME_WHITE.
        int theme = PrefsStore.getInstance().getInt("shared_read_theme", ReadTheme.THEME_WHITE.ordinal());
        // Indices past the end are clamped to the last theme; for example, a stored 9 with 6
        // themes gives index 5.
        theme = theme >= ReadTheme.values().length ? ReadTheme.values().length - 1 : theme;
        return ReadTheme.values()[theme];
    }

    public ReadTheme getDisplayTheme() {
        // Night mode replaces the displayed theme without changing the saved one, so turning night
        // off brings the saved choice back.
        if (isNight()) {
            return ReadTheme.THEME_DEEP_NIGHT;
        } else {
            return getSavedTheme();
        }
    }

    public void setReadTheme(ReadTheme bgType) {
        // Saved by ordinal, so reordering the ReadTheme constants changes which theme a stored
        // value selects.
        PrefsStore.getInstance().putInt("shared_read_theme", bgType.ordinal());
    }

    public PageMode getPageMode() {
        int index = PrefsStore.getInstance().getInt("shared_read_mode", PageMode.SIMULATION.ordinal());
        // The stored ordinal indexes values() directly, with SIMULATION as the default.
        return PageMode.values()[index];
    }

    public void setPageMode(PageMode pageMode) {
        PrefsStore.getInstance().putInt("shared_read_mode", pageMode.ordinal());
    }

    public int getReaderFontSize() {
        // The default is 22sp converted to pixels by ScreenUtils2 at read time, so stored sizes
        // are in pixels.
        return PrefsStore.getInstance().getInt("-readerFontSize", ScreenUtils2.spToPx(22.0F));
    }

    public void setReaderFontSize(int fontSize) {
        PrefsStore.getInstance().putInt("-readerFontSize", fontSize);
    }

    public String getFontPath() {
        // Returns null when no font path has been saved.
        return PrefsStore.getInstance().getString("fontPath", null);
    }

    public void setFontPath(String fontPath) {
        PrefsStore.getInstance().putString("fontPath", fontPath);
    }

    public String getFontName() {
        // The default is the display name for the system font.
        String fontName = PrefsStore.getInstance().getString("fontName", "系统字体");
        return fontName;
    }

    public void setFontName(String fontName) {
        PrefsStore.getInstance().putString("fontName", fontName);
    }


    public void setReadNightBrightTime() {
        // Stores today's date formatted with dateFormat.
        PrefsStore.getInstance().putString("readNightBrightTime", dateFormat.format(new Date()));
    }
}
