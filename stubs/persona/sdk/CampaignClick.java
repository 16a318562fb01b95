/* Stand-in for the Persona.ly SDK (not served here): the part the embedded copy (persona.sdk, ly.persona.sdk)
   calls, only the called members. It has no ad server: a session is granted for a non-empty app id. */
package persona.sdk;

/** A campaign click: its campaign id and tracking URL. */
public class CampaignClick {
    public String campaignId;
    public String trackingUrl;
}
