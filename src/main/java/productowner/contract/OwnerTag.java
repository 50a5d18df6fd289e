package productowner.contract;

import com.obrevik.budapest13.R;

/**
 * View ids of the transport ticket home-screen widget.
 */
public final class OwnerTag {
    public static final int widgetRoot = R.id.teldetecWidgetRoot;
    public static final int loadingView = R.id.teldetecWidgetLoading;
    public static final int logoImage = R.id.teldetecWidgetLogo;
    public static final int pictogramImage = R.id.teldetecWidgetPictogram;
    public static final int productName = R.id.teldetecWidgetProductName;
    public static final int validityContainer = R.id.teldetecWidgetValidity;
    public static final int validityText = R.id.teldetecWidgetValidityText;
    public static final int scannerButton = R.id.teldetecWidgetScanner;
    public static final int metroStationsButton = R.id.teldetecWidgetMetroStations;
    public static final int setupMessage = R.id.teldetecWidgetSetup;
    public static final int dropdownItemTextId = R.id.teldetecDropdownText;
    public static final int toolbarId = R.id.toolbar;
    public static final int cancelButton = R.id.teldetecCancelButton;
    public static final int dropdown = R.id.teldetecDropdown;
    public static final int barrier = R.id.teldetecBarrier;
    public static final int captionText = R.id.teldetecCaptionText;
    public static final int inputLayout = R.id.teldetecInputLayout;
    public static final int okButton = R.id.teldetecOkButton;
    public static final int hintText = R.id.teldetecHintText;
    public static final int labelOne = R.id.teldetecLabelOne;
    public static final int labelTwo = R.id.teldetecLabelTwo;
    public static final int labelThree = R.id.teldetecLabelThree;
    public static final int labelFour = R.id.teldetecLabelFour;
    public static final int totalText = R.id.teldetecTotalText;
    public static final int picker = R.id.teldetecPicker;
    public static final int panel = R.id.teldetecPanel;
    public static final int valueOne = R.id.teldetecValueOne;
    public static final int valueTwo = R.id.teldetecValueTwo;
    public static final int valueThree = R.id.teldetecValueThree;
    public static final int valueFour = R.id.teldetecValueFour;
    public static final int nameInput = R.id.teldetecNameInput;
    public static final int nameLayout = R.id.teldetecNameLayout;
    public static final int categoryInput = R.id.teldetecCategoryInput;
    public static final int categoryLayout = R.id.teldetecCategoryLayout;
    public static final int dateLayout = R.id.teldetecDateLayout;
    public static final int iconImage = R.id.teldetecIconImage;
    public static final int typeInput = R.id.teldetecTypeInput;
    public static final int typeLayout = R.id.teldetecTypeLayout;
    public static final int saveButton = R.id.teldetecSaveButton;
    public static final int titleText = R.id.teldetecTitleText;
    public static final int subtitleText = R.id.teldetecSubtitleText;
    public static final int amountText = R.id.teldetecAmountText;
    public static final int infoPanel = R.id.teldetecInfoPanel;
    public static final int noteInput = R.id.teldetecNoteInput;
    public static final int noteLabel = R.id.teldetecNoteLabel;
    public static final int itemList = R.id.teldetecItemList;
    public static final int detailTitle = R.id.teldetecDetailTitle;
    public static final int detailRecycler = R.id.teldetecDetailRecycler;
    public static final int listRecycler = R.id.teldetecListRecycler;
    public static final int emptyText = R.id.teldetecEmptyText;
    public static final int header = R.id.teldetecHeader;
    public static final int includedPanel = R.id.teldetecIncludedPanel;
    public static final int buttons = R.id.teldetecButtons;
    public static final int subtitle = R.id.teldetecSubtitle;
    public static final int contentList = R.id.teldetecContentList;
    public static final int toolbarPanel = R.id.teldetecToolbarPanel;
    public static final int itemTitle = R.id.teldetecItemTitle;
    public static final int itemIcon = R.id.teldetecItemIcon;
    public static final int webView = R.id.teldetecWebView;
    public static final int summary = R.id.teldetecSummary;
}
