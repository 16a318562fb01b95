/*
 * Builds a reporting URL from a bundle id, a decoded table entry and a source, then sends it
 * through EncryptedPrefs.requestText with the stored token, handing the reply to an
 * HtmlGameListHandler that wraps the caller's listener. The static initializer fills the string
 * table at class load, before any call can use it. debugFlag is a public static that
 * JsonOffersParser reads to steer its offer loop.
 */
package app.api;

import android.content.Context;

import app.util.StringDecoder;

public class StatsReporter {
    /**
     * When nonzero, JsonOffersParser.onResponse stops after the first offer, and own-app offers
     * fall through to the regular offer list as well.
     */
    public static int debugFlag;
    public static final String[] stringTable;

    // Decodes the packed string table chunk by chunk
    static {
        // Reads length-prefixed chunks: the char at each position gives the length of the next
        // chunk, whose chars are XORed with a seven-value key cycled by position mod 7.
        String[] decoded = new String[33];
        String packed = "";
        int limit = 589;
        char chunkLength = '\u0014';
        int pos = -1;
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
                            chars[index] = (char) (ch ^ (slot != 0
                                    ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 27 : 13 : 101 : 19 : 55 : 11
                                    : 60));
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
                            // When the first segment runs past its limit, decoding switches to a
                            // second packed segment with its own limit and first chunk length;
                            // nextPos of -1 makes the next chunk start at 0.
                            packed = "";
                            limit = 38;
                            chunkLength = '\u0011';
                            nextPos = -1;
                        } else {
                            nextCount = count + 1;
                            decoded[count] = value;
                            nextPos = start + chunkLength;
                            // Only the second segment can end the loop, so the table is assigned
                            // once, after both segments have been read.
                            if (nextPos >= limit) {
                                stringTable = decoded;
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

    public static void report(Context context, String bundleId, String source, ResultCallback listener) {
        String url = StringDecoder.concat(StringDecoder.builder(bundleId), stringTable[29], source);
        String token = DeviceIdHelper.getToken(context);
        EncryptedPrefs.requestText(context, url, token, new HtmlGameListHandler(listener));
    }
}
