/*
 * Creates a MessageNavigator from a Navigator via RouterNavigators.createMessageNavigator. The
 * constructor stores only the provider; each get() reads a Navigator from it at call time and
 * passes it to the static provideKeyStore.
 */
package app.di;

import app.navigation3.MessageNavigator;
import app.ui.Navigator;

public final class KeyStoreFactory implements javax.inject.Provider<MessageNavigator> {
    private final javax.inject.Provider<Navigator> settingsProvider;

    public KeyStoreFactory(javax.inject.Provider<Navigator> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static KeyStoreFactory create(javax.inject.Provider<Navigator> settingsProvider) {
        return new KeyStoreFactory(settingsProvider);
    }

    public static MessageNavigator provideKeyStore(Navigator navigator) {
        return RouterNavigators.createMessageNavigator(navigator);
    }

    @Override
    public MessageNavigator get() {
        return provideKeyStore(settingsProvider.get());
    }
}
