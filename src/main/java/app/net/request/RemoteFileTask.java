/*
 * Callable that fetches a URL as a string on whichever thread runs it. It returns the response
 * body, or null when the request fails.
 */
package app.net.request;

import app.net.log.Logger;

import java.io.IOException;
import java.util.concurrent.Callable;

public class RemoteFileTask implements Callable {

    public String url;

    public RemoteFileTask(String url) {
        this.url = url;
    }

    @Override
    public Object call() throws Exception {
        String response = null;
        try {
            StringHttpRequest request = new StringHttpRequest(url);
            request.execute();
            if (request.finished) {
                response = request.body;
            } else {
                throw new IOException("The connection has not been opened yet.");
            }
        } catch (IOException e) {
            Logger.error("RemoteFileOperation", e.getMessage(), e);
        }

        return response;
    }
}
