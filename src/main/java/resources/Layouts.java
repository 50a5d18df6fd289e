package resources;

import com.obrevik.budapest13.R;

/** The layouts that the bindings of this package's callers inflate. */
public final class Layouts {
    public static final int item = R.layout.item_vehicle;

    private Layouts() {}
    public static final int listScreen = R.layout.list_screen;
    public static final int screen = R.layout.binding6_screen;
}
