package app.api;

public class ErrorHandler implements o1.b.c.q.a_2 {
    public final ConfigFetcher handler;

    public ErrorHandler(ConfigFetcher fetcher) {
        this.handler = fetcher;
    }

    @Override
    public void a(o1.b.c.u error)
    {
        StringBuilder message = o1.b.b.a.a_2.s("");
        message.append(error.getMessage());
        this.handler.callback.onFailure(0x0, message.toString());
    }
}
