/*
 * Supplies no extra request parameters, but first throws NullPointerException when the Sdk
 * instance has no event sink.
 */
package app.net.request;

import app.net.Sdk;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public class EmptyParamsProvider implements ParamsProvider {

    @Override
    public synchronized Map<String, String> getParams() {
        Objects.requireNonNull(Sdk.getInstance().eventSink);
        return Collections.emptyMap();
    }

}
