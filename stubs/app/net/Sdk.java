/* Stand-in for the Fyber SDK (not served here): the part its embedded copy (app.net) calls, only the called members. */
package app.net;

import android.app.Activity;

import app.net.request.Credentials;
import app.net.request.SdkCore;

/**
 * Entry point: create() builds a core for the app id (a missing id throws InvalidParamException),
 * the setters fill its credentials and start() makes it the running instance.
 */
public class Sdk {
    public final SdkCore core;

    public Sdk(SdkCore core) {
        this.core = core;
    }

    public static SdkCore getInstance() {
        return SdkCore.instance;
    }

    public static Sdk create(String appId, Activity activity) {
        return new Sdk(new SdkCore(appId, activity));
    }

    public void setSecurityToken(String securityToken) {
        core.config.securityToken = securityToken;
    }

    public void setUserId(String userId) {
        core.config.userId = userId;
    }

    public void start() {
        core.credentials = new Credentials(core.config);
        SdkCore.instance = core;
    }

    public static class EventSink {
        public static final EventSink NO_OP = new EventSink();

        public enum ErrorType {
            ERROR_LOADING_OFFERWALL("The offer wall could not be loaded"),
            ERROR_LOADING_OFFERWALL_NO_INTERNET_CONNECTION("The offer wall could not be loaded: no internet connection");

            public final String message;

            ErrorType(String message) {
                this.message = message;
            }
        }
    }
}
