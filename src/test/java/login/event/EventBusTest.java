/*
 * Subscribes one list to LoginEvent through getDefault().toObservable and another to ActionEvent
 * through getInstance().observe, then posts one event of each type through the other accessor. The
 * test therefore passes only if both accessors reach the same bus and delivery filters by type.
 * Each delivery is checked right after its post, which requires subscribers to run on the posting
 * thread.
 */
package login.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melronia.fsn.enums.ActionEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import org.junit.Test;

/** The bus hands a posted event to the subscribers of its type, under both of its names, only. */
public class EventBusTest {
    @Test
    public void deliversPostedEventToSubscribersOfItsTypeOnly() {
        List<LoginEvent> logins = new ArrayList<>();
        List<ActionEvent> actions = new ArrayList<>();
        CompositeDisposable subscriptions = new CompositeDisposable(
                EventBus.getDefault().toObservable(LoginEvent.class).subscribe(logins::add),
                EventBus.getInstance().observe(ActionEvent.class).subscribe(actions::add));

        LoginEvent login = new LoginEvent("42");
        EventBus.getInstance().post(login);

        assertEquals(Collections.singletonList(login), logins);
        assertTrue(actions.isEmpty());

        ActionEvent action = new ActionEvent(ActionEnum.ADD);
        EventBus.getDefault().post(action);
        assertEquals(Collections.singletonList(action), actions);
        assertEquals(1, logins.size());
        // Disposing ends both subscriptions, so later posts to the shared bus do not reach these
        // lists.
        subscriptions.dispose();
    }
}
