package maps2;

import com.google.android.gms.maps.model.LatLng;

import com.google.maps.android.geometry.Point;

/**
 * Essentially the same as Web Mercator or EPSG:3857.
 */
public class MercatorProjection {

    /**
     * Edge length of the square world; both axes scale by it, so (worldSize/2, worldSize/2) maps
     * to 0°, 0°.
     */
    final double worldSize;

    /**
     * Constructor for creating projection with a specific world size
     *
     * @param worldSize Size of the world coordinate system
     */
    public MercatorProjection(double worldSize) {
        this.worldSize = worldSize;
    }

    /**
     * Converts a x,y point in world coordinate system to a LatLng point.
     * Coordinates range from 0 to world size.
     */
    public LatLng pointToLatLng(Point worldPoint) {
        // Longitude is linear in x: x = 0 gives -180°, x = worldSize gives 180°.
        double x = worldPoint.x / worldSize - 0.5;
        double lng = x * 360;

        double y = worldPoint.y / worldSize;
        // Inverse of latLngToPoint: y = worldSize/2 gives atan(1) = π/4, so lat = 90 - 90 = 0.
        double lat = 90 - 360 * Math.atan(Math.exp((y - 0.5) * (2 * Math.PI))) / Math.PI;

        return new LatLng(lat, lng);
    }

    /**
     * Converts a LatLng point to a x,y point in world coordinate system.
     * Coordinates range from 0 to world size.
     */
    public Point latLngToPoint(LatLng latlng) {
        double x = latlng.longitude / 360 + .5;

        // Smaller y is further north. At ±90° latitude the log is infinite, so the poles have no
        // finite y.
        double sinY = Math.sin(Math.toRadians(latlng.latitude));
        double y = 0.5 * Math.log((1 + sinY) / (1 - sinY)) / -(2 * Math.PI) + .5;

        return new Point(x * worldSize, y * worldSize);
    }
}
