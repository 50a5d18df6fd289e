package resources;

import com.obrevik.budapest13.R;

/** Layouts that the bindings in app.ui.binding8 inflate. */
public final class AppBarLayoutFactory {
    public static final int labelledCardLayout = R.layout.selrora_history_row;

    private AppBarLayoutFactory() {}
}
