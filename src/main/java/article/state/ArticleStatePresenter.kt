/*
 * Turns an article id into a stream of states: Loading first, then one Success or Error. Fetching
 * is delegated to the repository, and navigating back to the navigator. The stream lives in a
 * ReplayingObservable keyed by article id; each loadArticle call feeds it an id, and state reads
 * through the same store.
 */
package article.state

import app.article2.ArticleRepository
import app.coupon.model.Article
import app.navigation3.ArticleNavigator
import app.ui.ReplayingObservable
import app.ui.StateHolder
import io.reactivex.rxjava3.core.Observable

/**
 * Presenter that loads a particular article and exposes its state.
 */
public class ArticleStatePresenter(
    private val interactor: ArticleRepository,
    private val navigator: ArticleNavigator,
) : StateHolder<ArticleStatePresenter.ArticleState> {
    /**
     * onErrorReturn turns a failed fetch into an Error state, so the inner stream ends normally
     * instead of with an error signal.
     */
    private val stateStore = ReplayingObservable<ArticleState, String> { articleId ->
        interactor.getArticle(articleId)
            .map<ArticleState> { article -> ArticleState.Success(article = article) }
            .onErrorReturn { throwable -> ArticleState.Error(throwable = throwable) }
            .toObservable()
            .startWithItem(ArticleState.Loading)
    }

    /**
     * Reads go through stateStore's getValue operator, so every reader sees the same store.
     */
    override val state: Observable<ArticleState> by stateStore

    public fun loadArticle(articleId: String): ReplayingObservable<ArticleState, String> {
        return stateStore.emit(params = articleId)
    }

    public fun goBack() {
        navigator.back()
    }

    public sealed class ArticleState {
        public object Loading : ArticleState()

        public data class Success(val article: Article) : ArticleState()

        public data class Error(val throwable: Throwable) : ArticleState()
    }
}
