package common;

import com.obrevik.budapest13.R;

/** Title and button texts of the plain ticket dialogs. */
public final class DialogIds {
    public static final int title = R.string.dialogTitle;
    public static final int ok = R.string.ticketOkButton;
}
