/*
 * Static holder for a game list, null until a list is first stored.
 */
package app.api;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The last game list that GameListHandler parsed.
 */
public final class GameCache {
    public static ArrayList<HashMap<String, String>> games;
}
