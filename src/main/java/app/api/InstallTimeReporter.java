/*
 * Background task that reports a saved install timestamp once it is older than a fixed cutoff,
 * then may reschedule the SDK polling task. When AdSdk allows reporting and the saved time is old
 * enough, it sets a flag in the default preferences and deletes the saved time. If a token and
 * base URL exist, it posts a JSON request through the shared request queue with a
 * PrefsFlagHandler. It then signals the holder's owner through onFailure. The static initializer
 * fills the string table used for the preference keys before any run.
 */
package app.api;

import app.network.RequestQueueProvider;
import app.util.StringDecoder;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;

import org.json.JSONObject;

public final class InstallTimeReporter implements Runnable {
   public static final String[] strings;

   public final Context context;
   public final String packageName;
   public final SharedPreferences prefs;
   public final ClientTag callbackHolder;

   public InstallTimeReporter(Context context, String packageName, SharedPreferences prefs, ClientTag callbackHolder) {
      this.context = context;
      this.packageName = packageName;
      this.prefs = prefs;
      this.callbackHolder = callbackHolder;
   }

   @Override
   public void run() {
      // Read once up front. When reporting is allowed and this value is 0, the method returns
      // before the polling reschedule below.
      int flag = ControlFlags.value;
      if (AdSdk.shouldReport(this.context, this.packageName)) {
         long cutoff = System.currentTimeMillis() - 155518199999L;
         // The preference key comes from a checksum of a table string and the package name, so
         // each package gets its own saved time.
         String key = StringChecksum.encodeSum(strings[0], this.packageName, true);
         // 1 is the default when nothing is saved, and the check below treats it as "no time
         // recorded", so a missing key never triggers a report.
         long savedTime = this.prefs.getLong(key, 1L);
         if (savedTime != 1L && savedTime < cutoff) {
            SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this.context.getApplicationContext());
            defaultPrefs.edit().putBoolean(strings[1], true).apply();
            // Removing the saved time makes later runs read the default 1 again, so one saved time
            // is reported only once.
            this.prefs.edit().remove(key).apply();
            String baseUrl = defaultPrefs.getString("", null);
            String token = DeviceIdHelper.getToken(context);
            // If either value is missing, no request is sent, but the flag above is still set and
            // the owner is still notified.
            if (token != null && baseUrl != null) {
               String url = StringDecoder.builder(baseUrl).append(AdSdk.strings[11]).toString();
               String storedValue = defaultPrefs.getString(AdSdk.strings[7], null);
               HashMap<String, String> map = new HashMap<>();
               map.put("", StringChecksum.encodeSum(storedValue, packageName, false));
               KeyedRequest request = new KeyedRequest(1, url, new JSONObject(map), new PrefsFlagHandler(defaultPrefs), null, token);
               RequestQueueProvider.getInstance(context.getApplicationContext()).add(request);
            }

            // Reached whether or not the request was queued.
            this.callbackHolder.owner.onFailure(0, this.callbackHolder.tag);
         }

         if (flag == 0) {
            return;
         }
      }

      // Re-posts the shared poll task every 5 seconds until the AdSdk deadline passes.
      if(AdSdk.pollUntil > System.currentTimeMillis()){
         AdSdk.handler.postDelayed(AdSdk.pollTask, 5000L);
      }
   }

   static {
      // Decodes the obfuscated string table.
      String[] decoded = new String[2];
      char chunkLength = '\n';
      int position = -1;
      int count = 0;

      outer:
      while(true) {
         int start = position + 1;
         char[] chars = StringDecoder.sliceChars(start, chunkLength, "", start);
         int length = chars.length;
         int index = 0;
         boolean pending;
         if(length <= 1) {
            pending = true;
         } else {
            pending = false;
         }

         while(true) {
            if(pending) {
               int keyIndex = index;

               while(true) {
                  char ch = chars[index];
                  int key;
                  // The XOR key cycles every 7 characters by position, so position 9 uses case 2
                  // and position 14 uses case 0.
                  switch(keyIndex % 7) {
                     case 0:
                        key = 55;
                        break;
                     case 1:
                        key = 121;
                        break;
                     case 2:
                        key = 113;
                        break;
                     case 3:
                        key = 38;
                        break;
                     case 4:
                        key = 12;
                        break;
                     case 5:
                        key = 80;
                        break;
                     default:
                        key = 18;
                  }

                  chars[index] = (char)(ch ^ key);
                  ++keyIndex;
                  if(length != 0) {
                     break;
                  }

                  index = length;
               }

               index = keyIndex;
               pending = false;
               continue;
            }

            if(length <= index) {
               String value = StringDecoder.fromChars(chars);
               int next = count + 1;
               decoded[count] = value;
               position = start + chunkLength;
               // The character after each chunk holds the next chunk's length, and decoding stops
               // once the position reaches 18.
               if(position < 18) {
                  chunkLength = "".charAt(position);
                  count = next;
                  break;
               }

               strings = decoded;
               break outer;
            }

            pending = true;
         }
      }
   }
}
