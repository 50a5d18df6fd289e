package resources;

import com.obrevik.budapest13.R;

/** View ids that the bindings in app.ui.binding8 look up. */
public final class ToolbarIds {
    public static final int cardDivider = R.id.historyRowDivider;
    public static final int labelOne = R.id.historyRowPartner;
    public static final int labelTwo = R.id.historyRowPoints;
    public static final int labelThree = R.id.historyRowDate;

    private ToolbarIds() {}
    public static final int cardButton = R.id.cardButton;
    public static final int cardTitle = R.id.cardTitle;
    public static final int cardIcon = R.id.cardIcon;
    public static final int cardSubtitle = R.id.cardSubtitle;
    public static final int detailTitle = R.id.detailTitle;
    public static final int dividerOne = R.id.dividerOne;
    public static final int dividerTwo = R.id.dividerTwo;
    public static final int dividerThree = R.id.dividerThree;
    public static final int dividerFour = R.id.dividerFour;
    public static final int groupOne = R.id.groupOne;
    public static final int groupTwo = R.id.groupTwo;
    public static final int iconOne = R.id.iconOne;
    public static final int iconTwo = R.id.iconTwo;
    public static final int iconThree = R.id.iconThree;
    public static final int iconFour = R.id.iconFour;
    public static final int groupThree = R.id.groupThree;
    public static final int groupFour = R.id.groupFour;
    public static final int headerText = R.id.headerText;
    public static final int valueOne = R.id.valueOne;
    public static final int valueTwo = R.id.valueTwo;
    public static final int valueThree = R.id.valueThree;
    public static final int valueFour = R.id.valueFour;
    public static final int valueFive = R.id.valueFive;
    public static final int valueSix = R.id.valueSix;
    public static final int valueSeven = R.id.valueSeven;
    public static final int submitButton = R.id.submitButton;
    public static final int emailInput = R.id.emailInput;
    public static final int emailLayout = R.id.emailLayout;
    public static final int formTitle = R.id.formTitle;
    public static final int passwordInput = R.id.passwordInput;
    public static final int passwordLayout = R.id.passwordLayout;
    public static final int trailingIcon = R.id.trailingIcon;
    public static final int divider = R.id.divider;
    public static final int titleText = R.id.titleText;
    public static final int statusIcon = R.id.statusIcon;
    public static final int emptyTitle = R.id.emptyTitle;
    public static final int emptyMessage = R.id.emptyMessage;
    public static final int counterText = R.id.counterText;
    public static final int avatarIcon = R.id.avatarIcon;
    public static final int leadingIcon = R.id.leadingIcon;
    public static final int contentFrame = R.id.contentFrame;
    public static final int headerTitle = R.id.headerTitle;
    public static final int badgeIcon = R.id.badgeIcon;
    public static final int headerSubtitle = R.id.headerSubtitle;
    public static final int actionButton = R.id.actionButton;
    public static final int itemList = R.id.itemList;
    public static final int footerText = R.id.footerText;
    public static final int contentLayout = R.id.contentLayout;
    public static final int textLabel = R.id.textLabel;
    public static final int confirmButton = R.id.confirmButton;
}
