package app.api;

import com.android.volley.toolbox.StringRequest;
import app.network.RequestQueueProvider;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigFetcher implements ResponseListener {
	
   public static final String[] strings;
   public final ResultCallback callback;
   public final Context context;

   // Decodes the string table used by this class.
   static {
      String[] decoded = new String[5];
      String encoded = "";
      int limit = 27;
      int position = -1;
      char chunkLength = '\u000b';
      int count = 0;
      decode: while (true) {
         int start = position + 1;
         String chunk = encoded.substring(start, start + chunkLength);
         int phase = -1;
         while (true) {
            char[] chars = chunk.toCharArray();
            int length = chars.length;
            int index = 0;
            int pending;
            if (length <= 1) {
               pending = 1;
            } else {
               pending = 0;
            }
            while (true) {
               if (pending != 0) {
                  int cursor = index;
                  while (true) {
                     char ch = chars[index];
                     int keyIndex = cursor % 7;
                     chars[index] = (char) (ch ^ (keyIndex != 0
                           ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? keyIndex != 4 ? keyIndex != 5 ? 61 : 40 : 48 : 126 : 64 : 80
                           : 67));
                     cursor++;
                     if (length != 0) {
                        break;
                     }
                     index = length;
                  }
                  index = cursor;
                  pending = 0;
                  continue;
               }
               if (length <= index) {
                  String value = new String(chars).intern();
                  int nextCount;
                  int next;
                  if (phase != 0) {
                     nextCount = count + 1;
                     decoded[count] = value;
                     position = start + chunkLength;
                     if (position < limit) {
                        chunkLength = encoded.charAt(position);
                        count = nextCount;
                        continue decode;
                     }
                     encoded = "";
                     limit = 11;
                     next = -1;
                     chunkLength = '\u0007';
                  } else {
                     nextCount = count + 1;
                     decoded[count] = value;
                     next = start + chunkLength;
                     if (next >= limit) {
                        strings = decoded;
                        break decode;
                     }
                     chunkLength = encoded.charAt(next);
                  }
                  count = nextCount;
                  start = next + 1;
                  chunk = encoded.substring(start, start + chunkLength);
                  phase = 0;
                  break;
               }
               pending = 1;
            }
         }
      }
   }

   public ConfigFetcher(ResultCallback callback, Context c) {
      this.callback = callback;
      this.context = c;
   }

   @Override
    public void onResponse(JSONObject response) {
      try {
         JSONObject config = new JSONObject(response.getString(strings[3]));
         String profile = config.getString(strings[1]);
         String name = config.getString(strings[0]);
         String host = config.getString(strings[2]);
         String url = config.getString(strings[4]);
         StringRequest request = new StringRequest(0, url, new ConfigValueHandler(this, profile, host, name), new ErrorHandler(this));
         RequestQueueProvider.getInstance(this.context.getApplicationContext()).add(request);
      } catch (JSONException ex) {
         this.callback.onFailure(0, "" + ex.getMessage());
      }

   }

   @Override
    public void onFailure(int errNumber, String errMsg) {
      this.callback.onFailure(errNumber, errMsg);
   }
}
