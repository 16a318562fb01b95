package app.api;

public final class NoOpStringHandler implements o1.b.c.q.b {
    @Override
    public void a(Object obj) {
        String response = (String) obj;
    }
}
