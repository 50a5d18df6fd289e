/*
 * Turns a category selection into a stream of list states for the article page named by the
 * configuration's page type. The constructor gives ReplayingObservable a function from a selection
 * to a state stream. The state property is delegated to that object, and selectCategories forwards
 * each new selection to its emit. Opening an article goes through the navigator with the same page
 * type.
 */
package articlelist

import app.article3.ArticleSource
import app.coupon.model.ArticleListItem
import app.navigation3.ArticleNavigator
import com.obrevik.article.ArticleModule
import app.ui.ReplayingObservable
import app.ui.StateHolder
import io.reactivex.rxjava3.core.Observable

class ArticleListViewModel(
    private val listInteractor: ArticleSource,
    private val articleModuleNavigator: ArticleNavigator,
    private val configuration: ArticleModule.Configuration,
) : StateHolder<ArticleListViewModel.ArticleListState> {

    /**
     * Each stream starts with Loading, then emits one Success or one Error. An empty selection
     * keeps every article, and a null entry matches articles without a category. Categories come
     * from all loaded articles, so with categories A, B, null, A and selection [A] the result
     * holds two articles but the categories [A, B].
     */
    private val categoryState = ReplayingObservable { selectedCategories: List<String?> ->
        listInteractor.loadArticles(configuration.pageType.text)
            .map<ArticleListState> { articles: List<ArticleListItem> ->
                ArticleListState.Success(
                    articles.filter {
                        selectedCategories.isEmpty() || selectedCategories.contains(it.category)
                    },
                    articles.mapNotNull { it.category }.distinct(),
                )
            }
            .onErrorReturn { throwable: Throwable -> ArticleListState.Error(throwable) }
            .toObservable()
            .startWithItem(ArticleListState.Loading)
    }

    override val state: Observable<ArticleListState> by categoryState

    fun selectCategories(categories: List<String?>) = categoryState.emit(categories)

    sealed class ArticleListState {

        object Loading : ArticleListState()

        data class Success(val articles: List<ArticleListItem>, val categories: List<String>) : ArticleListState()

        data class Error(val throwable: Throwable) : ArticleListState()
    }

    fun openArticle(articleId: String) {
        articleModuleNavigator.articleItemDetail(configuration.pageType.text, articleId)
    }
}
