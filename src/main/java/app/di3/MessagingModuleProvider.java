package app.di3;

import com.obrevik.messaging.MessagingModule;

// filename: MessagingModuleProvider.java
public final class MessagingModuleProvider implements javax.inject.Provider<MessagingModule.MessagingModuleConfig> {
  /**
   * Adapts the config holder's configuration to the provider type the component uses.
   */
  private final MessagingConfigHolder messagingModule;

  public MessagingModuleProvider(MessagingConfigHolder messagingModule) {
    this.messagingModule = messagingModule;
  }

  @Override
  public MessagingModule.MessagingModuleConfig get() {
    return provideMessagingModule(messagingModule);
  }

  public static MessagingModuleProvider create(MessagingConfigHolder messagingModule) {
    return new MessagingModuleProvider(messagingModule);
  }

  /**
   * The value is passed through Preconditions.checkNotNullFromProvides, so this provider can fail
   * on the holder's result rather than hand it on unchecked.
   */
  public static MessagingModule.MessagingModuleConfig provideMessagingModule(
      MessagingConfigHolder instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getConfiguration());
  }
}
