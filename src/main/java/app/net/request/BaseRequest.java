/*
 * Abstract base type with no members, extended by BaseRequestConfig.
 */
package app.net.request;

public abstract class BaseRequest {

}
