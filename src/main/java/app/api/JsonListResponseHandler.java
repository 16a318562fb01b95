package app.api;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.StringDecoder;

public final class JsonListResponseHandler implements ResponseListener {

    public final ResultCallback listener;
    public final Context context;
    public final String cacheKey;

    public static final String[] lookupStrings;

    static {
        // 解码字符串表
        String[] decoded = new String[21];
        String source = "";
        int limit = 119;
        int position = -1;
        char chunkLength = '\u0004';
        int count = 0;
        decoding:
        while (true) {
            int start = position + 1;
            String chunk = source.substring(start, start + chunkLength);
            int segment = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                int index = 0;
                boolean pending = length <= 1;
                while (true) {
                    if (pending) {
                        int keyIndex = index;
                        while (true) {
                            char value = chars[index];
                            int mod = keyIndex % 7;
                            chars[index] = (char) (value ^ (mod != 0
                                    ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 37 : 71 : 107 : 32 : 26 : 33
                                    : 10));
                            keyIndex++;
                            if (length != 0) {
                                break;
                            }
                            index = length;
                        }
                        index = keyIndex;
                        pending = false;
                        continue;
                    }
                    if (length <= index) {
                        String s = StringDecoder.fromChars(chars);
                        int next;
                        int end;
                        if (segment != 0) {
                            next = count + 1;
                            decoded[count] = s;
                            position = start + chunkLength;
                            if (position < limit) {
                                chunkLength = source.charAt(position);
                                count = next;
                                continue decoding;
                            }
                            source = "";
                            limit = 12;
                            end = -1;
                            chunkLength = '\u0006';
                        } else {
                            next = count + 1;
                            decoded[count] = s;
                            end = start + chunkLength;
                            if (end >= limit) {
                                lookupStrings = decoded;
                                break decoding;
                            }
                            chunkLength = source.charAt(end);
                        }
                        count = next;
                        start = end + 1;
                        chunk = source.substring(start, start + chunkLength);
                        segment = 0;
                        break;
                    }
                    pending = true;
                }
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String message) {
        listener.onFailure(statusCode, message);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            String message = response.getString(lookupStrings[5]);
            long presetTime = Long.parseLong(ConfigStore.lookup(lookupStrings[4]));
            ArrayList<HashMap<String, String>> data;
            Locale locale = Locale.getDefault();
            SimpleDateFormat format = new SimpleDateFormat(lookupStrings[10], locale);
            data = new ArrayList<HashMap<String, String>>();
            JSONArray items = response.getJSONArray(lookupStrings[8]);
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(lookupStrings[2], item.getString(lookupStrings[15]));
                map.put(lookupStrings[18], item.getString(lookupStrings[6]));
                map.put(lookupStrings[3], item.getString(lookupStrings[1]));
                map.put(lookupStrings[0], item.getString(lookupStrings[13]));
                map.put(lookupStrings[11], item.getString(lookupStrings[17]));
                map.put(lookupStrings[20], item.getString(lookupStrings[7]));
                map.put(lookupStrings[9], item.getString(lookupStrings[16]));
                JSONArray children = item.getJSONArray(lookupStrings[12]);
                for (int j = 0; j < children.length(); j++) {
                    JSONObject child = children.getJSONObject(j);
                    long vs = child.getLong(lookupStrings[14]) - presetTime;
                    long ve = child.getLong(lookupStrings[19]) - presetTime;
                    map.put(String.valueOf(j), child.getString(lookupStrings[15]) +
                            "" + format.format(vs) + "" + format.format(ve));
                }
                data.add(map);
            }
            listener.onSuccess(message);
            ReportClient.sendReport(context, cacheKey);
            listener.onList(data);
        } catch (Exception e) {
            listener.onFailure(0, e.getMessage());
        }
    }

    public JsonListResponseHandler(ResultCallback c, Context ctx, String cacheKey) {
        listener = c;
        context = ctx;
        this.cacheKey = cacheKey;
    }
}
