package app.privacy;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {
    private final int priority;

    public PriorityThreadFactory(int priority) {
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable task) {
        // setThreadPriority acts on the calling thread, so it has to run inside the new thread
        Thread thread = new Thread(() -> {
            try {
                // Priority is applied only to non-daemon threads; the Thread built here takes its
                // daemon flag from the thread that creates it.
                if (!Thread.currentThread().isDaemon()) {
                    Process.setThreadPriority(this.priority);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            task.run();
        });

        return thread;
    }
}
