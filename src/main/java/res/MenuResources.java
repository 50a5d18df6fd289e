package res;

import com.obrevik.budapest13.R;

/** The menu resource ids the event ticket screens and their bindings name. */
public final class MenuResources {
    private MenuResources() {}

    public static final int eventsListMenu = R.menu.brineren_events_list;
    public static final int options_ticket_list = R.menu.brineren_ticket_list;
}
