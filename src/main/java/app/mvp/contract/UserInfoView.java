/*
 * View callbacks for user state: id loaded, login success, user details, logout and a notice
 * message.
 */
package app.mvp.contract;

import com.arms.mvp.IView;
import com.melronia.fsn.mvp.model.entity.User;

public interface UserInfoView extends IView {
    void onUserIdLoaded(long userId);

    void onLoginSuccess();

    void showUserInfo(User user);

    void showLogout();

    void showNotice(String message);
}
