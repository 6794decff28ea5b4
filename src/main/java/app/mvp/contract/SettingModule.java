package app.mvp.contract;

import com.arms.mvp.IView;

/**
 * View told that the user has logged out.
 */
public interface SettingModule extends IView {
    void logout();
}
