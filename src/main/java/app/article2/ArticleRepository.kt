/*
 * Contract for loading a single article by id as a Single.
 */
package app.article2

import app.coupon.model.Article
import io.reactivex.rxjava3.core.Single

interface ArticleRepository {
    fun getArticle(articleId: String): Single<Article>
}
