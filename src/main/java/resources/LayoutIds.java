package resources;

import com.obrevik.budapest13.R;

/** The view ids that the bindings of this package's callers look up. */
public final class LayoutIds {
    public static final int titleView = R.id.titleView;
    public static final int imageView = R.id.imageView;
    public static final int iconView = R.id.iconView;
    public static final int subtitleView = R.id.subtitleView;
    public static final int textView = R.id.textView;
    public static final int vehicleIsDefault = R.id.vehicleIsDefault;
    public static final int vehicleDefault = R.id.vehicleDefault;
    public static final int carousel = R.layout.banner_carousel;
    public static final int cardImage = R.layout.banner_card;

    private LayoutIds() {}
}
