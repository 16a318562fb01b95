/*
 * Converts a JSON response into a list of string maps for the wrapped ResultCallback: one header
 * map followed by one map per element of a JSON array. Every field name comes from the key table
 * built at class load. A missing required field throws inside the try, so the listener gets
 * onFailure with code 0 and the exception message; transport failures pass through onFailure
 * unchanged.
 */
package app.api;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.StringDecoder;
import org.json.JSONArray;
import org.json.JSONObject;

public final class ItemListCallback
  implements ResponseListener
{
  public static final String[] keys;
  public final ResultCallback listener;
  
  /**
   * Fills eight keys from two packed literals, handled one after the other. In each literal, every
   * chunk after the first is preceded by one char giving its length. Each chunk is XOR-decoded by
   * index mod 7 and stored in order. The first literal starts with a 5-char chunk and ends at
   * position 44. The second starts with a 5-char chunk and ends at 12. The table is published only
   * when the second literal is exhausted.
   */
  static
  {
    String[] decoded = new String[8];
    String source = "";
    int position = -1;
    char chunkLength = '\005';
    int index = 0;
    int limit = 44;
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
              chars[offset] = (char)(c ^ (slot != 0
                  ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 13 : 44 : 59 : 101 : 76 : 14
                  : 79));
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
            int next;
            if (pass != 0)
            {
              int nextIndex = index + 1;
              decoded[index] = text;
              position = start + chunkLength;
              if (position < limit)
              {
                chunkLength = source.charAt(position);
                index = nextIndex;
                continue outer;
              }
              source = "";
              next = -1;
              chunkLength = '\005';
              index = nextIndex;
              limit = 12;
            }
            else
            {
              int nextIndex = index + 1;
              decoded[index] = text;
              next = start + chunkLength;
              if (next >= limit)
              {
                keys = decoded;
                break outer;
              }
              chunkLength = source.charAt(next);
              index = nextIndex;
            }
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
  
  public ItemListCallback(ResultCallback callback)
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
    // Read once before the loop: when nonzero, the loop stops after the first array element, so at
    // most one item follows the header.
    int flag = StatsReporter.debugFlag;
    try
    {
      ArrayList<HashMap<String, String>> items = new ArrayList<>();
      HashMap<String, String> header = new HashMap<>();
      // The header map is always the list's first element; getString throws if either field is
      // absent, so no partial list is delivered.
      header.put(keys[1], response.getString(keys[3]));
      header.put(keys[6], response.getString(keys[4]));
      items.add(header);
      JSONArray array = response.getJSONArray(keys[2]);
      int i = 0;
      while (i < array.length())
      {
        HashMap<String, String> entry = new HashMap<>();
        JSONObject item = array.getJSONObject(i);
        entry.put("", item.getString(keys[5]));
        entry.put("", item.getString(keys[0]));
        // optString lets this field be absent, whereas a missing field on either line above aborts
        // the whole response.
        entry.put("", item.optString(keys[7]));
        items.add(entry);
        i++;
        if (flag != 0) {
          break;
        }
      }
      this.listener.onList(items);
      return;
    }
    catch (Exception e)
    {
      this.listener.onFailure(0, e.getMessage());
    }
  }
}
