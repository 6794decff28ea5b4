/*
 * Immutable carrier of one flag, fixed in the constructor and read directly from the public final
 * field.
 */
package login.event;

/**
 * A recharge finished; requireLogin tells the screens that the user still has to log in.
 */
public class LoginEvent2 {
    public final boolean requireLogin;

    public LoginEvent2(boolean requireLogin) {
        this.requireLogin = requireLogin;
    }
}
