package article

import app.article.ArticleListRepository
import app.article.di.ArticleComponent
import app.article.presenter.ArticlePresenter
import app.article.di.ArticleConfigurationHolder
import app.article.di.ArticleFlow
import app.article.di.ArticleFragmentComponent
import app.article.di.ArticleNetworkModule
import app.article.di.ArticleRepositoryProvider
import app.article2.ArticleRepositoryImpl
import app.article3.ArticleRepository
import app.article4.ArticleDetailFragment
import app.flow.di.InteractorProvider
import app.interactor5.InteractorListener
import article.list.ArticleListFragment
import article.state.ArticleStatePresenter
import article.ui.ArticleItem
import articlelist.ArticleListViewModel
import mapping.KnowledgeFeature

/**
 * Builds the article module's component from its parts: one article service for the module, a
 * media repository and presenters for each screen.
 */
object ArticleComponents {

    fun newBuilder() = Builder()

    class Builder {
        private var configuration: ArticleConfigurationHolder? = null
        private var flow: ArticleFlow? = null
        private var networkModule: ArticleNetworkModule? = null
        private var repositoryProvider: ArticleRepositoryProvider? = null

        fun configuration(holder: ArticleConfigurationHolder) = apply { configuration = holder }
        fun flow(flow: ArticleFlow) = apply { this.flow = flow }
        fun networkModule(module: ArticleNetworkModule) = apply { networkModule = module }
        fun repositoryProvider(provider: ArticleRepositoryProvider) = apply { repositoryProvider = provider }

        fun build(): ArticleComponent {
            val configuration = checkNotNull(configuration).configuration
            val flow = checkNotNull(flow)
            val network = checkNotNull(networkModule)
            val media = checkNotNull(repositoryProvider)
            val retrofit = network.createRetrofit(network.okHttpClient, network.createMoshi())
            val service = network.createArticleRepository(retrofit, network.createArticleWebService(retrofit))
            val fragments = object : ArticleFragmentComponent {
                override fun inject(fragment: ArticleListFragment) {
                    fragment.listPresenter = ArticleListViewModel(ArticleRepository(service), flow.articleModuleNavigator, configuration)
                    fragment.mediaService = media.getArticleRepository()
                    fragment.configuration = configuration
                }

                override fun inject(fragment: ArticleDetailFragment) {
                    fragment.presenter = ArticleStatePresenter(ArticleRepositoryImpl(service), flow.articleModuleNavigator)
                    fragment.mediaService = media.getArticleRepository()
                    fragment.configuration = configuration
                }
            }
            val card = object : InteractorProvider {
                override fun getInteractor() = ArticleItem(
                    ArticlePresenter(ArticleListRepository(service, configuration), flow.articleModuleNavigator, flow.lanlaToModuleNavigator, configuration),
                    configuration.pageType.label,
                )
            }
            return object : ArticleComponent {
                override val articleFeature = card
                override val knowledgeFeature = object : KnowledgeFeature {}
                override val postFeature = object : InteractorListener {
                    override fun onEvent(articleListFragment: ArticleListFragment) = fragments.inject(articleListFragment)
                }
                override fun fragmentComponent() = fragments
            }
        }
    }
}
