/*
 * Static wrappers around String and StringBuilder, plus a few logging and TextView helpers. Many
 * methods are pure aliases that forward to one base method, so a change to fromChars, sliceChars,
 * builder or concat reaches every alias at once.
 */
package app.util;

import android.util.Log;
import android.widget.TextView;

import app.api.ResultCallback;

/**
 * Plain String and StringBuilder helpers that the code calls under many names.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    /** new String(chars), interned. */
    public static String fromChars(char[] chars) {
        // intern makes equal contents return one shared instance, so results can be compared with
        // ==.
        return new String(chars).intern();
    }

    public static String charsToString(char[] chars) {
        return fromChars(chars);
    }

    public static String decode(char[] chars) {
        return fromChars(chars);
    }

    public static String intern(char[] chars) {
        return fromChars(chars);
    }

    public static String asString(char[] chars) {
        return fromChars(chars);
    }

    /** The chars of source from index from up to start + length. */
    public static char[] sliceChars(int start, char length, String source, int from) {
        // The end is start + length, with the char widened to int: start 2, length 3, from 1 on
        // "abcdef" gives "bcde"; an end past the string or before from throws
        // StringIndexOutOfBoundsException.
        return source.substring(from, start + length).toCharArray();
    }

    public static char[] slice(int start, char length, String source, int from) {
        return sliceChars(start, length, source, from);
    }

    public static char[] charsOf(int start, char length, String source, int from) {
        return sliceChars(start, length, source, from);
    }

    public static char[] chunk(int start, char length, String source, int from) {
        return sliceChars(start, length, source, from);
    }

    /** new StringBuilder(s). */
    public static StringBuilder builder(String s) {
        // A null s throws NullPointerException.
        return new StringBuilder(s);
    }

    public static StringBuilder newBuilder(String s) {
        return builder(s);
    }

    public static StringBuilder getTag(String s) {
        return builder(s);
    }

    public static StringBuilder prefix(String s) {
        return builder(s);
    }

    public static StringBuilder newMessage(String s) {
        return builder(s);
    }

    public static StringBuilder text(String s) {
        return builder(s);
    }

    /**
     * Overloads decode(char[]) but returns a builder, not an interned String.
     */
    public static StringBuilder decode(String s) {
        return builder(s);
    }

    public static StringBuilder startWith(String s) {
        return builder(s);
    }

    public static StringBuilder builderOf(String s) {
        return builder(s);
    }

    public static StringBuilder prepare(String s) {
        return builder(s);
    }

    /** a followed by b. */
    public static StringBuilder concat(String a, String b) {
        // Both parts stay in the builder returned; a null b appends "null".
        return builder(a).append(b);
    }

    public static String concat(StringBuilder sb, String a, String b) {
        // Appends to the caller's builder and returns its contents, so sb keeps the added text.
        return sb.append(a).append(b).toString();
    }

    public static String decrypt(StringBuilder sb, String a, String b) {
        return concat(sb, a, b);
    }

    /** Appends the exception's message and reports it to the callback as a failure with code. */
    public static void reportError(Exception e, StringBuilder sb, ResultCallback callback, int code) {
        // A null message appends "null"; sb keeps the text after the call.
        sb.append(e.getMessage());
        callback.onFailure(code, sb.toString());
    }

    public static void logError(Exception e, StringBuilder sb, ResultCallback callback, int code) {
        reportError(e, sb, callback, code);
    }

    public static String wrap(String message) {
        return message;
    }

    /** Logs message at Log.DEBUG (level 0) or Log.INFO. */
    public static void log(int level, int type, CharSequence message, boolean toFile) {
        // Any level other than 0 logs at INFO; the tag is fixed.
        Log.println(level == 0 ? Log.DEBUG : Log.INFO, "AdColony", String.valueOf(message));
    }

    /** Shows "remaining/total". */
    public static void setCountText(int remaining, int total, TextView view) {
        // 3 and 10 show "3/10".
        view.setText(remaining + "/" + total);
    }

    /** Shows the cost of steps at unitCost each. */
    public static void setCostText(int steps, int unitCost, TextView view) {
        // 4 steps at 25 show "100"; the int product wraps past Integer.MAX_VALUE.
        view.setText(String.valueOf(steps * unitCost));
    }
}
