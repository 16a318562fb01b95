/*
 * Keeps the app's own offers as one static list of string maps, shared by whoever sets and reads
 * it; null until first assigned.
 */
package app.api;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Offers for the app's own installable apps, as JsonOffersParser last parsed them.
 */
public final class OfferCache {
    public static ArrayList<HashMap<String, String>> ownAppOffers;
}
