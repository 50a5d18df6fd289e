package app.transport

import android.content.Context
import android.widget.Toast
import productowner.contract.StringIds

/**
 * Tells the user that something went wrong without further detail (a screen opened without its
 * data, a payment page closed without an answer).
 */
fun showGenericError(context: Context) {
    Toast.makeText(context, StringIds.genericError, Toast.LENGTH_LONG).show()
}
