/*
 * Yields an AccountNavigator via RouterNavigators.createAccountNavigator from a Navigator. get()
 * reads the stored provider at call time and routes the Navigator through the static
 * provideValidator, which callers can also invoke directly.
 */
package app.di;

import app.navigation3.AccountNavigator;
import app.ui.Navigator;

public final class ValidatorFactory implements javax.inject.Provider<AccountNavigator> {
    private final javax.inject.Provider<Navigator> settingsProvider;

    public ValidatorFactory(javax.inject.Provider<Navigator> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static ValidatorFactory create(javax.inject.Provider<Navigator> settingsProvider) {
        return new ValidatorFactory(settingsProvider);
    }

    public static AccountNavigator provideValidator(Navigator navigator) {
        return RouterNavigators.createAccountNavigator(navigator);
    }

    @Override
    public AccountNavigator get() {
        return provideValidator(settingsProvider.get());
    }
}
