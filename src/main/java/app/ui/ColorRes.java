package app.ui;

import com.obrevik.budapest13.R;

/** The colour resource ids that the event browser's dropdown rows name. */
public final class ColorRes {
    private ColorRes() {}

    public static final int b = R.color.dropdownSelectedBackground;
    public static final int e = R.color.dropdownSelectedText;
    public static final int f = R.color.dropdownText;
    public static final int g = R.color.dropdownBackground;
}
