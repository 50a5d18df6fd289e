/*
 * Builds a MessageListViewModel from five injected providers. get() fetches one value from each
 * and passes them to the static provideMessaging, which calls the view model constructor directly.
 * Nothing is cached at this level, so every get() yields a new view model. Sharing of its inputs
 * depends on how the five providers were scoped by whoever called create.
 */
package app.messaging;

import javax.inject.Provider;

import com.obrevik.messaging.MessagingModule;

import app.di.factories.MessageSource;

import app.navigation3.MessageNavigator;
import app.navigation3.AccountNavigator;

import selection.PairSource;

public final class MessagingFactory implements Provider<MessageListViewModel> {
    private final Provider<MessageSource> messagingProvider;

    private final Provider<MessagingModule.MessagingModuleConfig> messagingModuleProvider;

    /**
     * Supplies the PairSource that provideMessaging takes as its third argument.
     */
    private final Provider<PairSource> contextProvider;

    /**
     * Supplies the MessageNavigator; the matching provideMessaging parameter is named
     * settingsNavigator.
     */
    private final Provider<MessageNavigator> settingsProvider;

    /**
     * Supplies the AccountNavigator that ends up in the view model's last constructor slot.
     */
    private final Provider<AccountNavigator> sessionProvider;

    public MessagingFactory(Provider<MessageSource> messagingProvider,
                            Provider<MessagingModule.MessagingModuleConfig> messagingModuleProvider,
                            Provider<PairSource> contextProvider, Provider<MessageNavigator> settingsProvider,
                            Provider<AccountNavigator> sessionProvider) {
        this.messagingProvider = messagingProvider;
        this.messagingModuleProvider = messagingModuleProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.sessionProvider = sessionProvider;
    }

    public static MessagingFactory create(Provider<MessageSource> messagingProvider,
                                          Provider<MessagingModule.MessagingModuleConfig> messagingModuleProvider,
                                          Provider<PairSource> contextProvider, Provider<MessageNavigator> settingsProvider,
                                          Provider<AccountNavigator> sessionProvider) {
        return new MessagingFactory(messagingProvider, messagingModuleProvider, contextProvider, settingsProvider, sessionProvider);
    }

    public static MessageListViewModel provideMessaging(MessageSource messagingSource, MessagingModule.MessagingModuleConfig messagingModule, PairSource auctionSource, MessageNavigator settingsNavigator, AccountNavigator sessionNavigator) {
        // Unlike the app.government providers, there is no checkNotNullFromProvides call. Null
        // inputs reach the MessageListViewModel constructor as they are.
        return new MessageListViewModel(messagingSource, messagingModule, auctionSource, settingsNavigator, sessionNavigator);
    }

    @Override
    public MessageListViewModel get() {
        // The five get() calls run left to right in constructor-parameter order. If one provider
        // throws, the later ones are never called and no view model is built.
        return provideMessaging(messagingProvider.get(), messagingModuleProvider.get(), contextProvider.get(), settingsProvider.get(), sessionProvider.get());
    }
}
