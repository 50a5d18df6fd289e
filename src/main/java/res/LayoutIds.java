package res;

import com.obrevik.budapest13.R;

/** Layout ids that the bindings in app.ui.binding2 inflate. */
public final class LayoutIds {
    public static final int chipFilters = R.layout.chip_filters;
    public static final int item_camera = R.layout.item_camera;
}
