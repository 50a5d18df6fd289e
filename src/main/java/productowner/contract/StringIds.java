package productowner.contract;

import com.obrevik.budapest13.R;

/**
 * String resource ids used by the transport ticket screens.
 */
public final class StringIds {
    public static final int HOME_TAB = R.string.menuItemDashboard;
    public static final int SUPPORT = R.string.menuItemCustomerService;
    public static final int ticketModule = R.string.menuItemTeldeTec;
    public static final int menuItemText = R.string.menuItemTeldeTec;
    public static final int REQUEST_CAMERA = R.string.ticketCameraRationale;
    public static final int TOOLBAR_TITLE = R.string.ticketScannerTitle;
    public static final int TICKET_BANNER_TITLE = R.string.ticketBannerTitle;
    public static final int X = R.string.ticketProductUnnamed;
    public static final int appBarTitle = R.string.ticketAppBarTitle;
    public static final int cardNumberRequired = R.string.ticketCardNumberRequired;
    public static final int cardTypeHint = R.string.ticketCardTypeHint;
    public static final int close = R.string.ticketClose;
    public static final int expiredDetail = R.string.ticketExpiredDetail;
    public static final int expiredStatus = R.string.ticketExpiredStatus;
    public static final int fieldRequired = R.string.ticketFieldRequired;
    public static final int futureTicketInfoLabel = R.string.ticketFutureInfoLabel;
    public static final int inactiveDetail = R.string.ticketInactiveDetail;
    public static final int inactiveStatus = R.string.ticketInactiveStatus;
    public static final int invalidTicketInfoLabel = R.string.ticketInvalidInfoLabel;
    public static final int noDataConfirm = R.string.ticketNoDataConfirm;
    public static final int noDataMessage = R.string.ticketNoDataMessage;
    public static final int noDataTitle = R.string.ticketNoDataTitle;
    public static final int okButton = R.string.ticketOkButton;
    public static final int periodHint = R.string.ticketPeriodHint;
    public static final int productListTitle = R.string.ticketProductListTitle;
    public static final int quantityBasedButtonLabel = R.string.ticketQuantityBasedButtonLabel;
    public static final int scanCodeButtonLabel = R.string.ticketScanCodeButtonLabel;
    public static final int startOnValidationButtonLabel = R.string.ticketStartOnValidationButtonLabel;
    public static final int termsTitle = R.string.ticketTermsTitle;
    public static final int totalDiscount = R.string.ticketTotalDiscount;
    public static final int totalPriceFormat = R.string.ticketTotalPriceFormat;
    public static final int validDetail = R.string.ticketValidDetail;
    public static final int validStatus = R.string.ticketValidStatus;
    public static final int validTicketInfoLabel = R.string.ticketValidInfoLabel;
    public static final int validityInfoFormat = R.string.ticketValidityInfoFormat;
    public static final int validityQuantityBased = R.string.ticketValidityQuantityBased;
    public static final int billingRequired = R.string.ticketBillingRequired;
    public static final int product_list_title = R.string.ticketProductListTitle;
    public static final int genericError = R.string.ticketGenericError;
}
