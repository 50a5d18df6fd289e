/*
 * Stores an OwnerTag on a view as the keyed tag ViewTagKeys.owner.
 */
package view

import android.view.View

fun View.setOwner(owner: OwnerTag){
    setTag(ViewTagKeys.owner,owner)
}
