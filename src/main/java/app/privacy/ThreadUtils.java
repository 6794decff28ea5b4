/*
 * Runs work on a shared cached pool, on a single-thread queue, or on the main thread. The three
 * static fields are created once in the static block. postDelayed and executeSerial recreate their
 * own field if that block failed, while execute does not. Every failure, including rejected tasks,
 * is swallowed without logging.
 */
package app.privacy;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    private static ExecutorService cachedPool;
    private static ExecutorService serialPool;
    private static Handler mainHandler;

    static {
        try {
            cachedPool = Executors.newCachedThreadPool(new PriorityThreadFactory(Process.THREAD_PRIORITY_DEFAULT));
            serialPool = new ThreadPoolExecutor(1, 1,
                    0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(24));
            mainHandler = new Handler(Looper.getMainLooper());
        } catch (Throwable tr) {

        }
    }

    public static void postDelayed(Runnable runnable, long delay)
    {
        try {
            if(mainHandler == null)
                mainHandler = new Handler(Looper.getMainLooper());

            // runnable runs on the main thread after delay milliseconds.
            mainHandler.postDelayed(runnable, delay);
        } catch (Throwable tr) {

        }
    }

    /**
     * The runnable runs on the shared pool, beside other work.
     */
    public static void execute(Runnable runnable) {
        try {
            // If the static block failed, cachedPool is null and the task is silently dropped.
            cachedPool.execute(runnable);
        } catch (Throwable tr) {

        }
    }

    public static void executeSerial(Runnable runnable)  {
        try {
            if(serialPool == null) {
                serialPool = new ThreadPoolExecutor(1, 1,
                        0L, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(24));
            }

            // Tasks run one at a time, in submission order.
            serialPool.execute(runnable);
        } catch (Throwable tr) {

        }

    }
}
