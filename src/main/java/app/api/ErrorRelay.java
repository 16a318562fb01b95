package app.api;

import app.util.StringDecoder;

public final class ErrorRelay implements o1.b.c.q.a_2 {

    public final ResponseListener callback;

    public ErrorRelay(ResponseListener responseListener) {
        this.callback = responseListener;
    }

    @Override
    public void a(o1.b.c.u error) {
        callback.onFailure(-9, StringDecoder.builder("").append(error.getMessage()).toString());
    }
}
