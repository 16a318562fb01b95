package app.api;

import com.android.volley.Response;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import org.json.JSONObject;

import app.util.StringDecoder;

public final class SessionResponseHandler implements Response.Listener {
    public final Context context;
    public final ResultCallback callback;
    public final String appKey;
    public final String deviceId;
    public final SharedPreferences prefs;
    public final String token;

    public SessionResponseHandler(Context context, ResultCallback callback, String appKey, String deviceId, SharedPreferences prefs, String token) {
        this.context = context;
        this.callback = callback;
        this.appKey = appKey;
        this.deviceId = deviceId;
        this.prefs = prefs;
        this.token = token;
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        int debugFlag = StatsReporter.debugFlag;
        try {
            String[] strs = SessionResponseHandler.strings;
            String decodedKey = StringChecksum.decodeSum(strs[48], (String) response.getString(strs[49]), false);
            String decodedData = StringChecksum.decodeSum(decodedKey, response.getString(strs[12]), false);
            JSONObject decoded = new JSONObject(decodedData);
            int statusCode = decoded.getInt(strs[42]);
            if (statusCode == 1 || statusCode == -1) {
                if (decoded.getString("").equals("") && RootDetector.isDeviceRooted(this.context)) {
                    this.callback.onFailure(-10, strs[46]);
                    return;
                }
                if (decoded.getString(strs[33]).equals("") && RootDetector.isDeviceRooted(this.context)) {
                    ReportClient.sendTrackingPath(this.context, this.appKey, this.deviceId);
                    this.callback.onFailure(-10, strs[21]);
                    return;
                }
                if (decoded.getString("").equals("")) {
                    try {
                        if (RootDetector.hasVpnInterface()) {
                            this.callback.onFailure(-10, strs[13]);
                            return;
                        }
                    } catch (Exception e) {
                        throw e;
                    }
                } else {
                    try {
                        if (decoded.getString(strs[52]).equals("")) {
                            EncryptedPrefs.initialized = true;
                        }
                    } catch (Exception e) {
                        throw e;
                    }
                }
                JSONObject config = decoded.getJSONObject(strs[40]);
                this.prefs.edit()
                        .putString(strs[15], decoded.getString(strs[19]))
                        .putString(strs[16], config.getString(strs[3]))
                        .putString(strs[41], config.getString(strs[45]))
                        .putString(strs[10], config.getString(strs[47]))
                        .putInt(strs[4], decoded.getInt(strs[39]))
                        .putString(strs[26], decodedKey)
                        .putString("", this.deviceId)
                        .putLong(strs[37], Integer.parseInt(decoded.getString(strs[29])) * 60 * 1000L)
                        .commit();
                ConfigStore.cache.put(strs[8], this.token);
                HashMap<String, String> s = ConfigStore.cache;
                s.put(strs[59], decoded.getString(strs[24]));
                s.put(strs[53], decoded.getString(strs[56]));
                JSONObject timings = decoded.getJSONObject(strs[36]);
                try {
                    if (timings.has(strs[50])) {
                        s.put(strs[55], timings.getString(strs[14]));
                    }
                } catch (Exception e) {
                    throw e;
                }
                try {
                    if (timings.has(strs[2])) {
                        s.put(strs[18], timings.getString(strs[27]));
                    }
                } catch (Exception e) {
                    throw e;
                }
                try {
                    if (timings.has(strs[30])) {
                        s.put(strs[34], timings.getString(strs[5]));
                    }
                } catch (Exception e) {
                    throw e;
                }
                try {
                    if (timings.has(strs[43])) {
                        s.put(strs[11], timings.getString(strs[54]));
                    }
                } catch (Exception e) {
                    throw e;
                }
                if (decoded.has(strs[31])) {
                    long serverTimeSec = Long.parseLong(decoded.getString(strs[57]));
                    this.prefs.edit().putLong(strs[22], serverTimeSec).apply();
                    s.put(strs[25], String.valueOf(serverTimeSec * 1000L - System.currentTimeMillis()));
                    JSONObject maint = decoded.getJSONObject(strs[44]);
                    String expectStr = maint.getString(strs[57]);
                    if (expectStr.equals("")) {
                        long expectSec = Long.parseLong(maint.getString(strs[28]));
                        String prefix = strs[58];
                        if (expectSec == 0L) {
                            try {
                                this.prefs.edit().remove(strs[1]).commit();
                            } catch (Exception e) {
                                throw e;
                            }
                        }
                        // a non-zero flag makes every early exit below fall through to the next step
                        if (expectSec != 0L || debugFlag != 0) {
                            String result;
                            long diff = (expectSec - serverTimeSec) * 1000L;
                            if (diff > 0L) {
                                result = prefix + (diff + 20000L) + "";
                                if (debugFlag != 0) {
                                    result = result + strs[17];
                                }
                            } else {
                                result = prefix + strs[17];
                            }
                            this.prefs.edit().putString(strs[1], result).commit();
                        }
                    }
                    if (!expectStr.equals("") || debugFlag != 0) {
                        long expectedTime = Long.parseLong(expectStr);
                        String baseMaintenance = maint.getString(strs[51]) + "" + maint.getString(strs[38]) + "" + maint.getString(strs[35]) + "";
                        String maintenanceMsg;
                        if (expectedTime > serverTimeSec) {
                            long waitMs = (expectedTime - serverTimeSec) * 1000L;
                            String eta = System.currentTimeMillis() + waitMs + "";
                            maintenanceMsg = baseMaintenance + eta;
                            if (debugFlag != 0) {
                                maintenanceMsg = maintenanceMsg + strs[20];
                            }
                        } else {
                            maintenanceMsg = baseMaintenance + strs[20];
                        }
                        if (statusCode == 1) {
                            maintenanceMsg = maintenanceMsg + decoded.getString(strs[9]);
                        }
                        this.prefs.edit().putString(strs[1], maintenanceMsg).commit();
                    }
                }
                String userInfo = decoded.getString(strs[6]) + "" + decoded.getString(strs[0]);
                try {
                    if (statusCode == 1) {
                        this.callback.onSuccess(userInfo);
                        if (debugFlag != 0) {
                            this.callback.onFailure(statusCode, userInfo);
                        }
                    } else {
                        this.callback.onFailure(statusCode, userInfo);
                    }
                } catch (Exception e) {
                    throw e;
                }
                if (debugFlag == 0) {
                    return;
                }
            }
            try {
                this.prefs.edit().putString(strs[26], decodedKey).commit();
                if (statusCode == -2) {
                    EncryptedPrefs.removeSetting(this.context, strs[32]);
                    EncryptedPrefs.removeSetting(this.context, strs[7]);
                }
            } catch (Exception e) {
                throw e;
            }
            this.callback.onFailure(statusCode, decoded.getString(strs[23]));
        } catch (Exception e) {
            StringDecoder.reportError(e, StringDecoder.builder(""), this.callback, 0);
        }
    }

