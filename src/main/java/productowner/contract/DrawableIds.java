package productowner.contract;

import com.obrevik.budapest13.R;

/**
 * Drawable resource ids used by the transport ticket screens.
 */
public final class DrawableIds {
    public static final int TICKET_BANNER_ICON = R.drawable.ticket_banner_icon;
    public static final int BACK_ARROW = R.drawable.ic_arrow_back;
    public static final int placeholder = R.drawable.placeholder;
}
