/*
 * Turns a successful server response into the current local time, formatted with a pattern built
 * once in the static initializer, and hands that string to the wrapped ResultCallback; transport
 * failures are forwarded unchanged.
 */
package app.api;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util.StringDecoder;
import org.json.JSONObject;

public final class DateCallback
  implements ResponseListener
{
  public static final String dateFormat;
  public final ResultCallback listener;
  
  /**
   * Builds the pattern by XORing each character of the literal in place with one of seven fixed
   * masks, picked by the character's index mod 7, so index 7 reuses the mask of index 0.
   */
  static
  {
    char[] chars = "".toCharArray();
    int charCount = chars.length;
    int offset = 0;
    if (charCount <= 1 || charCount > offset)
    {
      do
      {
        int cursor = offset;
        while (true)
        {
          char c = chars[offset];
          int slot = cursor % 7;
          chars[offset] = (char)(c ^ (slot != 0
              ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 111 : 46 : 20 : 82 : 121 : 16 : 38));
          cursor++;
          if (charCount != 0) {
            break;
          }
          offset = charCount;
        }
        offset = cursor;
      } while (charCount > offset);
    }
    dateFormat = StringDecoder.charsToString(chars);
  }
  
  public DateCallback(ResultCallback callback)
  {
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
      // The response content is never read; the result comes from the device clock, formatted in
      // the default locale with a new formatter on each call.
      String date = new SimpleDateFormat(dateFormat, Locale.getDefault()).format(new Date(System.currentTimeMillis()));
      this.listener.onSuccess(date);
    }
    catch (Exception e)
    {
      StringDecoder.reportError(e, StringDecoder.newBuilder(""), this.listener, 0);
    }
  }
}
