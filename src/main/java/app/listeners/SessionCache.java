/*
 * Static maps shared by the whole process; values are untyped, so readers must cast what they take
 * out.
 */
package app.listeners;

import java.util.HashMap;

/**
 * Lists and data cached for the session; logout and "clear cache" replace both maps.
 */
public final class SessionCache {
 public static HashMap<String, Object> listCache = new HashMap<>();
 public static HashMap<String, Object> dataCache = new HashMap<>();
}
