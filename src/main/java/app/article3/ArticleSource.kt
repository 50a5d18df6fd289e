/*
 * Declares loading a type's article list items as an Rx Single.
 */
package app.article3

import app.coupon.model.ArticleListItem
import io.reactivex.rxjava3.core.Single

interface ArticleSource {
    fun loadArticles(type: String): Single<List<ArticleListItem>>
}
