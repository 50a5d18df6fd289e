package app.resources2;

import com.obrevik.budapest13.R;

/** The drawables that the vignette screens name. */
public final class Drawables {
    public static final int backIcon = R.drawable.ic_arrow_back;
    public static final int selectorBackgroundActive = R.drawable.vignette_selector_active;
    public static final int selectorBackgroundInactive = R.drawable.vignette_selector_inactive;
    public static final int vignetteIcon = R.drawable.vignette_placeholder;
    public static final int addVehicleIcon = R.drawable.vignette_add_vehicle;

    private Drawables() {}
}
