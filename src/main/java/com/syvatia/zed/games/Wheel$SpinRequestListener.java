package com.syvatia.zed.games;

/**
 * The screen whose load request WheelConfirmListener retries (loadWheelData's -9 retry dialog).
 */
public class Wheel$SpinRequestListener {
    public final Wheel this$0;

    public Wheel$SpinRequestListener(Wheel wheel) {
        this.this$0 = wheel;
    }
}
