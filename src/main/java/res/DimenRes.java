package res;

import com.obrevik.budapest13.R;

/** The dimen resource ids the event ticket screens and their bindings name. */
public final class DimenRes {
    private DimenRes() {}

    public static final int card_height = R.dimen.brineren_card_height;
    public static final int card_margin = R.dimen.brineren_card_margin;
    public static final int walletItemMarginTop = R.dimen.walletItemMarginTop;
}
