/*
 * Picks the message for a StemX validation error by its label and, for two labels, also by the
 * form property. Non-StemX errors and unknown labels go to getAuthErrorMessage, which still maps
 * auth labels such as user_not_found.
 */
package app.ui

import android.content.Context
import com.obrevik.common.domain.model.StemXErrorLabel

fun Context.getStemXErrorMessage(e: Throwable): String {
    if (e !is StemXErrorLabel) return getAuthErrorMessage(e)
    // For example, error_invalid_parking_prepare with formProperty startTime gives the start-time
    // message, while any other property gives errorGeneral.
    return when (e.label) {
        "error_invalid_validity_start_time" -> when (e.formProperty) {
            "validityStartDate" -> getString(R.string.partially_required_start_date_message)
            else -> getString(R.string.errorGeneral)
        }

        "error_zones_by_city_not_found" -> getString(R.string.city_not_found_in_zones_message)
        "error_required_license_plate_number" -> getString(R.string.required_vehicle_plate_number_message)
        "error_invalid_parking_prepare" -> when (e.formProperty) {
            "startTime" -> getString(R.string.partially_required_start_time_message)
            else -> getString(R.string.errorGeneral)
        }

        "error_required_country_code" -> getString(R.string.required_country_code_message)
        "error_invalid_vehicle_type" -> getString(R.string.vehicle_type_not_found_message)
        "error_required_vehicle_type" -> getString(R.string.required_vehicle_type_message)
        "error_required_name" -> getString(R.string.required_vehicle_name_message)
        else -> getAuthErrorMessage(e)
    }
}
