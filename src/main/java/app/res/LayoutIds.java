package app.res;

import com.obrevik.budapest13.R;

/** Layout ids that the bindings in app.ui.binding2 inflate. */
public final class LayoutIds {
  public static final int ticketItem = R.layout.ticket_item;
  public static final int appBar = R.layout.app_bar;
  public static final int searchField = R.layout.search_field;
  public static final int eventDetails = R.layout.report_details_sheet;
  public static final int reportDetails = R.layout.fragment_report_details;
  public static final int contactDetailItem = R.layout.item_report_contact;
}
