package productowner.contract;

import com.obrevik.budapest13.R;

/**
 * Drawable resource ids used by the transport ticket screens.
 */
public final class DrawableIds {
    public static final int TICKET_BANNER_ICON = R.drawable.ticket_banner_icon;
    public static final int BACK_ARROW = R.drawable.ic_arrow_back;
    public static final int placeholder = R.drawable.placeholder;
    public static final int ADULT_PASS_ICON = R.drawable.adult_pass_icon;
    public static final int STUDENT_PASS_ICON = R.drawable.student_pass_icon;
    public static final int UNIVERSITY_STUDENT_PASS_ICON = R.drawable.university_student_pass_icon;
    public static final int RETIRED_PASS_ICON = R.drawable.retired_pass_icon;
    public static final int WITH_CHILD_PASS_ICON = R.drawable.with_child_pass_icon;
}
