package resources;

import com.obrevik.budapest13.R;

/** View ids that the bindings in app.ui.binding8 look up. */
public final class ToolbarIds {
    public static final int cardDivider = R.id.historyRowDivider;
    public static final int labelOne = R.id.historyRowPartner;
    public static final int labelTwo = R.id.historyRowPoints;
    public static final int labelThree = R.id.historyRowDate;

    private ToolbarIds() {}
}
