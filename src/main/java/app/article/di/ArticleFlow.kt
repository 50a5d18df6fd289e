/*
 * Groups the article module with the article and tab navigators; only the two navigators are
 * publicly readable.
 */
package app.article.di

import app.navigation3.ArticleNavigator
import app.navigation3.TabNavigator
import com.obrevik.article.ArticleModule

class ArticleFlow(
    private val articleModule: ArticleModule,
    val articleModuleNavigator: ArticleNavigator,
    val lanlaToModuleNavigator: TabNavigator
)
