package app.sessions;

import app.di.pair.ProductRepository;
import app.navigation3.AccountNavigator;
import productowner.contract.TorviRioView;

/**
 * Constructs a Session from a ProductRepository, an AccountNavigator and a TorviRioView. The three
 * providers are stored at construction and read only inside get(), whose values go to the static
 * provideSession; that method calls new, so each get() produces a distinct Session.
 */
public final class SessionFactory implements javax.inject.Provider<Session> {
    /**
     * Supplies the ProductRepository, the first constructor argument.
     */
    private final javax.inject.Provider<ProductRepository> sessionProvider;
    /**
     * Supplies the AccountNavigator, passed second.
     */
    private final javax.inject.Provider<AccountNavigator> tokenProvider;
    /**
     * Supplies the TorviRioView, passed third.
     */
    private final javax.inject.Provider<TorviRioView> clientProvider;

    public SessionFactory(javax.inject.Provider<ProductRepository> sessionProvider, javax.inject.Provider<AccountNavigator> tokenProvider, javax.inject.Provider<TorviRioView> clientProvider) {
        this.sessionProvider = sessionProvider;
        this.tokenProvider = tokenProvider;
        this.clientProvider = clientProvider;
    }

    public static SessionFactory create(javax.inject.Provider<ProductRepository> sessionProvider, javax.inject.Provider<AccountNavigator> tokenProvider, javax.inject.Provider<TorviRioView> clientProvider) {
        return new SessionFactory(sessionProvider, tokenProvider, clientProvider);
    }

    public static Session provideSession(ProductRepository repository, AccountNavigator navigator, TorviRioView view) {
        return new Session(repository, navigator, view);
    }

    @Override
    public Session get() {
        // Providers are read left to right in argument order, and an exception from any of them
        // ends the call before a Session is built.
        return provideSession(sessionProvider.get(), tokenProvider.get(), clientProvider.get());
    }
}
