/*
 * Supplies BrineRenModule.Configuration from a ConfigurationHolder. get passes the held object to
 * provideModuleConfig, which reads getConfiguration and throws NullPointerException if it returns
 * null.
 */
package app.di.network;

import com.obrevik.brineren.BrineRenModule;

public final class EventsModuleConfigFactory implements javax.inject.Provider {
  /**
   * The holder is kept for the factory's lifetime, and getConfiguration runs again on every get.
   */
  private final ConfigurationHolder sessionSource;

  public EventsModuleConfigFactory(ConfigurationHolder sessionSource) {
    this.sessionSource = sessionSource;
  }

  public static EventsModuleConfigFactory create(ConfigurationHolder sessionSource) {
    return new EventsModuleConfigFactory(sessionSource);
  }

  public static BrineRenModule.Configuration provideModuleConfig(
      ConfigurationHolder instance) {
    // Returns the holder's getConfiguration result as BrineRenModule.Configuration.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getConfiguration());
  }

  @Override
  public BrineRenModule.Configuration get() {
    return provideModuleConfig(sessionSource);
  }
}
