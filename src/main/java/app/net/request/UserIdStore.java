package app.net.request;

/**
 * Lock of the generated user id.
 */
public class UserIdStore {
}
