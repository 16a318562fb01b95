/*
 * Fixed-size thread pool with an unbounded queue. Its threads carry a fixed name and run at
 * background priority.
 */
package app.net.request;

import android.os.Process;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor extends ThreadPoolExecutor {

    public static final int MAX_THREADS;

    static {
        // Example: four cores give 4 * 2 + 1 = 9 threads.
        MAX_THREADS = Runtime.getRuntime().availableProcessors() * 2 + 1;
    }

    public TaskExecutor() {
        // Core and maximum sizes are equal and the queue has no bound, so the pool never grows
        // past MAX_THREADS and extra tasks wait in the queue.
        super(MAX_THREADS, MAX_THREADS, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory());
    }

    public static class NamedThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable r) {
            return new NamedThread(r);
        }
    }

    public static class NamedThread extends Thread {

        public NamedThread(Runnable r) {
            super(r);
            setName("FyberExecutorThread");
        }

        @Override
        public void run() {
            // Priority is set from inside the new thread, because setThreadPriority without a
            // thread id applies to the calling thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            super.run();
        }
    }
}
