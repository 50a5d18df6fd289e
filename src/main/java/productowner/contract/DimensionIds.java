package productowner.contract;

import com.obrevik.budapest13.R;

/**
 * Dimension resource ids used by the transport ticket screens.
 */
public final class DimensionIds {
    public static final int ticketListItemSpacing = R.dimen.ticketListItemSpacing;
}
