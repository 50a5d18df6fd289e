/*
 * Declares navigation to an article detail screen by id and title, plus back.
 */
package app.navigation3

interface ArticleNavigator {
    fun articleItemDetail(articleId: String, title: String)
    fun back()
}
