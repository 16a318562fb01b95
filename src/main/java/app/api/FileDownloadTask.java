/*
 * Streams the URL in params[4] to a file in 4 KB chunks on a background thread and returns the
 * file's path. Only a non-null path makes onPostExecute start the check and extraction.
 */
package app.api;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the package (params: app id, version, cache dir, token, url) into the cache dir
 * under UpdateManager's file name, then has UpdateManager check and extract it. A failure is
 * posted to the UI thread.
 */
public class FileDownloadTask extends AsyncTask<String, String, String> {
    public UiThreadPoster callback;

    public FileDownloadTask(UiThreadPoster poster) {
        this.callback = poster;
    }

    @Override
    public String doInBackground(String... params) {
        // params[2] is the directory; params 0, 1 and 3 are not read here.
        File file = new File(params[2], callback.manager.fileName);
        // try-with-resources closes both streams, even when the copy fails.
        try (InputStream in = new URL(params[4]).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return file.getPath();
        } catch (Exception e) {
            // The partial file is deleted, so a failed download leaves nothing for
            // checkAndExtract. The null return then makes onPostExecute skip the check.
            file.delete();
            callback.runOnUi(e.getMessage());
            return null;
        }
    }

    @Override
    public void onPostExecute(String result) {
        if (result != null) {
            callback.manager.checkAndExtract();
        }
    }
}
