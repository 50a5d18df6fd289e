package app.res;

import com.obrevik.budapest13.R;

/** Layout ids that the bindings in app.ui.binding2 inflate. */
public final class LayoutIds {
  public static final int ticketItem = R.layout.ticket_item;
  public static final int appBar = R.layout.app_bar;
  public static final int searchField = R.layout.search_field;
  public static final int eventDetails = R.layout.report_details_sheet;
  public static final int reportDetails = R.layout.fragment_report_details;
  public static final int constraintImage = R.layout.dashboard_row;
  public static final int constraintImageRecycler = R.layout.dashboard_row_list;
  public static final int constraintDualImage = R.layout.dashboard_edit_row;
  public static final int constraintDualImageRecycler = R.layout.dashboard_edit_row_list;
  public static final int constraintRecycler = R.layout.dashboard_shortcut_group;
  public static final int constraintRoot = R.layout.dashboard_shortcut;
  public static final int swipeRefresh = R.layout.fragment_dashboard;
  public static final int scrollRecycler = R.layout.fragment_edit_dashboard;
  public static final int appBarLayout = R.layout.dashboard_app_bar;
  public static final int detailForm = R.layout.detail_form;
  public static final int form = R.layout.form;
  public static final int listLayout = R.layout.list_layout;
  public static final int refreshDetail = R.layout.refresh_detail;
  public static final int refreshList = R.layout.binding_refresh_list;
  public static final int screen = R.layout.screen;
  public static final int webPage = R.layout.web_page;
  public static final int gallery = R.layout.gallery;
  public static final int mainScreen = R.layout.main_screen;
}
