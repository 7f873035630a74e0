/*
 * A process-wide pool for background work. The single instance hands each posted task to a cached
 * thread pool.
 */
package app.webview;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Runs posted tasks on a background thread (the download tasks make HTTP requests).
public final class TaskExecutor {
    /**
     * The instance is created eagerly when the class loads, so getInstance never returns null.
     */
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    /**
     * The pool starts threads on demand and reuses idle ones. Its threads are daemons, so they do
     * not keep the process alive on their own.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r);
        t.setDaemon(true);
        return t;
    });

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        // Tasks can run at the same time, and their order of execution is not guaranteed.
        executor.execute(task);
    }
}
