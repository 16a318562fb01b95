/*
 * Base for handlers that hold a result listener and the listener types they accept. dispatch runs
 * a task at once on the main thread, and otherwise posts it to SdkCore.mainHandler.
 */
package app.net.request;

import android.os.Looper;

import app.net.callback.ResultListener;

public abstract class ResponseHandler<U, V> {

    public final Class<? extends ResultListener>[] actionTypes;
    public ResultListener action;

    public ResponseHandler(Class<? extends ResultListener>... actionTypes) {
        this.actionTypes = actionTypes;
    }

    public final void dispatch(MainThreadTask task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.execute();
        } else {
            SdkCore.mainHandler.post(task);
        }
    }
}
