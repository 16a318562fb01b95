/*
 * Decodes a small table of keys at class load and forwards download data to the UpdateManager's
 * result callback. Each received string goes unchanged to manager.listener.onSuccess.
 */
package app.api;

import app.util.StringDecoder;

public class ResultHandler implements DownloadProgressListener {

    public static final String[] keys;

    static {
        // Cuts the packed text into parts and XOR-decodes each one.
        String[] decoded = new String[2];
        char partLength = '\u0010';
        int offset = -1;
        int count = 0;
        // The packed text holds length-prefixed parts. The first part starts at 0 with length 16,
        // and the character after each part gives the next part's length, so the second part
        // starts at 17.
        decode: while (true) {
            int start = offset + 1;
            char[] chars = StringDecoder.sliceChars(start, partLength,
                    "",
                    start);
            int length = chars.length;
            int pos = 0;
            int pending;
            // Both branches reach the XOR step. A part longer than one character starts with
            // pending 0, fails the end check because pos is 0, and then sets pending below.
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
                        chars[pos] = (char) (ch ^ (slot != 0
                                ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 52 : 57 : 42 : 38 : 39 : 118 : 45));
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
                    int nextCount = count + 1;
                    decoded[count] = value;
                    offset = start + partLength;
                    // Another part follows until the position after a part reaches 53. Once it
                    // does, the two decoded slots become keys.
                    if (offset < 53) {
                        partLength = ""
                                .charAt(offset);
                        count = nextCount;
                        break;
                    }
                    keys = decoded;
                    break decode;
                }
                pending = 1;
            }
        }
    }

    public final UpdateManager manager;

    public ResultHandler(UpdateManager handler) {
        this.manager = handler;
    }

    @Override
    public void onData(String result) {
        manager.listener.onSuccess(result);
    }
}
