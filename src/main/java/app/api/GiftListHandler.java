package app.api;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.StringDecoder;

public final class GiftListHandler implements ResponseListener {
    public final ResultCallback listener;

    public GiftListHandler(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(int code, String message) {
        listener.onFailure(code, message);
    }

    @Override
    public void onResponse(JSONObject response) {
        int mode = ControlFlags.value;

        try {
            listener.onSuccess(response.getString(keys[4]));

            JSONArray items = response.getJSONArray(keys[8]);

            ArrayList<HashMap<String,String>> rows = new ArrayList<HashMap<String,String>>();

            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);

                HashMap<String, String> map = new HashMap<String, String>();
                map.put(keys[22], item.getString(keys[17]));
                map.put(keys[2], item.getString(keys[18]));
                map.put(keys[5], item.getString(keys[14]));
                map.put(keys[21], item.getString(keys[9]));

                JSONArray children = item.getJSONArray(keys[20]);

                for(int j = 0; j < children.length();j++){
                    JSONObject child = children.getJSONObject(j);
                    String value = child.getString(keys[11])
                            +keys[6]+child.getString(keys[12])
                            +keys[0]+child.getString(keys[7])
                            +keys[0]+child.getString(keys[13]);
                    map.put(String.valueOf(j), value);
                    if (mode != 0) break;
                }

                rows.add(map);
                if (mode != 0) break;
            }

            JSONArray extras = response.getJSONArray(keys[10]);

            HashMap<String, String> row = new HashMap<String, String>();
            for(int i = 0; i < extras.length();i++){
                JSONObject extra = extras.getJSONObject(i);

                row.put(String.valueOf(i),
                                extra.getString(keys[16])
                                + keys[19]
                                +extra.getString(keys[1])
                                +keys[3]
                                +extra.getString(keys[15])
                );
                if (mode != 0) break;
            }
            rows.add(row);

            listener.onList(rows);
        }catch(Exception e){
            StringDecoder.reportError(e, StringDecoder.builder(""), listener, 0);
        }
    }

    public static final String[] keys;

    static {
        // Cuts two packed texts into parts and XOR-decodes each one.
        String[] decoded = new String[23];
        String packed = "";
        int packedLength = 132;
        int offset = -1;
        char partLength = '\u0002';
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
                            chars[pos] = (char) ((slot != 0
                                    ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 55 : 48 : 2 : 63 : 88 : 74
                                    : 109) ^ ch);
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
                            packedLength = 9;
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
