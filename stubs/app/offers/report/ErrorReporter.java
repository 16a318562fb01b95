/* Stand-in for the OfferToro SDK (not served here): the parts its embedded tasks (app.offers.task) call, only the
   called members. It knows no OfferToro server: requests go to UrlBuilder.base, empty unless set. */
package app.offers.report;

import app.offers.model.type.WallType;
import app.offers.task.OfferResponseSender;

/** Posts a request that could not be read, with its reply, back to the wall type's URL. */
public class ErrorReporter {
    public static final ErrorReporter instance = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return instance;
    }

    public void report(WallType wallType, String url, String body) {
        OfferResponseSender sender = new OfferResponseSender();
        sender.wallType = wallType;
        sender.requestType = url;
        sender.response = body;
        sender.new ResponseSubmitTask(new ErrorReporterCallback()).execute();
    }

    public static class ErrorReporterCallback implements OfferResponseSender.SubmitListener {
    }
}
