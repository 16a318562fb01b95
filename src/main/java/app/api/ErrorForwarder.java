package app.api;

import o1.b.c.q.a_2;
import o1.b.c.u;

public final class ErrorForwarder implements a_2 {

    public final ErrorReporter sink;

    public ErrorForwarder(ErrorReporter sink) {
        this.sink = sink;
    }

    @Override
    public void a(u error) {
        sink.report("" + error.getMessage());
    }
}
