package app.api;

import android.content.Context;

import org.json.JSONObject;

import app.util.StringDecoder;

public final class PrefsResponseHandler implements ResponseListener {
    public final Context context;
    public final ResultCallback listener;

    public PrefsResponseHandler(Context context, ResultCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onFailure(int code, String message) {
        listener.onFailure(code, message);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            EncryptedPrefs.putSetting(context, keys[2], response.getString(keys[3]));
            EncryptedPrefs.putSetting(context, keys[0], response.getString(""));
            listener.onSuccess(keys[1]);
        } catch (Exception e) {
            StringDecoder.reportError(e, StringDecoder.builder(""), listener, 0);
        }
    }

    public static final String[] keys;

    static {
        // Cuts two packed texts into parts and XOR-decodes each one.
        String[] decoded = new String[4];
        String packed = "";
        int packedLength = 11;
        int offset = -1;
        char partLength = '\u0003';
        int count = 0;
        decode: while (true) {
            int start = offset + 1;
            String part = packed.substring(start, start + partLength);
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
                        int next = pos;
                        while (true) {
                            char ch = chars[pos];
                            int slot = next % 7;
                            int mask = 10;
                            if (slot != 0) {
                                if (slot != 1) {
                                    if (slot != 2) {
                                        if (slot != 3) {
                                            if (slot != 4 && slot == 5) {
                                                mask = 32;
                                            }
                                        } else {
                                            mask = 73;
                                        }
                                    } else {
                                        mask = 103;
                                    }
                                } else {
                                    mask = 110;
                                }
                            } else {
                                mask = 27;
                            }
                            chars[pos] = (char) (ch ^ mask);
                            next++;
                            if (length != 0) {
                                break;
                            }
                            pos = length;
                        }
                        pos = next;
                        pending = 0;
                        continue;
                    }
                    if (length <= pos) {
                        String value = StringDecoder.fromChars(chars);
                        int nextCount;
                        int end;
                        if (phase != 0) {
                            nextCount = count + 1;
                            decoded[count] = value;
                            offset = start + partLength;
                            if (offset < packedLength) {
                                partLength = packed.charAt(offset);
                                count = nextCount;
                                continue decode;
                            }
                            packed = "";
                            packedLength = 12;
                            end = -1;
                            partLength = '\u0004';
                        } else {
                            nextCount = count + 1;
                            decoded[count] = value;
                            end = start + partLength;
                            if (end >= packedLength) {
                                keys = decoded;
                                break decode;
                            }
                            partLength = packed.charAt(end);
                        }
                        count = nextCount;
                        start = end + 1;
                        part = packed.substring(start, start + partLength);
                        phase = 0;
                        break;
                    }
                    pending = 1;
                }
            }
        }
    }
}
