/*
 * Supplies a CookieManager created by NetworkModule.createCookieManager. The factory has no state,
 * so create() returns one shared instance held in a nested class.
 */
package app.di;

import java.net.CookieManager;

import dagger.internal.Preconditions;

public final class CookieManagerFactory implements javax.inject.Provider<CookieManager> {
    public static CookieManagerFactory create() {
        return InstanceHolder.getInstance();
    }

    public static CookieManager provideCookieManager() {
        return Preconditions.checkNotNull(NetworkModule.createCookieManager());
    }

    @Override
    public CookieManager get() {
        return provideCookieManager();
    }

    private static final class InstanceHolder {
        /**
         * A nested holder class is initialised only on first access, so this instance is created
         * on the first create() call.
         */
        private static final CookieManagerFactory INSTANCE = new CookieManagerFactory();

        static CookieManagerFactory getInstance() {
            return INSTANCE;
        }
    }
}
