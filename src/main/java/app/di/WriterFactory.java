/*
 * Produces a WalletNavigator by passing a Navigator to RouterNavigators.createWalletNavigator. The
 * constructor keeps only the provider; every get() reads a Navigator from it and delegates to the
 * static provideWriter.
 */
package app.di;

import app.navigation3.WalletNavigator;
import app.ui.Navigator;

public final class WriterFactory implements javax.inject.Provider<WalletNavigator> {
    private final javax.inject.Provider<Navigator> settingsProvider;

    public WriterFactory(javax.inject.Provider<Navigator> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static WriterFactory create(javax.inject.Provider<Navigator> settingsProvider) {
        return new WriterFactory(settingsProvider);
    }

    public static WalletNavigator provideWriter(Navigator navigator) {
        return RouterNavigators.createWalletNavigator(navigator);
    }

    @Override
    public WalletNavigator get() {
        return provideWriter(settingsProvider.get());
    }
}
