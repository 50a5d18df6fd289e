package app.billing3;

/** Resource ids referenced by the billing screens. */
public final class StringIds {
    /**
     * Fixed resource ids, consecutive; they must match the generated resource table.
     */
    public static final int stringTitle = 2131689472;

    public static final int stringSubtitle = 2131689473;

    public static final int stringHint = 2131689474;
}
