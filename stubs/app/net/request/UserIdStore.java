/* Stand-in for the Fyber SDK (not served here): the part its embedded copy (app.net) calls, only the called members. */
package app.net.request;

/**
 * Lock of the generated user id.
 */
public class UserIdStore {
}
