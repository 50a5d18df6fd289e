/*
 * Builds a component that, when onModuleReady is called, fills a ContentServiceModule with a newly
 * built ArticleRepository. The builder requires a ContentNetworkModule; its other inputs are
 * null-checked and then dropped. Each injection rebuilds the whole chain, with the OkHttp client
 * and Moshi going into Retrofit, Retrofit into the web service, and both into the repository, and
 * keeps none of it.
 */
package app.content.di;

import app.article.group.ArticleRepository;

import app.contentservice.ContentServiceInjector;

import com.obrevik.contentservice.ContentServiceModule;
import com.obrevik.contentservice.network.ContentWebService;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;

public final class DaggerContentComponent {
  public static ContentComponentBuilder builder() {
    return new ContentComponentBuilder();
  }

  public static final class ContentComponentBuilder {
    private ContentNetworkModule contentNetworkModule;

    private ContentComponentBuilder() {}

    /**
     * Only null-checks the holder and keeps nothing, so the built component is the same with or
     * without this call.
     */
    @Deprecated
    public ContentComponentBuilder contentConfigHolder(ContentConfigHolder holder) {
      Preconditions.checkNotNull(holder);
      return this;
    }

    @Deprecated
    public ContentComponentBuilder contentServiceHolder(ContentServiceHolder holder) {
      Preconditions.checkNotNull(holder);
      return this;
    }

    /**
     * A null module fails here, at set time, before build is reached.
     */
    public ContentComponentBuilder contentNetworkModule(ContentNetworkModule module) {
      this.contentNetworkModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Preconditions.checkBuilderRequirement runs before construction, so a builder with no network
     * module set never yields a component.
     */
    public ContentModuleListener build() {
      Preconditions.checkBuilderRequirement(contentNetworkModule, ContentNetworkModule.class);
      return new ContentComponentImpl(contentNetworkModule);
    }
  }

  private static final class ContentComponentImpl implements ContentModuleListener {
    private final ContentNetworkModule contentNetworkModule;

    private final ContentComponentImpl self = this;

    private ContentComponentImpl(ContentNetworkModule contentNetworkModuleParam) {
      this.contentNetworkModule = contentNetworkModuleParam;
    }

    @Override
    public void onModuleReady(ContentServiceModule module) {
      injectContentService(module);
    }

    private ArticleRepository provideArticleRepository() {
      // Asks the network module for a Retrofit twice per call, once here and once inside
      // contentWebService().
      return ContentGatewayProvider.provideContentGateway(contentNetworkModule, retrofit(), contentWebService());
    }

    private ContentWebService contentWebService() {
      return ContentWebServiceProvider.provideContentWebService(contentNetworkModule, retrofit());
    }

    private ContentServiceModule injectContentService(ContentServiceModule instance) {
      // Sets the repository on the same module instance that is then returned.
      ContentServiceInjector.setContentService(instance, provideArticleRepository());
      return instance;
    }

    private Retrofit retrofit() {
      // The OkHttp client goes first and Moshi second, the order in which provideRetrofit takes
      // them.
      return ContentRetrofitProvider.provideRetrofit(contentNetworkModule, ContentConverterProvider.provideConverter(contentNetworkModule), ContentHttpClientProvider.provideHttpClient(contentNetworkModule));
    }
  }
}
