/*
 * A Handler that holds its callback only through a weak reference, so pending messages do not keep
 * the callback alive. Once the callback is collected, messages are dropped. It uses the looper of
 * the thread that constructs it.
 */
package app.privacy;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    private final WeakReference<MessageCallback> listenerRef;

    public WeakHandler(MessageCallback callback) {
        listenerRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageCallback callback = listenerRef.get();
        if (callback != null) {
            if (msg != null) {
                callback.handleMsg(msg);
            }
        }
    }

    public interface MessageCallback {
        void handleMsg(Message msg);
    }
}
