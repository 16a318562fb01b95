/*
 * Runnable whose run just calls execute, so ResponseHandler.dispatch can call execute directly or
 * post the task.
 */
package app.net.request;

public abstract class MainThreadTask implements Runnable {

    @Override
    public void run() {
        execute();
    }

    public abstract void execute();
}
