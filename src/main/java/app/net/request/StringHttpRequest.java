/*
 * HttpRequest whose body type is String; it adds only a constructor.
 */
package app.net.request;

import java.net.MalformedURLException;

public class StringHttpRequest extends HttpRequest<StringHttpRequest, String> {

    public StringHttpRequest(String url) throws MalformedURLException {
        super(url);
    }
}
