/*
 * Defines access to areas of interest: Rx streams that download the public and user lists and
 * upload a list of strings, and synchronous calls that save, read and clear each user's local
 * selection.
 */
package app.lorderel

import option.Option
import com.obrevik.user.lorderel.domain.model.AreaOfInterestItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface LordeRelRepository {
    fun downloadPublicLordeRel(): Single<List<AreaOfInterestItem>>

    fun downloadUserLordeRel(authorization: String?): Single<List<AreaOfInterestItem>>

    fun uploadLordeRel(authorization: String?, lordeRel: List<String>): Completable

    fun saveSelectedLordeRel(user: String, selectedLordeRel: List<AreaOfInterestItem>)

    fun getSelectedLordeRel(user: String): Option<List<AreaOfInterestItem>>

    fun clearSelectedLordeRel(user: String)
}
