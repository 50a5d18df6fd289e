package parking.res;

import com.obrevik.budapest13.R;

/** Layouts of the parking bindings in app.binding2. */
public final class LayoutIds {
  public static final int dialog_detail = R.layout.parking_item;
  public static final int contact_form = R.layout.parking_summary;
  public static final int card = R.layout.parking_zone_item;
}
