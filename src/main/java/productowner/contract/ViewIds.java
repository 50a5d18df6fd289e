package productowner.contract;

import com.obrevik.budapest13.R;

/** View ids looked up by the transport ticket screens. */
public final class ViewIds {
    public static final int TOOLBAR_ID = R.id.toolbar;
    public static final int toolbar = R.id.toolbar;
}
