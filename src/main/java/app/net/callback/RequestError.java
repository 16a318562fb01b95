package app.net.callback;

/**
 * Why a request gave no result.
 */
public class RequestError {
    public final String message;

    public RequestError(String message) {
        this.message = message;
    }
}
