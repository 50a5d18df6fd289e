/*
 * Constants copying four drawable ids from the generated R class; each field holds the same int as
 * its R entry.
 */
package app.billing3;

import com.obrevik.budapest13.R;

/** Drawable resource ids. */
public final class DrawableIds {
    public static final int iconPrimary = R.drawable.ic_billing;

    public static final int iconSecondary = R.drawable.icon_back_white;

    public static final int iconAccent = R.drawable.ic_brightness;

    public static final int iconMuted = R.drawable.ic_brightness_off;
}
