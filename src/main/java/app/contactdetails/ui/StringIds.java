package app.contactdetails.ui;

/**
 * String resource ids used by this module.
 */
public final class StringIds {
    public static final int titleStringResId;
    public static final int messageStringResId;

    static {
        // Both ids are read once at class load.
        titleStringResId = R.string.title_feedback;
        messageStringResId = R.string.mandatory_field_hint;
    }
}
