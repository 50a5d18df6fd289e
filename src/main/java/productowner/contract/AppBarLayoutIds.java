package productowner.contract;

import com.obrevik.budapest13.R;

/** App bar layouts of the transport ticket screens. */
public final class AppBarLayoutIds {
    public static final int TOOLBAR_LAYOUT = R.layout.app_bar;
}
