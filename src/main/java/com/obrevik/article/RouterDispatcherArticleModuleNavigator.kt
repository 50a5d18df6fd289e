/*
 * Turns article navigation calls into "/article/<type>" or "/article/<type>/<id>" routes that
 * replace the current screen, the shapes ArticleModule's action patterns match, or navigates up.
 */
package com.obrevik.article

import androidx.annotation.Keep
import app.navigation3.ArticleNavigator as ArticleModuleNavigator
import app.ui.Navigator

@Keep
class RouterDispatcherArticleModuleNavigator(
    private val router: Navigator,
) : ArticleModuleNavigator {
    fun articleList(type: String) {
        router.replace("/article/${type}")
    }

    override fun articleItemDetail(type: String, itemId: String) {
        router.replace("/article/${type}/${itemId}")
    }

    override fun back() {
        router.navigateUp()
    }
}
