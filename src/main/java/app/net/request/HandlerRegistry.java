/*
 * Builds one instance of each of the seven request interceptors at construction and stores them in
 * a SparseArray keyed by fixed integer slots.
 */
package app.net.request;

import android.util.SparseArray;

public class HandlerRegistry {

    /**
     * Keys run from 0 to 6 without gaps, so the array, presized for 10 entries, holds every
     * handler without growing.
     */
    private static final int REQUEST_ID = 0;
    private static final int OFFER_TYPE = 1;
    private static final int TRANSACTION = 2;
    private static final int SIGNATURE = 3;
    private static final int COMPLETED = 4;
    private static final int READY = 5;
    private static final int AETMSD = 6;

    public final SparseArray<RequestInterceptor> handlers = new SparseArray<>(10);


    public HandlerRegistry() {
        handlers.put(REQUEST_ID, new RequestIdInterceptor());
        handlers.put(OFFER_TYPE, new OfferTypeHandler());
        handlers.put(TRANSACTION, new TransactionHandler());
        handlers.put(SIGNATURE, new SignatureHandler());
        handlers.put(COMPLETED, new CompletedFlagHandler());
        handlers.put(READY, new ReadyFlagHandler());
        handlers.put(AETMSD, new AetmsdHandler());
    }
}
