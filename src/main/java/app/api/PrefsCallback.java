/*
 * Saves two values from a JSON response as settings through EncryptedPrefs, then reports success
 * to the wrapped ResultCallback with a fixed string from the key table. The four keys are built at
 * class load, and the context passed to the constructor is used only for the two writes. Any
 * exception while reading or saving goes to StringDecoder.reportError.
 */
package app.api;

import android.content.Context;

import app.util.StringDecoder;
import org.json.JSONObject;

public final class PrefsCallback
  implements ResponseListener
{
  public static final String[] keys;
  public final Context context;
  public final ResultCallback listener;
  
  /**
   * Decodes four keys from two packed literals in turn. Chunks are XOR-decoded by index mod 7, and
   * each later chunk's length is the char just before it. The first literal starts with a 3-char
   * chunk and ends at 8; the second starts with a 7-char chunk and ends at 15. The array is
   * assigned only after the last chunk.
   */
  static
  {
    String[] decoded = new String[4];
    String source = "";
    int limit = 8;
    int position = -1;
    char chunkLength = '\003';
    int index = 0;
    outer: while (true)
    {
      int start = position + 1;
      String chunk = source.substring(start, start + chunkLength);
      int pass = -1;
      while (true)
      {
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int offset = 0;
        int mode;
        if (charCount <= 1) {
          mode = 1;
        } else {
          mode = 0;
        }
        while (true)
        {
          if (mode != 0)
          {
            int cursor = offset;
            while (true)
            {
              char c = chars[offset];
              int slot = cursor % 7;
              chars[offset] = (char)((slot != 0
                  ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 75 : 124 : 35 : 50 : 61 : 40
                  : 119) ^ c);
              cursor++;
              if (charCount != 0) {
                break;
              }
              offset = charCount;
            }
            offset = cursor;
            mode = 0;
            continue;
          }
          if (charCount <= offset)
          {
            String text = StringDecoder.charsToString(chars);
            int nextIndex;
            int next;
            if (pass != 0)
            {
              nextIndex = index + 1;
              decoded[index] = text;
              position = start + chunkLength;
              if (position < limit)
              {
                chunkLength = source.charAt(position);
                index = nextIndex;
                continue outer;
              }
              source = "";
              limit = 15;
              next = -1;
              chunkLength = '\007';
            }
            else
            {
              nextIndex = index + 1;
              decoded[index] = text;
              next = start + chunkLength;
              if (next >= limit)
              {
                keys = decoded;
                break outer;
              }
              chunkLength = source.charAt(next);
            }
            index = nextIndex;
            start = next + 1;
            chunk = source.substring(start, start + chunkLength);
            pass = 0;
            break;
          }
          mode = 1;
        }
      }
    }
  }
  
  public PrefsCallback(Context context, ResultCallback callback)
  {
    this.context = context;
    this.listener = callback;
  }
  
  @Override
  public void onFailure(int code, String message)
  {
    this.listener.onFailure(code, message);
  }
  
  @Override
  public void onResponse(JSONObject response)
  {
    try
    {
      // The writes happen in order, so if the second field is missing, the first setting is
      // already saved when the failure is reported.
      EncryptedPrefs.putSetting(this.context, keys[1], response.getString(keys[3]));
      EncryptedPrefs.putSetting(this.context, keys[0], response.getString(""));
      // Success is signalled only after both writes have returned.
      this.listener.onSuccess(keys[2]);
    }
    catch (Exception e)
    {
      StringDecoder.reportError(e, StringDecoder.newBuilder(""), this.listener, 0);
    }
  }
}
