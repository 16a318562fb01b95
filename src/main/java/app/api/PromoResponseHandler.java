package app.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PromoResponseHandler implements ResponseListener {
    public final ResultCallback listener;
    public final Context context;
    public final String url;

    public static final String[] strings;

    // Decodes the obfuscated string table.
    static {
        String[] decoded = new String[14];
        String packed = "";
        int limit = 66;
        int end = -1;
        char chunkLength = '\u0004';
        int count = 0;
        outer:
        while (true) {
            int start = end + 1;
            String chunk = packed.substring(start, start + chunkLength);
            int phase = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                int index = 0;
                int decodeNow;
                if (length <= 1) {
                    decodeNow = 1;
                } else {
                    decodeNow = 0;
                }
                while (true) {
                    if (decodeNow != 0) {
                        int position = index;
                        while (true) {
                            char ch = chars[index];
                            int key = position % 7;
                            chars[index] = (char) (ch ^ (key != 0
                                    ? key != 1 ? key != 2 ? key != 3 ? key != 4 ? key != 5 ? 19 : 47 : 94 : 106 : 71 : 116
                                    : 96));
                            position++;
                            if (length != 0) {
                                break;
                            }
                            index = length;
                        }
                        index = position;
                        decodeNow = 0;
                        continue;
                    }
                    if (length <= index) {
                        String value = StringDecoder.fromChars(chars);
                        int nextCount;
                        int nextEnd;
                        if (phase != 0) {
                            nextCount = count + 1;
                            decoded[count] = value;
                            end = start + chunkLength;
                            if (end < limit) {
                                chunkLength = packed.charAt(end);
                                count = nextCount;
                                continue outer;
                            }
                            packed = "";
                            limit = 10;
                            nextEnd = -1;
                            chunkLength = '\u0007';
                        } else {
                            nextCount = count + 1;
                            decoded[count] = value;
                            nextEnd = start + chunkLength;
                            if (nextEnd >= limit) {
                                strings = decoded;
                                break outer;
                            }
                            chunkLength = packed.charAt(nextEnd);
                        }
                        count = nextCount;
                        start = nextEnd + 1;
                        chunk = packed.substring(start, start + chunkLength);
                        phase = 0;
                        break;
                    }
                    decodeNow = 1;
                }
            }
        }
    }

    public PromoResponseHandler(ResultCallback listener, Context context, String url) {
        this.listener = listener;
        this.context = context;
        this.url = url;
    }

    @Override
    public void onFailure(int code, String message) {
        listener.onFailure(code,message);
    }

    @Override
    public void onResponse(JSONObject response) {

        int guard = StatsReporter.debugFlag;
        try {
            if (response.getInt(PromoResponseHandler.strings[0xB]) == 1) {
                HashMap<String, String> profile = new HashMap<String, String>();
                profile.put(PromoResponseHandler.strings[0xC], response.getString(PromoResponseHandler.strings[0x1]));
                profile.put(PromoResponseHandler.strings[0x7], response.getString(PromoResponseHandler.strings[0]));
                profile.put(PromoResponseHandler.strings[3], response.getString(PromoResponseHandler.strings[0x2]));
                profile.put(PromoResponseHandler.strings[0x8], response.getString(PromoResponseHandler.strings[0x9]));
                this.listener.onProfile(profile);

                JSONArray jsonArray = response.getJSONArray(PromoResponseHandler.strings[0x5]);
                ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
                for(int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put(PromoResponseHandler.strings[0xA], jsonObject.getString(PromoResponseHandler.strings[0x6]));
                    map.put(PromoResponseHandler.strings[0xD], jsonObject.getString(PromoResponseHandler.strings[4]));
                    items.add(map);
                    if(guard != 0) break;
                }

                ReportClient.sendReport(this.context, this.url);
                this.listener.onList(items);
            } else {
                this.listener.onFailure(response.getInt(PromoResponseHandler.strings[0xB]), response.toString());
            }
        }
        catch(Exception ex) {

            StringDecoder.reportError(ex, StringDecoder.builder(""), listener, 0);

        }

    }
}
