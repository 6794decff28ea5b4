/*
 * View callbacks for user state, with separate string outlets for messages, toasts and tips
 * alongside id, login and user details.
 */
package app.mvp.contract;

import com.arms.mvp.IView;
import com.melronia.fsn.mvp.model.entity.User;

public interface UserView extends IView {
    void onUserIdLoaded(long userId);

    void onLoginSuccess();

    void showMessage(String s);

    void showToast(String s);

    void showTip(String s);

    void showUserInfo(User user);
}
