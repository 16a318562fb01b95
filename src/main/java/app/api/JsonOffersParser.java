package app.api;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.StringDecoder;

public final class JsonOffersParser implements ResponseListener {
    public static final String[] strings;
    public final Context context;
    public final ResultCallback listener;

    // Decodes the packed string table chunk by chunk
    static {
        String[] decoded = new String[16];
        String packed = "";
        int limit = 95;
        int pos = -1;
        char chunkLength = '\u000b';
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
                                    ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 8 : 43 : 13 : 11 : 73 : 51 : 9));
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
                            limit = 10;
                            nextPos = -1;
                            chunkLength = '\u0003';
                        } else {
                            nextCount = count + 1;
                            decoded[count] = value;
                            nextPos = start + chunkLength;
                            if (nextPos >= limit) {
                                strings = decoded;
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

    @Override
    public void onResponse(JSONObject response) {
        // Shared control flag that steers the loop below
        int flag = StatsReporter.debugFlag;
        try {
            String appsConsent = response.getString(strings[5]);
            JSONArray offers = response.getJSONArray(strings[13]);
            OfferCache.ownAppOffers = new ArrayList<>();
            ArrayList<HashMap<String, String>> regularOffers = new ArrayList<>();
            int index = 0;
            while (index < offers.length()) {
                JSONObject offer = offers.getJSONObject(index);
                String productRefId = offer.optString(strings[10]);
                skip: {
                    if (!appsConsent.contains("" + productRefId + "")) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put(strings[11], offer.optString(strings[1]));
                        params.put(strings[3], offer.optString(strings[4]));
                        params.put(strings[12], offer.optString(strings[0]));
                        params.put(strings[15], offer.optString(strings[2]));
                        String urlLand = offer.optString(strings[7]);
                        int isOurApp = offer.optInt(strings[8]);
                        if (isOurApp == 1) {
                            params.put(strings[14], urlLand);
                            Uri uri = Uri.parse(urlLand);
                            String referId = uri.getQueryParameter(strings[9]);
                            if (referId != null) {
                                boolean installed = AdSdk.isAppInstalled(this.context, referId);
                                if (!installed) {
                                    OfferCache.ownAppOffers.add(params);
                                }
                            }

                            if (flag == 0) {
                                break skip;
                            }
                        }

                        urlLand = urlLand.replace("", strings[6] + productRefId + "");
                        params.put(strings[14], urlLand);
                        regularOffers.add(params);
                    }
                }

                ++index;
                if (flag != 0) {
                    break;
                }
            }

            HashMap<String, ArrayList<HashMap<String, String>>> merged = new HashMap<>();
            merged.put("", OfferCache.ownAppOffers);
            merged.put("", regularOffers);
            this.listener.onGrouped(merged);
            return;
        } catch (Exception e) {
            StringDecoder.reportError(e, StringDecoder.builder(""), listener, 0);
        }
    }

    public JsonOffersParser(Context context, ResultCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onFailure(int statusCode, String response) {
        this.listener.onFailure(statusCode, response);
    }
}
