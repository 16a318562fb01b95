package app.net.request;

import app.net.Sdk;

public class Event {
    public final Sdk.EventSink.ErrorType type;

    public Event(Sdk.EventSink.ErrorType type) {
        this.type = type;
    }
}
