/*
 * Holds four drawable resource ids, copied from R.drawable once in the static initializer when the
 * class is first used, so callers read these fields instead of R.
 */
package app.contactdetails.ui;

/**
 * Drawable resource ids used by this module.
 */
public final class DrawableIds {
    public static final int iconResId;
    public static final int bannerResId;
    public static final int badgeResId;
    public static final int placeholderResId;

    static {
        iconResId = R.drawable.icon_medium_orange;
        bannerResId = R.drawable.image_placeholder_wide;
        badgeResId = R.drawable.badge_gradient_small;
        placeholderResId = R.drawable.image_placeholder_tall;
    }
}
