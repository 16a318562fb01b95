/* Stand-in for the Fyber SDK (not served here): the part its embedded copy (app.net) calls, only the called members. */
package app.net.request;

public class ParamsProviderZero extends ParamsProviders {
}
