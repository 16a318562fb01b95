/*
 * One static int read across the code; it starts at zero.
 */
package app.api;

/**
 * The always-0 guard read before loops and early returns. At 0 every loop runs in full and every
 * early return is taken.
 */
public class ControlFlags {
    public static int value;
}
