package app.api;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdConfigLoader extends AdListCallback {
	
   public final Context context;
   public final String key;
   public final AdListCallback callback;

   public AdConfigLoader(Context c, String key, AdListCallback cb) {
      this.context = c;
      this.key = key;
      this.callback = cb;
   }

   @Override
    public void onFailure(int e, String msg) {
      this.callback.onFailure(e, msg);
   }

   @Override
    public void onSuccess(String result) {
      AdSettings.excludedIds = result;
      String k = this.key;
      HashMap<String, String> cache = ConfigStore.cache;
      JSONObject cfg = null;

      try {
         String e = ConfigStore.lookup(ConfigStore.strings[38]);
         if(e != null) {
            JSONArray arr = new JSONArray(e);

            for(int i = 0; i < arr.length(); ++i) {
               JSONObject item = arr.getJSONObject(i);
               String key = item.getString(ConfigStore.strings[10]);
               if(key.equals(k)) {
                  cfg = new JSONObject(item.getString(ConfigStore.strings[5]));
                  break;
               }
            }
         }
      } catch (Exception ignored) {
         ;
      }

      Context c = this.context;
      ErrorReporter handler = new ErrorReporter(this);
      String adParams = null;
      try {
         adParams = cfg.getString(AdSettings.strings[8])
             .replace(AdSettings.strings[1], AdSettings.userValue)
             .replace(AdSettings.strings[10], AdSettings.deviceValue)
             .replace(AdSettings.strings[0], AdSettings.keyValue)
             .replace(AdSettings.strings[5], AdSettings.regionValue);
      } catch (Exception ex) {
         handler.report("" + ex.getMessage());
      }

      if(adParams != null) {
         ReportClient.sendReport(c, ReportClient.tag);
         o1.b.c.x.k request = new o1.b.c.x.k(0, adParams, new ListParser(cfg, handler), new ErrorForwarder(handler));
         p.p.x.a_2.O0(c.getApplicationContext()).a(request);
      }

   }
}
