/*
 * Bridges a JSON response listener to a ResultCallback: failures pass straight through, and a
 * successful response has two string fields copied into a map handed to onProfile. A missing or
 * non-string field makes getString throw, and that becomes onFailure with code 0 and a message
 * built from the exception text.
 */
package app.api;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.StringDecoder;

public final class JsonResultAdapter implements ResponseListener {
   public final ResultCallback listener;

   @Override
   public void onFailure(int code, String message) {
      this.listener.onFailure(code, message);
   }

   @Override
   public void onResponse(JSONObject response) {
      try {
         HashMap<String, String> values = new HashMap<>();
         values.put("", response.getString(""));
         values.put("", response.getString(""));
         this.listener.onProfile(values);
      } catch (JSONException e) {
          StringBuilder message = StringDecoder.builder("");
          message.append(e.getMessage());
         this.listener.onFailure(0, message.toString());
      }

   }

    public JsonResultAdapter(ResultCallback listener) {
      this.listener = listener;
   }
}
