/*
 * Pairs the map view that scrolled with the x and y values given at construction; all three fields
 * are public and mutable, and toString prints them.
 */
package map.event;

import org.osmdroid.views.MapView;

/**
 * Event being fired when the map is scrolled.
 *
 */
public final class MapScrollEvent  {

    public MapView source;
    public int x;
    public int y;

    public MapScrollEvent(MapView source, final int x, final int y) {
        this.source = source;
        this.x = x;
        this.y = y;
    }

    @Override
    public final String toString() {
        return "ScrollEvent [source=" + source + ", x=" + x + ", y=" + y + "]";
    }

}
