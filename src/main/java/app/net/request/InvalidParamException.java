/*
 * IllegalArgumentException subtype that only passes its message to the superclass.
 */
package app.net.request;

public class InvalidParamException extends IllegalArgumentException {

    public InvalidParamException(String msg) {
        super(msg);
    }
}
