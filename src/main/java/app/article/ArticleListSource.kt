/*
 * Defines one operation that loads the article list as an RxJava Single.
 */
package app.article

import app.coupon.model.ArticleListItem
import io.reactivex.rxjava3.core.Single

interface ArticleListSource {
    fun loadArticles(): Single<List<ArticleListItem>>
}
