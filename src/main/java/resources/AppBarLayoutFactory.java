package resources;

import com.obrevik.budapest13.R;

/** Layouts that the bindings in app.ui.binding8 inflate. */
public final class AppBarLayoutFactory {
    public static final int labelledCardLayout = R.layout.selrora_history_row;

    private AppBarLayoutFactory() {}
    public static final int actionCardLayout = R.layout.action_card_layout;
    public static final int detailsLayout = R.layout.details_layout;
    public static final int formLayout = R.layout.binding8_form_layout;
    public static final int frameCardLayout = R.layout.frame_card_layout;
    public static final int refreshableListLayout = R.layout.refreshable_list_layout;
    public static final int scrollContentLayout = R.layout.scroll_content_layout;
    public static final int scrollableFormLayout = R.layout.scrollable_form_layout;
    public static final int stepperLayout = R.layout.stepper_layout;
}
