/*
 * Process-wide static holder for one offer-list request: every field is shared state, so a new
 * request overwrites what the last one left, and readers see whatever was written most recently.
 */
package app.api.core;

import org.json.JSONObject;

/**
 * Values of the current offer-list request: APIOffers fills them, AdConfigLoader and ListParser
 * put them into the offer URL and the rows.
 */
public class ApiSession {
    /** Keys and texts of this holder (hidden text): nothing fills them, so every entry is null. */
    public static final String[] strings = new String[12];
    public static String userValue;
    public static String deviceValue;
    public static String keyValue;
    public static String regionValue;
    /**
     * Stays 0 until set, just as the String fields stay null.
     */
    public static float rewardMultiplier;
    /** The reply of the first request; rows whose id it contains are left out. */
    public static String excludedIds;

    /** The value of one field of an offer; "" when the offer has no such field. */
    public static String readValue(JSONObject item, String key) {
        return item.optString(key);
    }
}
