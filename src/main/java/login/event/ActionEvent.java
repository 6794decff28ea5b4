/*
 * Holds one ActionEnum, set once in the constructor and read through the public final field; null
 * is not rejected.
 */
package login.event;

import com.melronia.fsn.enums.ActionEnum;

/**
 * A book was added to, removed from or updated on the shelf.
 */
public class ActionEvent {
    public final ActionEnum action;

    public ActionEvent(ActionEnum action) {
        this.action = action;
    }
}
