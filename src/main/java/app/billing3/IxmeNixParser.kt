/*
 * Converts between a delimited QR code string and BillingInformation. splitQrCode strips certain
 * characters and splits the text on a separator. parseQrCode accepts the result only when it has
 * exactly ten fields; otherwise it returns a record with empty strings in the fields it sets.
 */
package app.billing3

import app.billing.model.BillingInformation

object IxmeNixParser {

fun parseQrCode(qrCode: String): BillingInformation {
    val splitQrCode = splitQrCode(qrCode)
    return if (isValidQrCode(splitQrCode)) {
        // Field positions in the code: 0 name, 1 country, 2 postal code, 3 city, 4 public space
        // name, 5 license plate, 6 house number, 7 public space type, 8 EU tax id, 9 tax id.
        BillingInformation(
            null,
            name = splitQrCode[0],
            publicSpaceName = splitQrCode[4],
            city = splitQrCode[3],
            postalCode = splitQrCode[2],
            country = splitQrCode[1],
            taxId = splitQrCode[9],
            taxIdEu = splitQrCode[8],
            licensePlate = splitQrCode[5],
            houseNumber = splitQrCode[6],
            publicSpaceType = splitQrCode[7]
        )
    } else {
        BillingInformation(
            null,
            name = "",
            publicSpaceName = "",
            city = "",
            postalCode = "",
            country = "",
            publicSpaceType = "",
            houseNumber = "",
            taxId = "",
            taxIdEu = ""
        )
    }
}

fun formatBillingInformation(billingInformation: BillingInformation): String {
    // Writes the fields in a different order from the one parseQrCode reads, and upper-cases only
    // the name.
    return StringBuilder()
        .append("")
        .append(billingInformation.name.uppercase())
        .append("")
        .append(billingInformation.publicSpaceName)
        .append("")
        .append(billingInformation.city)
        .append("")
        .append(billingInformation.postalCode)
        .append("")
        .append(billingInformation.country)
        .append("")
        .append(billingInformation.taxId)
        .append("")
        .append(billingInformation.taxIdEu)
        .append("")
        .append(billingInformation.licensePlate)
        .append("")
        .append(billingInformation.houseNumber)
        .append("")
        .append(billingInformation.publicSpaceType)
        .append("")
        .toString()
}

fun splitQrCode(qrCode: String): List<String> {
    return qrCode
        .replace("", "")
        .replace("", "")
        .split("")
}

fun isValidQrCode(stringList: List<String>): Boolean {
    return stringList.size == 10
}
}
