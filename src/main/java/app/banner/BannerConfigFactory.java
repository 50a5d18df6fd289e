/*
 * Supplies the ArticleNavigator from NavigationDependencies.getArticleNavigator and throws
 * NullPointerException on null. get forwards to the static provideBannerConfig. create wraps a
 * module so the banner component can cache the result in DoubleCheck.
 */
package app.banner;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation3.ArticleNavigator;

public final class BannerConfigFactory implements Provider<ArticleNavigator> {
  private final NavigationDependencies module;

  public BannerConfigFactory(NavigationDependencies module) {
    this.module = module;
  }

  @Override
  public ArticleNavigator get() {
    return provideBannerConfig(module);
  }

  public static BannerConfigFactory create(NavigationDependencies module) {
    return new BannerConfigFactory(module);
  }

  public static ArticleNavigator provideBannerConfig(NavigationDependencies instance) {
    return Preconditions.checkNotNullFromProvides(instance.getArticleNavigator());
  }
}
