/*
 * A callback with one method that passes an ArticleListFragment to the implementer.
 */
package app.interactor5

import article.list.ArticleListFragment

interface InteractorListener {
    fun onEvent(articleListFragment: ArticleListFragment)
}
