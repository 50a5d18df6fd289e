package listres;

import com.obrevik.budapest13.R;

/** View ids that the list bindings look up. */
public final class ListViewIds {
  private ListViewIds() {}

  public static final int separator = R.id.separator;
  public static final int labelText = R.id.labelText;
  public static final int subtitleText = R.id.subtitleText;
  public static final int titleText = R.id.titleText;
}
