/*
 * Holds a ResultCallback owner paired with a tag string, both fixed by the constructor.
 */
package app.api;

public final class ClientTag {
	
    public final String tag;
    public final ResultCallback owner;
	
    public ClientTag(ResultCallback owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }
}
