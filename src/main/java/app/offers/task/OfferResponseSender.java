/*
 * Sends a user's response for one offer to the server on a worker thread and turns the outcome
 * into a result holding either a status string or an OfferError. The outer object carries the wall
 * type, offer id, response text and request type, and the inner task reads them from the worker
 * thread, so they must be set before the task is executed. The first reply line is read as JSON,
 * and network failures and any other exception become numbered OfferError values instead of being
 * thrown.
 */
package app.offers.task;

import android.os.AsyncTask;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.offers.UrlBuilder;
import app.offers.error.OfferError;
import app.offers.model.type.WallType;
import app.offers.net.FormPost;
import app.offers.report.ErrorReporter;
import app.offers.util.Logger;

public class OfferResponseSender extends OfferTaskBase {
  public WallType wallType;
  public String offerId;
  public String response;
  public String requestType;

  public interface SubmitListener {
  }

  public class ResponseSubmitTask extends AsyncTask<Void, Void, ResponseSubmitTask.SubmitResult> {
    public SubmitListener callback;

    public ResponseSubmitTask(SubmitListener listener) {
      callback = listener;
    }

    @Override
    public SubmitResult doInBackground(Void... params) {
      SubmitResult ret;
      try {
        String requestUrl = UrlBuilder.build(wallType);
        FormPost fp = new FormPost(requestUrl, "UTF-8");
        fp.addField("request", requestType);
        fp.addField("response", response);
        fp.addField("offer_id", offerId);

        // The POST runs synchronously here, and only the first element of the returned list is
        // used below, so an empty list makes get(0) throw IndexOutOfBoundsException, which ends in
        // the code 1010 branch.
        ArrayList<String> replies = (ArrayList<String>) fp.execute();
        if (replies.size() < 0) {
          throw new Exception();
        }
        String responseMsg = replies.get(0);
        String status = null;
        if (responseMsg != null) {
          // Malformed JSON is caught and logged here, leaving status null, so this parse never
          // reaches the JSONException branch below; {"status":"success"} yields "success", while a
          // missing key yields an empty string.
          try {
            JSONObject jsonObject = new JSONObject(responseMsg);
            try {
              status = jsonObject.optString("status");
            } catch (Exception e) {
              Logger.log(e);
            }
          } catch (Exception e) {
            Logger.log(e);
          }
        }
        ret = new SubmitResult(status);
      } catch (UnknownHostException e) {
        ret = new SubmitResult(new OfferError(1005, "Connection failed. Please check your internet connection.", 3));
      } catch (SocketTimeoutException e) {
        ret = new SubmitResult(new OfferError(1006,
            "Connection closed due to timeout. Please check your internet connection.", 3));
      } catch (JSONException e) {
        ret = new SubmitResult(new OfferError(1007, "The request did not succeed, unable to parse the response", 3));
      } catch (Exception e) {
        e.getMessage();
        String message = e.getMessage();
        // An exception with no message gets the fixed apology text; otherwise its own message
        // becomes the error text.
        ret = new SubmitResult(new OfferError(1010, message == null
            ? "Sorry, something went wrong. We've been notified about this issue and we'll take a look at it shortly."
            : message, 3));
      }

      return ret;
    }

    @Override
    public void onPostExecute(SubmitResult result) {
      if (result.error == null) {
        if ("success".equals(result.status)) {
          Objects.requireNonNull((ErrorReporter.ErrorReporterCallback) this.callback);
        }
      } else {
        Objects.requireNonNull((ErrorReporter.ErrorReporterCallback) this.callback);
        result.error.getMessage();
      }
    }

    /**
     * Each constructor sets only one field, so a null error is what selects the status path in
     * onPostExecute.
     */
    public class SubmitResult {
      public String status;
      public OfferError error;

      public SubmitResult(String status) {
        this.status = status;
      }

      public SubmitResult(OfferError error) {
        this.error = error;
      }
    }
  }
}
