/*
 * Helpers that pick a product's facade elements by type string and turn them into display data.
 * bindHeaderImages loads the logo and pictogram images, getViewDataImageUrl decodes the UI_VIEW
 * element's Base64 JSON into ViewData for a locale-specific URL, and formatValidity builds
 * validity text. Decoding failures yield null or false rather than throwing.
 */
package productview

import android.content.Context
import android.util.Base64
import android.view.View
import app.binding.ImageBarrierBinding
import app.billing2.FacadeElement
import app.billing2.ValidityState
import app.ui.ImageUrlFactory
import app.ui.formatDate
import app.ui.formatDateTime
import app.ui.getSelectedLocale as getSelectedLocale2
import app.ui.hide
import app.ui.show
import com.bumptech.glide.Glide
import com.obrevik.teldetec.productlist.domain.model.ViewData
import com.squareup.moshi.Moshi
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Date
import productowner.contract.StringIds

/**
 * Returns the first element whose type equals the string exactly, or null if none matches or the
 * list is empty.
 */
fun List<FacadeElement>.findFacadeElement(facadeElementType: String): FacadeElement? =
        find { it.facadeElementType == facadeElementType }

fun List<FacadeElement>.getLogoUrl(): String? =
        findFacadeElement("LOGO")?.url

fun List<FacadeElement>.getPictogramUrl(): String? =
        findFacadeElement("PICTOGRAM")?.url

fun List<FacadeElement>.getUiViewJson(): String? =
        findFacadeElement("UI_VIEW")?.uiViewData

/**
 * Whether an element's view data (Base64 JSON, checked by substring) offers the favourite metro
 * station; bad Base64 or any decode error counts as no favorite-station option.
 */
fun List<FacadeElement>.hasFavoriteStationOption(): Boolean = any {
    try {
        String(Base64.decode(it.uiViewData, Base64.DEFAULT), StandardCharsets.UTF_8).contains("showFavoriteSubway\":true")
    } catch (ignore: Exception) {
        false
    }
}

fun getViewDataImageUrl(facadeElements: List<FacadeElement>?): String? {
    // A null list or a missing UI_VIEW element returns null before any decoding.
    val uiViewJson = facadeElements?.getUiViewJson() ?: return null

    return try {
        // Base64 decoding can throw IllegalArgumentException, which the catch below handles.
        val jsonData = Base64.decode(uiViewJson, Base64.DEFAULT)
        val decodedValue = String(jsonData, StandardCharsets.UTF_8)


        Moshi.Builder()
                .build()
                .adapter(ViewData::class.java)
                .fromJson(
                        decodedValue
                )?.let {
                    // Picks the Hungarian field only when the selected locale's language is hu,
                    // and the English one for every other language; the chosen URL is then
                    // upgraded from http to https.
                    if (getSelectedLocale2().language == "hu") it.distanceInfoHu else it.distanceInfoEn
                }?.replace("http://", "https://")
    } catch (e: Exception) {
        null
    }
}

fun formatValidity(context: Context, validityEnd: Date, productStatus: ValidityState, isQuantityBased: Boolean, validityEndType: String?): String {
    val isValid = productStatus == ValidityState.VALID

    // Only a VALID quantity-based product shows the fixed text; a quantity-based product in any
    // other state still shows its end date.
    return if (isValid && isQuantityBased) {
        context.getString(StringIds.validityQuantityBased)
    } else {

        if (validityEndType == "END_OF_DAY") {
            validityEnd.formatDate()
        } else {
            validityEnd.formatDateTime()
        }

    }
}

fun bindHeaderImages(context: Context, header: View, facadeElementList: List<FacadeElement>?) {
    val headerBinding = ImageBarrierBinding.bind(header)

    // Each image is shown and loaded when its URL exists, and hidden otherwise, including when the
    // list is null.
    facadeElementList?.getLogoUrl()?.let { logoUrl ->
        headerBinding.leftImage.show()
        Glide.with(context)
                .load(ImageUrlFactory.imageUrl(logoUrl))
                .into(headerBinding.leftImage)
    } ?: headerBinding.leftImage.hide()

    facadeElementList?.getPictogramUrl()?.let { pictogramUrl ->
        headerBinding.rightImage.show()
        Glide.with(context)
                .load(ImageUrlFactory.imageUrl(pictogramUrl))
                .centerInside()
                .into(headerBinding.rightImage)
    } ?: headerBinding.rightImage.hide()
}

fun minutesToMillis(minutes: Long): Long = minutes * 60_000L

/**
 * The Long constant widens the product, so 40000 minutes gives 2400000000 without Int overflow.
 */
fun minutesToMillis(minutes: Int): Long = minutes * 60_000L
