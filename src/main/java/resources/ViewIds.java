package resources;

import com.obrevik.budapest13.R;

/** View ids that the bindings in app.ui.binding look up. */
public final class ViewIds {
    public static final int recyclerView = R.id.recyclerView;
    public static final int carousel = R.id.carousel;
    public static final int image = R.id.image;

    private ViewIds() {}
}
