/* Stand-in for the Persona.ly SDK (not served here): the part the embedded copy (persona.sdk, ly.persona.sdk)
   calls, only the called members. It has no ad server: a session is granted for a non-empty app id. */
package persona.sdk.model;

import java.util.ArrayList;
import java.util.List;

public class ParamMap<K, V> {
    public final List<Entry> entries = new ArrayList<>();

    public class Entry {
        public K key;
        public V value;
    }
}
