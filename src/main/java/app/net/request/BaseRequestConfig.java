/*
 * Concrete request type that adds no members to its BaseRequest parent.
 */
package app.net.request;

public class BaseRequestConfig extends BaseRequest {

}
