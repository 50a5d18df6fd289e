/*
 * Contract for objects that supply an ArticleItem on request.
 */
package app.flow.di

import article.ui.ArticleItem

interface InteractorProvider {
    fun getInteractor(): ArticleItem
}
