/*
 * Exposes the article list state to a view and forwards its navigation requests. The list comes
 * from ArticleListSource and is wrapped into a Loading, Success or Error UI model.
 * replayingObservable then replays it to subscribers of state.
 */
package app.article.presenter

import app.article.ArticleListSource
import app.coupon.model.ArticleListItem
import app.navigation3.ArticleNavigator
import app.navigation3.TabNavigator
import app.ui.StateHolder
import app.ui.replayingObservable
import com.obrevik.article.ArticleModule
import resources.db.TabbedFrameTab

class ArticlePresenter(
    private val articleInteractor: ArticleListSource,
    private val articleModuleNavigator: ArticleNavigator,
    private val lanlaToModuleNavigator: TabNavigator,
    private val configuration: ArticleModule.Configuration,
) : StateHolder<ArticlePresenter.UiModel> {

    sealed class UiModel {
        object Loading : UiModel()
        data class Success(val articles: List<ArticleListItem>) :
            UiModel()
        data class Error(val throwable: Throwable) : UiModel()
    }

    /**
     * The stream starts with Loading. A load failure becomes an Error item instead of ending the
     * stream, so observers still receive a final state.
     */
    private val store = replayingObservable<UiModel> {
        articleInteractor.loadArticles()
            .map<UiModel> {
                UiModel.Success(articles = it)
            }
            .onErrorReturn {
                UiModel.Error(it)
            }.toObservable()
            .startWithItem(UiModel.Loading)
    }

    override val state by store

    fun getStore() = store.emit(Unit)

    fun openArticleDetail(articleId: String) {
        // The configured page type's text travels with the id, so the navigator opens the detail
        // for this module's page type.
        articleModuleNavigator.articleItemDetail(this.configuration.pageType.text, articleId)
    }

    fun openLanlaTo() {
        lanlaToModuleNavigator.lanlaToByMenuItemTextId(TabbedFrameTab.ARTICLES)
    }
}
