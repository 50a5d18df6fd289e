/*
 * Contract for any type that exposes a ShortcutItem as its address.
 */
package app.model.address

import app.model.address2.ShortcutItem

interface AddressHolder {

	val address: ShortcutItem
}
