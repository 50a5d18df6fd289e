package app.ui.resources;

import com.obrevik.budapest13.R;

/** The layout resource ids that the event browser's dropdown names. */
public final class LayoutResources {
    private LayoutResources() {}

    public static final int g = R.layout.brineren_ticket_card;
}
