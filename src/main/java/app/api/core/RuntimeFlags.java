package app.api.core;

/** Flag read by APIOffers; nothing sets it, so it stays 0. */
public class RuntimeFlags {
    public static int mode;
}
