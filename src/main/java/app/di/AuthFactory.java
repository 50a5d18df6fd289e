/*
 * Supplies an ArticleNavigator made by RouterNavigators.createArticleNavigator from a Navigator.
 * The constructor only stores the Navigator provider, and each get() reads it anew before calling
 * the static provideAuth, which callers can also invoke directly with their own Navigator.
 */
package app.di;

import app.navigation3.ArticleNavigator;
import app.ui.Navigator;

public final class AuthFactory implements javax.inject.Provider<ArticleNavigator> {
    private final javax.inject.Provider<Navigator> settingsProvider;

    public AuthFactory(javax.inject.Provider<Navigator> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static AuthFactory create(javax.inject.Provider<Navigator> settingsProvider) {
        return new AuthFactory(settingsProvider);
    }

    public static ArticleNavigator provideAuth(Navigator navigator) {
        return RouterNavigators.createArticleNavigator(navigator);
    }

    @Override
    public ArticleNavigator get() {
        return provideAuth(settingsProvider.get());
    }
}
