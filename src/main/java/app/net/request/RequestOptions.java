/*
 * Declares an empty class with no fields or methods of its own.
 */
package app.net.request;

public class RequestOptions {

}
