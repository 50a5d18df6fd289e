package res;

import com.obrevik.budapest13.R;

/** The drawable resource ids the event ticket screens and their bindings name. */
public final class DrawableRes {
    private DrawableRes() {}

    public static final int arrow_back = R.drawable.ic_arrow_back;
    public static final int b = R.drawable.ic_arrow_back;
    public static final int card_placeholder = R.drawable.event_placeholder;
    public static final int ic_brightness_1 = R.drawable.ic_brightness_off;
    public static final int ic_brightness_2 = R.drawable.ic_brightness_on;
    public static final int navigationIcon = R.drawable.ic_arrow_back;
    public static final int no_image_placeholder = R.drawable.event_placeholder;
    public static final int placeholder = R.drawable.event_placeholder;
}
