package app.barcode

import com.obrevik.events.R

/** The barcode type chips of a ticket card, by format. */
object BarcodeIcons {
    val qr = R.id.barcodeTypeQr
    val pdf417 = R.id.barcodeTypePdf417
    val code128 = R.id.barcodeTypeCode128
}
