/*
 * Callback type with one method that receives a string result.
 */
package app.api;

public interface DownloadProgressListener {
    void onData(String result);
}
