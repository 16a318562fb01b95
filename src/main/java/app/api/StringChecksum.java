package app.api;

import app.util.StringDecoder;

/**
 * Utility class for computing byte-sum based checksums and
 * encoding or decoding messages with a shared key.
 */
public class StringChecksum {

    /**
     * Numeric constants, decoded when the class loads.
     */
    public static final String[] keys;

    static {
        String[] decoded = new String[2];
        int offset = -1;
        char segment = '\u0002';
        int count = 0;
        outer: while (true) {
            int start = offset + 1;
            char[] chars = StringDecoder.chunk(start, segment, "", start);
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
                        int mask = 87;
                        if (mod != 0) {
                            if (mod != 1) {
                                if (mod != 2) {
                                    if (mod != 3) {
                                        if (mod != 4) {
                                            if (mod != 5) {
                                                mask = 81;
                                            }
                                        } else {
                                            mask = 58;
                                        }
                                    } else {
                                        mask = 68;
                                    }
                                } else {
                                    mask = 14;
                                }
                            } else {
                                mask = 119;
                            }
                        }
                        chars[pos] = (char) (ch ^ mask);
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
                    int next = count + 1;
                    decoded[count] = value;
                    offset = start + segment;
                    if (offset < 5) {
                        segment = "".charAt(offset);
                        count = next;
                        break;
                    }
                    keys = decoded;
                    break outer;
                }
                pending = 1;
            }
        }
    }

    /**
     * Compute simple checksum by summing all byte values of the string.
     *
     * @param input String to compute checksum for.
     * @return Integer sum of all bytes in the string.
     */
    public static int byteSum(String input) {
        byte[] bytes = input.getBytes();
        int total = 0;
        for (byte b : bytes)
            total += b;
        return total;
    }

    /**
     * Decode a string encoded by adding byteSum + position for each character.
     *
     * @param key      Base key string.
     * @param encoded  Encoded string to decode.
     * @param useKey   Flag to add extra value from keys[0].
     * @return Decoded original string.
     */
    public static String decodeSum(String key, String encoded, boolean useKey) {
        String[] tokens = encoded.split("");
        byte[] data = new byte[tokens.length];

        int base = byteSum(key);
        if (useKey)
            base += Integer.parseInt(keys[0]); // add the number held in keys[0]

        for (int i = 0; i < tokens.length; i++) {
            int num = Integer.parseInt(tokens[i]);
            data[i] = (byte) (num - base - i);
        }
        return new String(data);
    }

    /**
     * Encode a string by summing each byte plus byteSum + position.
     *
     * @param key     Base key string.
     * @param message Message string to encode.
     * @param useKey  Flag to add extra value from keys[1].
     * @return Encoded string with numbers separated by delimiter.
     */
    public static String encodeSum(String key, String message, boolean useKey) {
        byte[] bytes = message.getBytes();
        StringBuilder out = new StringBuilder();

        int base = byteSum(key);
        if (useKey)
            base += Integer.parseInt(keys[1]); // add the number held in keys[1]

        for (int i = 0; i < bytes.length; i++) {
            int value = bytes[i] + base + i;
            out.append(value).append("");
        }

        String result = out.toString();
        return result.substring(0, result.length() - 1); // remove trailing separator
    }
}
