package app.api;

import app.network.RequestQueueProvider;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.net.URI;
import java.util.HashMap;

import com.android.volley.toolbox.JsonObjectRequest;
import app.util.StringDecoder;

import org.json.JSONObject;

public class ReportClient {

    public static final String[] strings;
    public static boolean enabled;
    public static String tag;

    // Decodes the obfuscated string table.
    static {
        String[] decoded = new String[33];
        String packed = "";
        int limit = 329;
        char chunkLength = '\u0006';
        int end = -1;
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
                                    ? key != 1 ? key != 2 ? key != 3 ? key != 4 ? key != 5 ? 44 : 33 : 59 : 74 : 121 : 73
                                    : 56));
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
                            limit = 9;
                            chunkLength = '\u0004';
                            nextEnd = -1;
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

    public static void sendReport(Context context, String requestTag) {

        if (!DeviceIdHelper.lastKey.equals("")) {
            String realPackageName = context.getPackageName();
            Context appContext = context.getApplicationContext();
            SharedPreferences prefs = appContext.getSharedPreferences(StringDecoder.builder(realPackageName).append(strings[14]).toString(), 0);
            long reportTime = prefs.getLong(strings[0], -1L);
            long diff = reportTime - System.currentTimeMillis();
            if (diff > Integer.parseInt(strings[3]) || diff < -Integer.parseInt(strings[28])) {
                String refer = "";
                if (requestTag != null) {
                    try {
                        URI uri = new URI(requestTag);
                        refer = uri.getHost();
                    } catch (Exception ignored) {
                    }
                }

                String requestMethod = strings[5];
                HashMap<String, String> params = new HashMap();
                try {
                    params.put(strings[24], realPackageName);
                    params.put(strings[10], refer);

                    boolean cond = strings[23].equals(DeviceIdHelper.stringTable[16]);
                    cond = !cond;

                    if (cond) {
                        Activity activity = (Activity) context;
                        activity.finish();
                    }
                } catch (Exception e) {
                    throw e;
                }

                JsonObjectRequest jor = new JsonObjectRequest(1, strings[23], new JSONObject(params), new TimestampResponder(context, prefs), new FinishActivityListener(context));
                RequestQueueProvider.getInstance(context.getApplicationContext()).add(jor);
            }
        }

    }

    public static void sendTrackingEvent(Context context, String data, String token) {
        if (data != null && !data.isEmpty()) {
            EncryptedPrefs.initialized = false;
            NoOpStringHandler responseHandler = new NoOpStringHandler();
            ParamsRequest reportRequest = new ParamsRequest(1, strings[8] + token + strings[15], responseHandler, null, data);
            RequestQueueProvider.getInstance(context.getApplicationContext()).add(reportRequest);
        }

    }

    public static void sendTrackingPath(Context context, String data, String token) {
        if (data != null && !data.isEmpty()) {
            NoOpStringHandler responseHandler = new NoOpStringHandler();
            ParamsRequest reportRequest = new ParamsRequest(1, StringDecoder.builder(token).append(strings[30]).toString(), responseHandler, null, data);
            RequestQueueProvider.getInstance(context.getApplicationContext()).add(reportRequest);
        }

    }

}
