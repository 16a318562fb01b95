/* Stand-in for the Fyber SDK (not served here): the part its embedded copy (app.net) calls, only the called members. */
package app.net.request;

import app.net.Sdk;

public class Event {
    public final Sdk.EventSink.ErrorType type;

    public Event(Sdk.EventSink.ErrorType type) {
        this.type = type;
    }
}
