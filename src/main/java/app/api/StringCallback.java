/*
 * Extracts one string field from a JSON response, named by a key built at class load, and passes
 * it to the wrapped ResultCallback.
 */
package app.api;

import app.util.StringDecoder;
import org.json.JSONObject;

public final class StringCallback
  implements ResponseListener
{
  public static final String key;
  public final ResultCallback listener;
  
  /**
   * Each character of the literal is XORed with a mask chosen by its index mod 7 from seven fixed
   * masks, so the key has the same length as the literal.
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
          int mask = 3;
          if (slot != 0)
          {
            if (slot != 1)
            {
              if (slot != 2) {
                mask = slot != 3 ? slot != 4 ? slot != 5 ? 127 : 12 : 70 : 17;
              }
            }
            else {
              mask = 59;
            }
          }
          else {
            mask = 114;
          }
          chars[offset] = (char)(c ^ mask);
          cursor++;
          if (charCount != 0) {
            break;
          }
          offset = charCount;
        }
        offset = cursor;
      } while (charCount > offset);
    }
    key = StringDecoder.charsToString(chars);
  }
  
  public StringCallback(ResultCallback callback)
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
      // A missing field makes getString throw, so the listener gets the error path instead of
      // onSuccess.
      this.listener.onSuccess(response.getString(key));
    }
    catch (Exception e)
    {
      StringDecoder.reportError(e, StringDecoder.newBuilder(""), this.listener, 0);
    }
  }
}
