package app.billing3;

/** Drawable resource ids. */
public final class DrawableIds {
    /**
     * Fixed resource ids; they must match the generated resource table or the wrong drawable
     * loads.
     */
    public static final int iconPrimary = 2131232155;

    public static final int iconSecondary = 2131232326;

    public static final int iconAccent = 2131232338;

    public static final int iconMuted = 2131232339;
}
