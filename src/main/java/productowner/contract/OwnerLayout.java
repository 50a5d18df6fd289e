package productowner.contract;

import com.obrevik.budapest13.R;

/**
 * Layout of the transport ticket home-screen widget.
 */
public final class OwnerLayout {
    public static final int ticketWidget = R.layout.teldetec_widget;
}
