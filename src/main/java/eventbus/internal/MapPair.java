package eventbus.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * a pair of objects, one of which is picked as a map by {@link #pickMap(boolean)}
 */

public final class MapPair {
    public final Object primaryMap;
    public final Object secondaryMap;

    public MapPair() {
        this.primaryMap = new HashMap();
        this.secondaryMap = new HashMap();
    }

    public MapPair(EventDispatcher primaryMap, Object secondaryMap) {
        this.primaryMap = primaryMap;
        this.secondaryMap = secondaryMap;
    }

    /**
     * Returns secondaryMap when backEnd is true, otherwise primaryMap. The cast throws
     * ClassCastException if the chosen object is not a Map.
     */
    public final Map pickMap(boolean backEnd) {
        return (Map) (backEnd ? this.secondaryMap : this.primaryMap);
    }
}
