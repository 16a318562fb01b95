package app.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaDrm;
import android.util.Base64;

import java.util.UUID;

import app.util.StringDecoder;

public class DeviceIdHelper {
    public static final String[] stringTable;
    public static String lastKey;

    // Decodes the packed string table chunk by chunk
    static {
        String[] decoded = new String[41];
        String packed = "";
        int limit = 315;
        int pos = -1;
        char chunkLength = '\u0002';
        int count = 0;
        outer: while (true) {
            int start = pos + 1;
            String chunk = packed.substring(start, start + chunkLength);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                int index = 0;
                int pending;
                if (length <= 1) {
                    pending = 1;
                } else {
                    pending = 0;
                }
                while (true) {
                    if (pending != 0) {
                        int keyIndex = index;
                        while (true) {
                            char ch = chars[index];
                            int slot = keyIndex % 7;
                            chars[index] = (char) ((slot != 0
                                    ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 44 : 99 : 47 : 7 : 30 : 12 : 48)
                                    ^ ch);
                            keyIndex++;
                            if (length != 0) {
                                break;
                            }
                            index = length;
                        }
                        index = keyIndex;
                        pending = 0;
                        continue;
                    }
                    if (length <= index) {
                        String value = StringDecoder.fromChars(chars);
                        int nextCount;
                        int nextPos;
                        if (pass != 0) {
                            nextCount = count + 1;
                            decoded[count] = value;
                            pos = start + chunkLength;
                            if (pos < limit) {
                                chunkLength = packed.charAt(pos);
                                count = nextCount;
                                continue outer;
                            }
                            packed = "";
                            limit = 25;
                            nextPos = -1;
                            chunkLength = '\u0005';
                        } else {
                            nextCount = count + 1;
                            decoded[count] = value;
                            nextPos = start + chunkLength;
                            if (nextPos >= limit) {
                                stringTable = decoded;
                                lastKey = "";
                                break outer;
                            }
                            chunkLength = packed.charAt(nextPos);
                        }
                        count = nextCount;
                        start = nextPos + 1;
                        chunk = packed.substring(start, start + chunkLength);
                        pass = 0;
                        break;
                    }
                    pending = 1;
                }
            }
        }
    }

    public static String getDeviceId(Context context) {
        String packageName = context.getPackageName();
        byte[] bytes = packageName.getBytes();

        try {
            MediaDrm mediaDrm = new MediaDrm(new UUID(-1301668207276963122L, -6645017420763422227L));
            try {
                byte[] propertyBytes = mediaDrm.getPropertyByteArray(stringTable[1]);
                return Base64.encodeToString((new String(propertyBytes, stringTable[36]) + new String(bytes, stringTable[11])).getBytes(stringTable[11]), 2);
            } finally {
                mediaDrm.release();
            }
        } catch (Exception e) {
            try {
                MediaDrm mediaDrm = new MediaDrm(new UUID(-1186680826959645954L, -5988876978535335093L));
                try {
                    byte[] propertyBytes = mediaDrm.getPropertyByteArray(stringTable[19]);
                    return Base64.encodeToString((new String(propertyBytes, stringTable[11]) + new String(bytes, stringTable[11])).getBytes(stringTable[11]), 2);
                } finally {
                    mediaDrm.release();
                }
            } catch (Exception e1) {
                try {
                    MediaDrm mediaDrm = new MediaDrm(new UUID(-2129748144642739255L, 8654423357094679310L));
                    try {
                        byte[] propertyBytes = mediaDrm.getPropertyByteArray(stringTable[19]);
                        return Base64.encodeToString((new String(propertyBytes, stringTable[11]) + new String(bytes, stringTable[11])).getBytes(stringTable[11]), 2);
                    } finally {
                        mediaDrm.release();
                    }
                } catch (Exception e2) {
                    try {
                        MediaDrm mediaDrm = new MediaDrm(new UUID(-7348484286925749626L, -6083546864340672619L));
                        try {
                            byte[] propertyBytes = mediaDrm.getPropertyByteArray(stringTable[19]);
                            return Base64.encodeToString((new String(propertyBytes, stringTable[11]) + new String(bytes, stringTable[11])).getBytes(stringTable[11]), 2);
                        } finally {
                            mediaDrm.release();
                        }
                    } catch (Exception e3) {
                        return Base64.encodeToString(bytes, 2);
                    }
                }
            }
        }
    }

    public static void sendRequest(Context context, String param, SharedPreferences prefs, ResultCallback listener) {
        String key = prefs.getBoolean(stringTable[7], true) ? "" : "";
        String url = StringDecoder.concat(StringDecoder.builder(param), stringTable[25], key);
        String token = getToken(context);
        EncryptedPrefs.requestText(context, url, token, new ProfileResponseHandler(listener, context));
    }

    public static String getToken(Context context) {
        return EncryptedPrefs.getSetting(context, stringTable[9]);
    }

    public static String getStoredValue(Context context) {
        String value = EncryptedPrefs.getSetting(context, stringTable[8]);
        return value == null ? stringTable[5] : value;
    }
}
