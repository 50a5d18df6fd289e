package content.repository

import io.reactivex.rxjava3.core.Single

/** The content pages that the web view shows. */
interface ContentRepository {
    /** The HTML of the newest published content of the group; NoSuchElementException when it has none. */
    fun getContent(groupLabel: String): Single<String>
}
