/* Stand-in for the OfferToro SDK (not served here): the parts its embedded tasks (app.offers.task) call, only the
   called members. It knows no OfferToro server: requests go to UrlBuilder.base, empty unless set. */
package app.offers.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** POSTs url-encoded fields; execute returns the reply body as its one element. */
public class FormPost {
    public final String url;
    public final String charset;
    public final StringBuilder body = new StringBuilder();

    public FormPost(String url, String charset) {
        this.url = url;
        this.charset = charset;
    }

    public void addField(String name, String value) throws IOException {
        if (body.length() > 0) {
            body.append('&');
        }
        body.append(URLEncoder.encode(name, charset)).append('=')
                .append(URLEncoder.encode(value == null ? "" : value, charset));
    }

    public List<String> execute() throws IOException {
        URLConnection connection = new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(charset));
        }
        ArrayList<String> reply = new ArrayList<>();
        try (InputStream in = connection.getInputStream()) {
            reply.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        return reply;
    }
}
