package app.di3;

import selection.PairSource;

// filename: SettingsProvider.java
public final class SettingsProvider implements javax.inject.Provider<PairSource> {
  private final MessagingDependencies providerModule;

  public SettingsProvider(MessagingDependencies providerModule) {
    this.providerModule = providerModule;
  }

  @Override
  public PairSource get() {
    return provideSettings(providerModule);
  }

  public static SettingsProvider create(MessagingDependencies providerModule) {
    return new SettingsProvider(providerModule);
  }

  /**
   * Reads getBadgeService from the dependencies and exposes it under the settings provider type;
   * the result goes through Preconditions.checkNotNullFromProvides.
   */
  public static PairSource provideSettings(MessagingDependencies instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getBadgeService());
  }
}
