package app.api;

import com.android.volley.Response;
import android.content.ComponentName;
import android.content.Intent;

import org.json.JSONObject;
import org.mintsoft.mintlib.HtmlGame;

import app.util.StringDecoder;

public class ActivityLaunchCallback implements Response.Listener {
   public static final String[] strings;
   public final SubmitClickListener submitClickListener;

   public ActivityLaunchCallback(SubmitClickListener submitClickListener) {
      this.submitClickListener = submitClickListener;
   }

   @Override
   public void onResponse(Object response) {
      JSONObject json = (JSONObject)response;
      try {
         if(json.getInt(strings[2]) == 1) {
            String packageName = this.submitClickListener.game.getApplicationContext().getPackageName();
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, packageName + strings[1]));
            intent.putExtra(strings[3], json.getString(strings[0]));
            this.submitClickListener.game.startActivity(intent);
         }

         HtmlGame.invokeSuperBackPressedA(this.submitClickListener.game);
         this.submitClickListener.game.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
      } catch (Exception e) {
         HtmlGame.invokeSuperBackPressedA(this.submitClickListener.game);
         this.submitClickListener.game.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
      }
   }

   static {
      // Decodes the obfuscated string table in two passes over the sources.
      String[] decoded = new String[4];
      char chunkLength = '\u0007';
      String source = "";
      int limit = 24;
      int position = -1;
      int count = 0;

      outer:
      while(true) {
         int start = position + 1;
         String chunk = source.substring(start, start + chunkLength);
         int phase = -1;

         while(true) {
            char[] chars = chunk.toCharArray();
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
                     switch(keyIndex % 7) {
                        case 0:
                           key = 29;
                           break;
                        case 1:
                           key = 44;
                           break;
                        case 2:
                           key = 2;
                           break;
                        case 3:
                           key = 95;
                           break;
                        case 4:
                           key = 10;
                           break;
                        case 5:
                           key = 37;
                           break;
                        default:
                           key = 95;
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
                  int end;
                  if(phase != 0) {
                     int next = count + 1;
                     decoded[count] = value;
                     position = start + chunkLength;
                     if(position < limit) {
                        chunkLength = source.charAt(position);
                        count = next;
                        continue outer;
                     }

                     limit = 11;
                     end = -1;
                     source = "";
                     count = next;
                     chunkLength = '\u0006';
                  } else {
                     int next = count + 1;
                     decoded[count] = value;
                     end = start + chunkLength;
                     if(end >= limit) {
                        strings = decoded;
                        break outer;
                     }

                     chunkLength = source.charAt(end);
                     count = next;
                  }

                  start = end + 1;
                  chunk = source.substring(start, start + chunkLength);
                  phase = 0;
                  break;
               }

               pending = true;
            }
         }
      }
   }
}
