package app.api;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import o1.b.b.a.a_2;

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
          StringBuilder message = a_2.s("");
          message.append(e.getMessage());
         this.listener.onFailure(0, message.toString());
      }

   }

    public JsonResultAdapter(ResultCallback listener) {
      this.listener = listener;
   }
}
