package listres;

import com.obrevik.budapest13.R;

/** Layouts of the list bindings. */
public final class ListLayoutIds {
  private ListLayoutIds() {}

  public static final int footer = R.layout.footer;
  public static final int header = R.layout.redemption_row;
  public static final int camera = R.layout.camera;
  public static final int listDetail = R.layout.list_detail;
  public static final int refreshList = R.layout.list_refresh_list;
}
