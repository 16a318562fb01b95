/*
 * Holds only the empty DlinkListener interface, a type with no methods.
 */
package com.syvatia.zed.helper;

/**
 * Referral (dynamic) link helper of Refs; its listener declares no callbacks.
 */
public class Dlink {
    public interface DlinkListener {
    }
}
