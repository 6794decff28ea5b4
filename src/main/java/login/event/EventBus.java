/*
 * One shared instance, reached through either static getter, feeds every posted object into a
 * single serialized PublishSubject. toObservable and observe return the same stream, filtered by
 * type. Nothing is buffered or replayed, so a subscriber attached after a post never receives that
 * post.
 */
package login.event;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's event bus: an event posted here reaches every current subscriber of its class (or of a
 * supertype of it), on the thread that posts it.
 */
public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    /**
     * toSerialized lets post be called from several threads at once without overlapping onNext
     * calls.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private EventBus() {
    }

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * The events of the given type posted from now on.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    public <T> Observable<T> observe(Class<T> eventType) {
        return toObservable(eventType);
    }
}
