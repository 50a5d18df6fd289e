/*
 * Builds a displayable address string from an Address2, on one line or several, with the comment
 * appended.
 */
package app.coupon.model

import android.content.Context
import app.ui.AddressStringRes

fun Address2.formatAddress(context: Context, isOneLine: Boolean = false): String? {
	val formatString = if (isOneLine) {
		AddressStringRes.oneLine
	} else {
		AddressStringRes.multiLine
	}

	// The line is built when any of the four parts is set. Missing parts are passed as empty
	// strings, so the template always receives four arguments.
	val addressLine = when {
		zipCode != null || city != null || street != null || houseNumber != null ->
			context.getString(
				formatString,
				zipCode ?: "",
				city ?: "",
				street ?: "",
				houseNumber ?: ""
			)

		else -> null
	}

	// With a comment but no address line, the result is the comment alone; with neither, the
	// result is null.
	return when (comment) {
		null -> addressLine
		else -> (addressLine?.plus("\n").orEmpty())
			.plus(comment)
	}
}
