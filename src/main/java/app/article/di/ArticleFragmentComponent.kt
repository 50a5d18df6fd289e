package app.article.di

import app.article4.ArticleDetailFragment
import article.list.ArticleListFragment

/** Hands the article screens their presenter, media service and configuration. */
interface ArticleFragmentComponent {
    fun inject(fragment: ArticleListFragment)
    fun inject(fragment: ArticleDetailFragment)
}
