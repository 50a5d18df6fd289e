package app.di3;

import app.navigation3.MessageNavigator;

// filename: StorageProvider.java
public final class StorageProvider implements javax.inject.Provider<MessageNavigator> {
  private final MessagingDependencies providerModule;

  public StorageProvider(MessagingDependencies providerModule) {
    this.providerModule = providerModule;
  }

  @Override
  public MessageNavigator get() {
    return provideStorage(providerModule);
  }

  public static StorageProvider create(MessagingDependencies providerModule) {
    return new StorageProvider(providerModule);
  }

  /**
   * Reads getMessagingModuleNavigator and returns it through
   * Preconditions.checkNotNullFromProvides; it is called again on each get() unless a wrapping
   * provider caches it.
   */
  public static MessageNavigator provideStorage(MessagingDependencies instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getMessagingModuleNavigator());
  }
}
