/*
 * Yields a TermsNavigator by calling RouterNavigators.createTermsNavigator with a Navigator. get()
 * fetches the Navigator from the stored provider on every call and delegates to the static
 * provideJournal, which callers may also use directly.
 */
package app.di;

import app.navigation3.TermsNavigator;
import app.ui.Navigator;

public final class JournalFactory implements javax.inject.Provider<TermsNavigator> {
    private final javax.inject.Provider<Navigator> settingsProvider;

    public JournalFactory(javax.inject.Provider<Navigator> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static JournalFactory create(javax.inject.Provider<Navigator> settingsProvider) {
        return new JournalFactory(settingsProvider);
    }

    public static TermsNavigator provideJournal(Navigator navigator) {
        return RouterNavigators.createTermsNavigator(navigator);
    }

    @Override
    public TermsNavigator get() {
        return provideJournal(settingsProvider.get());
    }
}
