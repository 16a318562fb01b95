/* Stand-in for the Persona.ly SDK (not served here): the part the embedded copy (persona.sdk, ly.persona.sdk)
   calls, only the called members. It has no ad server: a session is granted for a non-empty app id. */
package persona.sdk.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's background worker (one thread, tasks run in order). */
public final class TaskPool {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public abstract static class Task implements Runnable {
        public Task(String name, int priority, String key) {
        }

        public abstract void perform();

        @Override
        public void run() {
            perform();
        }
    }
}
