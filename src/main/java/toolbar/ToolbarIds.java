package toolbar;

/** Ids of the views in the server-sent form field layouts (toolbar_with_*). */
public final class ToolbarIds {
    public static final int title = R.id.formFieldTitle;
    public static final int input = R.id.formFieldInput;
    public static final int inputLayout = R.id.formFieldInputLayout;
    public static final int linearLayout = R.id.formFieldContainer;
    public static final int primaryTitle = R.id.formFieldLabel;
    public static final int secondaryTitle = R.id.formFieldPrefix;
    public static final int tertiaryTitle = R.id.formFieldSuffix;
    public static final int text = R.id.formFieldOptionText;
    public static final int separator = R.id.formFieldOptionSeparator;

    private ToolbarIds() {}
}
