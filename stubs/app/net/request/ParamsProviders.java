/* Stand-in for the Fyber SDK (not served here): the part its embedded copy (app.net) calls, only the called members. */
package app.net.request;

import java.util.Collections;
import java.util.Map;

/**
 * Providers that add no parameter of their own.
 */
public class ParamsProviders implements ParamsProvider {

    @Override
    public Map<String, String> getParams() {
        return Collections.emptyMap();
    }

    public static class ParamsProviderOne extends ParamsProviders {
    }

    public static class ParamsProviderTwo extends ParamsProviders {
    }

    public static class ParamsProviderThree extends ParamsProviders {
    }

    public static class ParamsProviderFour extends ParamsProviders {
    }

    public static class ParamsProviderFive extends ParamsProviders {
    }
}
