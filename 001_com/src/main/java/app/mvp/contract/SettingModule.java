package app.mvp.contract;

import com.arms.mvp.IView;

/**
 * View told to show the settings.
 */
public interface SettingModule extends IView {
    void showSettings();
}
