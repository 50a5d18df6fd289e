package app.parking.res

import com.obrevik.budapest13.R

/** Text ids of the parking screens. */
object ParkingTab {
    val parkingTitle = R.string.menuItemGalbeNix
    val title = R.string.parking_payment_title
    val zoneListTitle = R.string.parking_zone_list_title
    val parkingSummaryTitle = R.string.parking_summary_title
    val addNewBillingInfo = R.string.parking_add_billing
    val billingInfoFormat = R.string.parking_billing_format
    val vehicleFormat = R.string.parking_vehicle_format
    val zonePriceFormat = R.string.zone_price_format
    val priceFormat = R.string.price_format
    val payment_failed_title = R.string.parking_payment_failed_title
    val payment_failed_message = R.string.parking_payment_failed_message
    val noActiveParking = R.string.parking_no_active
    val noClosedParking = R.string.parking_no_closed
    val errorDialogTitle = R.string.error_title
    val errorDialogOk = R.string.ok
    val cancelDialogTitle = R.string.finish_parking_dialog_title
    val cancelDialogMessage = R.string.finish_parking_dialog_message
    val cancelDialogConfirm = R.string.button_ok
    val cancelDialogDismiss = R.string.button_cancel
    val parking_vehicle_format = R.string.parking_vehicle_format
    val parking_price_format = R.string.price_format
    val parking_active_status = R.string.parking_status_running
    val parking_closed_status = R.string.parking_status_stopped
    val parking_active_date_label = R.string.parking_start_label
    val parking_closed_date_label = R.string.parking_start_label
    val parking_active_end_label = R.string.parking_end_label
    val parking_closed_end_label = R.string.parking_end_label
    val parking_elapsed_time_label = R.string.parking_elapsed_label
}

/** Text ids of the parking details screen. */
object TabText {
    val parkingDetailsTitle = R.string.parking_details_title
    val statusRunning = R.string.parking_status_running
    val statusStopped = R.string.parking_status_stopped
    val tariffFormat = R.string.zone_price_format
    val priceFormat = R.string.price_format
    val stopParkingTitle = R.string.finish_parking_dialog_title
    val stopParkingMessage = R.string.finish_parking_dialog_message
    val stopParkingConfirm = R.string.button_ok
    val cancel = R.string.button_cancel
}

object Strings {
    val errorTitle = R.string.error_title
    val ok = R.string.ok
}

/** Icons of the parking screens. */
object OwnerTag {
    val parkingIcon = R.drawable.ic_parking
    val navigationIcon = R.drawable.ic_arrow_back
    val navigation_icon = R.drawable.ic_arrow_back
    val backIcon = R.drawable.ic_arrow_back
}

object ToolbarIcons {
    val back = R.drawable.ic_arrow_back
}

object Ids {
    val toolbar = R.id.toolbar
    val searchView = R.id.searchView
    val cityDropdownText = R.id.nmfr_spinner_text
    val itemText = R.id.nmfr_spinner_text
}

object LayoutIds {
    val appBar = R.layout.layout_app_bar
    val app_bar = R.layout.layout_app_bar
    val appbar = R.layout.layout_app_bar
    val zoneListAppBar = R.layout.parking_zone_list_app_bar
    val cityDropdownItem = R.layout.nmfr_custom_spinner_item
    val dropdownItem = R.layout.nmfr_custom_spinner_item
}

object Colors {
    val accent = R.color.parking_accent
}

object Dimens {
    val mapBottomPadding = R.dimen.parking_map_bottom_padding
    val peekHeightOffset = R.dimen.parking_peek_height_offset
}

object RawFiles {
    val mapStyle = R.raw.map_style
}
