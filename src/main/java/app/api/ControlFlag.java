package app.api;

/**
 * The always-0 guard read before loops and early returns (also read as FlowControl.flag and
 * Databases1.mode, now pointed here). At 0 every loop runs in full and every early return is taken.
 */
public class ControlFlag {
    public static int value;
}
