package app.res;

import com.obrevik.budapest13.R;

/** View and menu ids that the dashboard's bindings (app.ui.binding3) and screens look up. */
public final class DashboardViewIds {
  public static final int imageView = R.id.imageView;
  public static final int iconView = R.id.iconView;
  public static final int labelView = R.id.labelView;
  public static final int secondIconView = R.id.secondIconView;
  public static final int contentListView = R.id.contentListView;
  public static final int contentLayout = R.id.contentLayout;
  public static final int listView = R.id.listView;
  public static final int secondListView = R.id.secondListView;
  public static final int titleView = R.id.titleView;
  public static final int subtitleView = R.id.subtitleView;
  public static final int recyclerView = R.id.recyclerView;
  public static final int textView = R.id.textView;
  public static final int scrollView = R.id.scrollView;
  public static final int shortcutView = R.id.shortcutView;
  public static final int toolbar = R.id.toolbar;
  public static final int doneMenuItem = R.id.doneMenuItem;
}