    public static final String[] strings;

    static {
        String[] table = new String[60];
        String packed = "";
        int limit = 461;
        int pos = -1;
        char len = '\u0002';
        int count = 0;
        outer: while (true) {
            int start = pos + 1;
            String chunk = packed.substring(start, start + len);
            int phase = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                int index = 0;
                int xorPending;
                if (length <= 1) {
                    xorPending = 1;
                } else {
                    xorPending = 0;
                }
                while (true) {
                    if (xorPending != 0) {
                        int k = index;
                        while (true) {
                            char ch = chars[index];
                            int mod = k % 7;
                            chars[index] = (char) ((mod != 0
                                    ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 19 : 79 : 102 : 30 : 87 : 67
                                    : 45) ^ ch);
                            k++;
                            if (length != 0) {
                                break;
                            }
                            index = length;
                        }
                        index = k;
                        xorPending = 0;
                        continue;
                    }
                    if (length <= index) {
                        String value = StringDecoder.fromChars(chars);
                        int nextCount;
                        int nextPos;
                        if (phase != 0) {
                            nextCount = count + 1;
                            table[count] = value;
                            pos = start + len;
                            if (pos < limit) {
                                len = packed.charAt(pos);
                                count = nextCount;
                                continue outer;
                            }
                            packed = "";
                            limit = 7;
                            nextPos = -1;
                            len = '\u0003';
                        } else {
                            nextCount = count + 1;
                            table[count] = value;
                            nextPos = start + len;
                            if (nextPos >= limit) {
                                strings = table;
                                break outer;
                            }
                            len = packed.charAt(nextPos);
                        }
                        count = nextCount;
                        start = nextPos + 1;
                        chunk = packed.substring(start, start + len);
                        phase = 0;
                        break;
                    }
                    xorPending = 1;
                }
            }
        }
    }
}
