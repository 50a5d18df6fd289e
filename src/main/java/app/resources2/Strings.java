package app.resources2;

import com.obrevik.budapest13.R;

/** The strings that the vignette screens name. */
public final class Strings {
    public static final int vignetteMenuItemText = R.string.menuItemNmfrVignette;
    public static final int VIGNETTE_TAB = R.string.menuItemNmfrVignette;
    public static final int UNSUCCESSFUL_PURCHASE_TITLE = R.string.vignette_unsuccessful_purchase_title;
    public static final int addNewBillingInfo = R.string.vignette_add_new_billing_info;
    public static final int amountFormat = R.string.vignette_amount_format;
    public static final int billingInfoFormat = R.string.vignette_billing_info_format;
    public static final int motorwayVignette = R.string.vignette_motorway;
    public static final int noVehicleSubtitle = R.string.vignette_no_vehicle_subtitle;
    public static final int noVehicleTitle = R.string.vignette_no_vehicle_title;
    public static final int priceFormat = R.string.vignette_price_format;
    public static final int purchaseSuccessTitle = R.string.vignette_purchase_success_title;
    public static final int purchaseSummaryTitle = R.string.vignette_purchase_summary_title;
    public static final int searchHint = R.string.vignette_search_hint;
    public static final int totalDiscountFormat = R.string.vignette_total_discount_format;
    public static final int totalFormat = R.string.vignette_total_format;
    public static final int validFrom = R.string.vignette_valid_from;
    public static final int validUntil = R.string.vignette_valid_until;
    public static final int vehicleFormat = R.string.vignette_vehicle_format;
    public static final int vehicleInfoFormat = R.string.vignette_vehicle_format;
    public static final int vehicleTitleFormat = R.string.vignette_vehicle_title_format;
    public static final int vignetteListEmpty = R.string.vignette_list_empty;
    public static final int vignetteListTitle = R.string.vignette_list_title;
    public static final int vignetteTypeNotSelected = R.string.vignette_type_not_selected;
    public static final int vignetteTypeSubtitle = R.string.vignette_type_subtitle;
    public static final int yearlyRegionVignette = R.string.vignette_yearly_region;
    public static final int purchaseIdLabel = R.string.vignette_purchase_id_label;
    public static final int vignetteNumberLabel = R.string.vignette_number_label;

    public static final int errorGeneral = R.string.errorGeneral;

    private Strings() {}
    public static final int license_plate_with_country = R.string.vignette_license_plate_with_country;
    public static final int price_format = R.string.vignette_price_format;
}
