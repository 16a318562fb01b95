/*
 * Declares an ad type built on BaseAd with PlacementListener callbacks, plus a static string-keyed
 * map of Placement objects shared by all instances.
 */
package persona.sdk;

import java.util.HashMap;
import java.util.Map;

import persona.sdk.listener.PlacementListener;

public class Placement extends BaseAd<Placement, PlacementListener>
{
    public static final Map<String, Placement> placements
            = new HashMap<>();

    @Override
    public boolean hasAds()
    {
        if (PersonaSdk.isInitialized())
        {
            boolean enabled = this.enabled;
        }
        return false;
    }

    @Override
    public void load()
    {

    }

    @Override
    public String getName()
    {
        return null;
    }
}
