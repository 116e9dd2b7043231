package map.event;

import org.osmdroid.util.GeoPoint;

/**
 * Listener for geo point events on the map.
 */
public interface GeoPointListener {

    /**
     * Receives a geographic point rather than screen pixels.
     */
    void onTap(GeoPoint geoPoint);

    void onLongPress(GeoPoint geoPoint);

}
