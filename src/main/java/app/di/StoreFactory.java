/*
 * Supplies the WalletItemRepository that WalletFactory.createWallet returns, calling it again on
 * each get(). Having no fields, the factory is shared: create() returns one instance built lazily
 * on first use.
 */
package app.di;

import app.ui.WalletItemRepository;

public final class StoreFactory implements javax.inject.Provider<WalletItemRepository> {
    public static StoreFactory create() {
        return InstanceHolder.getInstance();
    }

    public static WalletItemRepository provideWalletItemRepository() {
        return WalletFactory.createWallet();
    }

    @Override
    public WalletItemRepository get() {
        return provideWalletItemRepository();
    }

    private static final class InstanceHolder {
        private static final StoreFactory INSTANCE = new StoreFactory();

        static StoreFactory getInstance() {
            return INSTANCE;
        }
    }
}
