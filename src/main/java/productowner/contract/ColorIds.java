package productowner.contract;

import com.obrevik.budapest13.R;

/** Colours of the ticket shown for validation. */
public final class ColorIds {
    public static final int highlightedHeader = R.color.ticketHighlightedHeader;
    public static final int defaultHeader = R.color.ticketDefaultHeader;
    public static final int validText = R.color.ticketValidText;
    public static final int validBackground = R.color.ticketValidBackground;
    public static final int expiredBackground = R.color.ticketExpiredBackground;
    public static final int inactiveBackground = R.color.ticketInactiveBackground;
}
