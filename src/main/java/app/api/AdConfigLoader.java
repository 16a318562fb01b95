/*
 * Stores the previous call's result as the session's excluded ids, then looks in a JSON array from
 * ConfigStore for the entry whose id matches this loader's key. That entry's nested JSON config
 * gives a URL template whose placeholders are filled from ApiSession values. A GET request to that
 * URL is then queued, with ListParser handling the response and ErrorForwarder handling errors,
 * both sharing one ErrorReporter. Errors raised before the request is built go to the wrapped
 * callback or to the reporter.
 */
package app.api;

import com.android.volley.toolbox.StringRequest;
import app.network.RequestQueueProvider;
import android.content.Context;

import java.util.HashMap;

import app.api.core.ApiSession;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdConfigLoader extends ResultListenerAdapter {
	
   public final Context context;
   public final String key;
   public final ResultListenerAdapter callback;

   public AdConfigLoader(Context c, String key, ResultListenerAdapter cb) {
      this.context = c;
      this.key = key;
      this.callback = cb;
   }

   @Override
    public void onFailure(int code, String msg) {
      this.callback.onFailure(code, msg);
   }

   @Override
    public void onSuccess(String result) {
      // This must be set before the request is queued, because ListParser drops list items whose
      // id appears in this string.
      ApiSession.excludedIds = result;
      HashMap<String, String> cache = ConfigStore.cache;
      JSONObject cfg = null;

      try {
         String configs = ConfigStore.lookup(ConfigStore.STRINGS[38]);
         if(configs != null) {
            JSONArray arr = new JSONArray(configs);

            for(int i = 0; i < arr.length(); ++i) {
               JSONObject item = arr.getJSONObject(i);
               String id = item.optString(ConfigStore.STRINGS[10]);
               if(id.equals(this.key)) {
                  cfg = new JSONObject(item.getString(ConfigStore.STRINGS[5]));
                  break;
               }
            }
         }
      } catch (Exception ex) {
         this.callback.onFailure(0, "" + ex.getMessage());
         return;
      }

      // If no entry matched, cfg is still null, so the getString call throws and the message goes
      // to handler.report without any request being sent.
      ErrorReporter handler = new ErrorReporter(this);
      String adParams = null;
      try {
         adParams = cfg.getString(ApiSession.strings[8])
             .replace(ApiSession.strings[1], ApiSession.userValue)
             .replace(ApiSession.strings[10], ApiSession.deviceValue)
             .replace(ApiSession.strings[0], ApiSession.keyValue)
             .replace(ApiSession.strings[5], ApiSession.regionValue);
      } catch (Exception ex) {
         handler.report("" + ex.getMessage());
      }

      if(adParams != null) {
         ReportClient.sendReport(this.context, ReportClient.tag);
         StringRequest request = new StringRequest(0, adParams, new ListParser(cfg, handler), new ErrorForwarder(handler));
         RequestQueueProvider.getInstance(this.context.getApplicationContext()).add(request);
      }

   }
}
