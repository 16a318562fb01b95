/*
 * Builds a table of 42 strings when the class loads by unmasking character chunks, and keeps a
 * static map from keys to JSON text that the other methods read through lookup. parseEntries and
 * findValues parse a cached JSON array of records and pull out fixed fields plus name/value pairs
 * from a parameter list nested as a JSON string in each record. saveRecords puts new records ahead
 * of those already kept in the default shared preferences, under a key joined from a table string
 * and a stored device value. getNextRefreshTime turns a cached offset into an absolute time.
 */
package app.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.StringDecoder;

/**
 * Helper class for reading values from an in-memory cache and storing records in preferences.
 */
public class ConfigStore {
    public static final String[] STRINGS;
    public static final HashMap<String, String> cache;

    static {
        // The loop fills one slot per chunk, so the chunks of both sources together must not
        // exceed 42 or an ArrayIndexOutOfBoundsException aborts class loading.
        final String[] strings = new String[42];
        int count = 0;
        // Length-prefixed XOR-masked chunks; a second source follows once the first is used up
        String packed = "";
        int packedLength = 284;
        int chunkLength = 3;
        int start = 0;
        boolean lastSource = false;
        while (true) {
            final char[] chars = packed.substring(start, start + chunkLength).toCharArray();
            int j = 0;
            do {
                // The mask position restarts at 0 for each chunk and repeats every 7 characters.
                final int k = j % 7;
                // Positions 0 to 4 use 115, 108, 37, 124 and 64, and positions 5 and 6 both use
                // 122.
                chars[j] = (char) (chars[j] ^ (k != 0
                        ? k != 1 ? k != 2 ? k != 3 ? k != 4 ? 122 : 64 : 124 : 37 : 108 : 115));
                j++;
            } while (j < chars.length);
            strings[count++] = StringDecoder.intern(chars);
            final int next = start + chunkLength;
            // The character right after a chunk holds the length of the following chunk, and that
            // chunk starts one character later.
            if (next < packedLength) {
                chunkLength = packed.charAt(next);
                start = next + 1;
            } else if (!lastSource) {
                packed = "";
                packedLength = 11;
                chunkLength = 5;
                start = 0;
                lastSource = true;
            } else {
                break;
            }
        }
        STRINGS = strings;
        cache = new HashMap<>();
    }

    /**
     * Returns the locally cached data for the specified key
     *
     * @param key The key used to save data.
     *
     * @return The data that could have been saved before. Returns {@code null} if no value exists
     * for the key.
     */
    public static String lookup(final String key) {
        // Returns null both for a missing key and for a key stored with a null value.
        if (cache.containsKey(key)) {
            return cache.get(key);
        }
        return null;
    }

    /**
     * Stores the given records in the default preferences, ahead of the records already stored there.
     *
     * @param context A context for accessing android mechanisms
     * @param array   A Json array
     */
    @SuppressLint("ApplySharedPref")
    public static void saveRecords(final Context context, final JSONArray array) {

        final String key = STRINGS[1] + DeviceIdHelper.getStoredValue(context);
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        final String olds = preferences.getString(key, null);

        /*
         * Add the newly retrieved values before the existing old ones.
         */

        final JSONArray result = new JSONArray();

        // Copying the new records first puts them at the front, so new [a, b] and stored [c]
        // become [a, b, c], and duplicates are kept. If any element can't be read, the method
        // returns before anything is written.
        try {
            for (int i = 0; i < array.length(); i++) {
                result.put(array.get(i));
            }
        } catch (JSONException e) {
            return;
        }

        try {
            // If the stored text is not a valid JSON array, the exception is caught and the stored
            // value stays unchanged.
            JSONArray oldArray = new JSONArray();
            if (olds != null) {
                oldArray = new JSONArray(olds);
            }
            for (int i=0; i < oldArray.length(); i++) {
                result.put(oldArray.get(i));
            }
            // commit writes synchronously, which is why the lint warning about apply is
            // suppressed.
            preferences.edit().putString(key, result.toString()).commit();
        } catch (JSONException ignored) {

        }
    }

    /**
     * Returns one map per record that parses. A record whose fields or parameter list fail to
     * parse is skipped on its own. A missing cache entry or unparseable top-level text gives an
     * empty list, never null.
     */
    public static ArrayList<HashMap<String, String>> parseEntries(String key) {
        ArrayList<HashMap<String, String>> packs = new ArrayList<>();
        try {
            final String response = ConfigStore.lookup(key);
            if (response == null) {
                return packs;
            }
            final JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    HashMap<String, String> map = new HashMap<>();
                    JSONObject json = jsonArray.getJSONObject(i);
                    // The parameter list is stored as JSON text inside the record, so it is parsed
                    // a second time.
                    JSONArray params = new JSONArray(json.getString(STRINGS[6]));
                    map.put(STRINGS[3], json.getString(STRINGS[3]));
                    map.put(STRINGS[4], json.getString(STRINGS[4]));
                    // These two fields are copied under different names than they are read from.
                    map.put(STRINGS[12], json.getString(STRINGS[19]));
                    map.put(STRINGS[32], json.getString(STRINGS[33]));
                    for (int j = 0; j < params.length(); j++) {
                        JSONObject jObject = params.getJSONObject(j);
                        // Each parameter's name becomes a map key. A parameter whose name matches
                        // a fixed field written above replaces that field's value.
                        map.put(jObject.getString(STRINGS[22]), jObject.getString(STRINGS[40]));
                    }
                    packs.add(map);
                } catch (Exception ignored) {

                }
            }
        } catch (Exception ignored) {

        }
        return packs;
    }

    /**
     * The parameter cache shadows the static map and is only the key passed to lookup. Every
     * record whose id matches is searched. For a requested name found more than once, the last
     * match wins. Names that are never found are left out of the result.
     */
    public static HashMap<String, String> findValues(String cache, String id, String[] keys) {
        HashMap<String, String> values = new HashMap<>();
        try {
            final String response = ConfigStore.lookup(cache);
            if (response == null) {
                return values;
            }
            final JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject json = jsonArray.getJSONObject(i);
                    if (json.getString(STRINGS[3]).equals(id)) {
                        JSONArray params = new JSONArray(json.getString(STRINGS[6]));
                        for (String key : keys) {
                            for (int j = 0; j < params.length(); j++) {
                                JSONObject jObject = params.getJSONObject(j);
                                if (jObject.getString(STRINGS[22]).equals(key)) {
                                    values.put(key, jObject.getString(STRINGS[40]));
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {

                }
            }
        } catch (Exception ignored) {

        }
        return values;
    }

    public static long getNextRefreshTime() {
        final String expiry = ConfigStore.lookup(STRINGS[18]);

        if (expiry == null) {
            // getTimeInMillis is epoch time whatever the zone, so without a cached value this is
            // simply the current time.
            return Calendar.getInstance(TimeZone.getTimeZone(STRINGS[15])).getTimeInMillis();
        } else {

            final long c = System.currentTimeMillis();
            // The cached value is an offset from now, so "60000" gives the current time plus one
            // minute. A non-numeric value throws NumberFormatException, which is not caught here.
            return Long.parseLong(expiry) + c;
        }
    }
}
