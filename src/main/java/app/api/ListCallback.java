/*
 * Converts a JSON response holding one array into a list of two-value string maps for the wrapped
 * ResultCallback, taking field names from a three-entry key table built at class load. Parse
 * errors go to StringDecoder.reportError along with the listener; transport failures pass through
 * unchanged.
 */
package app.api;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.StringDecoder;
import org.json.JSONArray;
import org.json.JSONObject;

public final class ListCallback
  implements ResponseListener
{
  public static final String[] keys;
  public final ResultCallback listener;
  
  /**
   * Each chunk's chars are taken with StringDecoder.sliceChars, XOR-decoded by index mod 7 and
   * stored in order. The char after a chunk gives the next chunk's length, the first chunk being 3
   * long, and decoding ends once the position reaches 19.
   */
  static
  {
    String[] decoded = new String[3];
    int position = -1;
    char chunkLength = '\003';
    int index = 0;
    outer: while (true)
    {
      int start = position + 1;
      char[] chars = StringDecoder.sliceChars(start, chunkLength, "", start);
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
            chars[offset] = (char)(c ^ (slot != 0
                ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 79 : 31 : 56 : 25 : 3 : 112 : 57));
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
          int nextIndex = index + 1;
          decoded[index] = text;
          position = start + chunkLength;
          if (position < 19)
          {
            chunkLength = "".charAt(position);
            index = nextIndex;
            break;
          }
          keys = decoded;
          break outer;
        }
        mode = 1;
      }
    }
  }
  
  public ListCallback(ResultCallback callback)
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
    // When this flag is nonzero, only the first array element is converted.
    int flag = StatsReporter.debugFlag;
    try
    {
      JSONArray array = response.getJSONArray(keys[0]);
      ArrayList<HashMap<String, String>> items = new ArrayList<>();
      int i = 0;
      while (i < array.length())
      {
        JSONObject item = array.getJSONObject(i);
        HashMap<String, String> entry = new HashMap<>();
        // getString throws for a missing field, which abandons the whole list rather than skipping
        // the item.
        entry.put("", item.getString(keys[2]));
        entry.put("", item.getString(keys[1]));
        items.add(entry);
        i++;
        if (flag != 0) {
          break;
        }
      }
      // An empty array still produces a call to onList, with an empty list.
      this.listener.onList(items);
      return;
    }
    catch (Exception e)
    {
      StringDecoder.reportError(e, StringDecoder.newBuilder(""), this.listener, 0);
    }
  }
}
