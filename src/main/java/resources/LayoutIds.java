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
    public static final int fab = R.id.fab;
    public static final int emptyText = R.id.emptyText;
    public static final int recyclerView = R.id.recyclerView;
    public static final int guideline = R.id.guideline;
    public static final int cityDropdown = R.id.cityDropdown;
    public static final int cityLayout = R.id.cityLayout;
    public static final int searchButton = R.id.searchButton;
    public static final int nameInput = R.id.nameInput;
    public static final int nameLayout = R.id.nameLayout;
    public static final int emailInput = R.id.emailInput;
    public static final int emailLayout = R.id.emailLayout;
    public static final int submitButton = R.id.submitButton;
    public static final int agreeCheckBox = R.id.agreeCheckBox;
    public static final int countryLayout = R.id.countryLayout;
}
