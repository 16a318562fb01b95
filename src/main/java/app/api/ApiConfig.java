/*
 * A single static flag shared across the process, false until set.
 */
package app.api;

/**
 * Flipped by SubmitClickListener behind the always-0 guard.
 */
public final class ApiConfig {
    public static boolean networkChecked;
}
