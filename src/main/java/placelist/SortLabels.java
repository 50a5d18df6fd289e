package placelist;

import com.obrevik.budapest13.R;

/**
 * String resource ids of the place list's sort options and of the place details and rating texts.
 */
public final class SortLabels {
    public static final int sortByName = R.string.places_sort_by_name;
    public static final int sortByRating = R.string.places_sort_by_rating;
    public static final int sortByDistance = R.string.places_sort_by_distance;
    public static final int noRating = R.string.places_no_rating;
    public static final int submit_rating = R.string.places_submit_rating;
    public static final int placesListDistanceInKm = R.string.places_distance_in_km;
    public static final int placeDetailTab = R.string.places_place_details;
    public static final int PLACE_DETAILS = R.string.places_place_details;

    private SortLabels() {
    }
}
