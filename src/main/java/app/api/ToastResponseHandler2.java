package app.api;

import android.app.Activity;
import android.content.Context;
import android.util.Patterns;
import android.widget.Toast;

import app.util.StringDecoder;

import java.util.HashMap;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ToastResponseHandler2 implements ResponseListener {

    /**
     * Keys used to read fields from JSON, decoded when the class loads.
     */
    public static final String[] keys;

    static {
        char segment = '\u0007';
        String[] decoded = new String[7];
        String source = "";
        int limit = 30;
        int offset = -1;
        int count = 0;
        outer: while (true) {
            int start = offset + 1;
            String part = source.substring(start, start + segment);
            int phase = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int length = chars.length;
                int pos = 0;
                int pending;
                if (length <= 1) {
                    pending = 1;
                } else {
                    pending = 0;
                }
                while (true) {
                    if (pending != 0) {
                        int index = pos;
                        while (true) {
                            char ch = chars[pos];
                            int mod = index % 7;
                            chars[pos] = (char) (ch ^ (mod != 0
                                    ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 76 : 95 : 27 : 113 : 51 : 114
                                    : 86));
                            index++;
                            if (length != 0) {
                                break;
                            }
                            pos = length;
                        }
                        pos = index;
                        pending = 0;
                        continue;
                    }
                    if (length <= pos) {
                        String value = StringDecoder.asString(chars);
                        int end;
                        if (phase != 0) {
                            int next = count + 1;
                            decoded[count] = value;
                            offset = start + segment;
                            if (offset < limit) {
                                segment = source.charAt(offset);
                                count = next;
                                continue outer;
                            }
                            limit = 10;
                            end = -1;
                            source = "";
                            count = next;
                            segment = '\u0003';
                        } else {
                            int next = count + 1;
                            decoded[count] = value;
                            end = start + segment;
                            if (end >= limit) {
                                keys = decoded;
                                break outer;
                            }
                            segment = source.charAt(end);
                            count = next;
                        }
                        start = end + 1;
                        part = source.substring(start, start + segment);
                        phase = 0;
                        break;
                    }
                    pending = 1;
                }
            }
        }
    }

    public final ResultCallback callback;
    public final Context context;

    public ToastResponseHandler2(ResultCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onFailure(int statusCode, String response) {
        callback.onFailure(statusCode, response);
    }

    @Override
    public void onResponse(JSONObject json) {
        try {
            int type = json.getInt(keys[6]);

            if (type == 1) {
                String text = json.getString("");
                JSONArray icons = json.getJSONArray("");

                HashMap<String, String> map = new HashMap<>();

                if (text.contains(keys[4])) {
                    // parts[0]: first link in the text, parts[1]: the text without its links
                    String[] parts = new String[2];
                    Matcher matcher = Patterns.WEB_URL.matcher(text);
                    boolean found = false;
                    String rest = text;
                    while (matcher.find()) {
                        String url = matcher.group();
                        if (!found) {
                            parts[0] = url;
                            found = true;
                        }
                        rest = rest.replace(url, "");
                    }
                    parts[1] = rest;
                    map.put("", parts[1]);
                    map.put(keys[5], parts[0]);
                } else {
                    map.put("", text);
                    map.put(keys[2], null);
                }

                map.put("", json.getString(keys[3]));

                for (int i = 0; i < icons.length(); i++) {
                    map.put(String.valueOf(i), icons.getString(i));
                }

                // Call callback with the map
                this.callback.onProfile(map);

            } else if (type == 2) {
                int statusCode = json.getInt(keys[1]);
                String message = json.getString(keys[0]);

                if (statusCode == 0) {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    ((Activity) context).finish();
                } else {
                    callback.onFailure(0, message);
                }

            } else if (type == 10) {
                callback.onEmpty();
            }

        } catch (Exception e) {
            StringDecoder.reportError(e, StringDecoder.prefix(""), this.callback, 0);
        }
    }

}
