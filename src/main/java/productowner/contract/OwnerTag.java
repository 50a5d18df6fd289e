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
}
