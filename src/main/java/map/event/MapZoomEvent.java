/*
 * Pairs a map view with a zoom level kept as a double, so fractional levels are preserved; both
 * fields are public and mutable, and toString prints them.
 */
package map.event;

import org.osmdroid.views.MapView;

/**
 * Event being fired when the map is zoomed.
 */
public final class MapZoomEvent {

    public MapView source;
    public double zoomLevel;

    public MapZoomEvent(MapView source, final double zoomLevel) {
        this.source = source;
        this.zoomLevel = zoomLevel;
    }

    @Override
    public final String toString() {
        return "ZoomEvent [source=" + source + ", zoomLevel=" + zoomLevel + "]";
    }

}
