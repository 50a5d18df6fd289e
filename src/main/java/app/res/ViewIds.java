package app.res;

import com.obrevik.budapest13.R;

/** View ids that the bindings in app.ui.binding2 look up. */
public final class ViewIds {
  public static final int ticketTitleView = R.id.ticketTitleView;
  public static final int ticketIconView = R.id.ticketIconView;
  public static final int divider = R.id.divider;
}
