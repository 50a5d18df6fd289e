/*
 * Produces the WidgetStore by passing SshWidgetPreferences to
 * SelroRaProvidesModule.bindWidgetInfoRepository(), throwing NullPointerException on null.
 */
package selrora.di;

import app.sshstorage.SshWidgetPreferences;
import app.sshstorage.WidgetStore;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class WidgetStoreProvider implements Provider<WidgetStore> {
  private final SelroRaProvidesModule module;

  private final Provider<SshWidgetPreferences> sshWidgetPreferencesProvider;

  public WidgetStoreProvider(SelroRaProvidesModule module,
      Provider<SshWidgetPreferences> sshWidgetPreferencesProvider) {
    this.module = module;
    this.sshWidgetPreferencesProvider = sshWidgetPreferencesProvider;
  }

  public static WidgetStoreProvider create(SelroRaProvidesModule module,
      Provider<SshWidgetPreferences> sshWidgetPreferencesProvider) {
    return new WidgetStoreProvider(module, sshWidgetPreferencesProvider);
  }

  public static WidgetStore provideStore(SelroRaProvidesModule instance,
      SshWidgetPreferences widgetPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.bindWidgetInfoRepository(widgetPreferences));
  }

  /**
   * Preferences are read on each call, but the component caches this provider with DoubleCheck, so
   * the first WidgetStore is reused by the inputs and the swipe and enroll repositories.
   */
  @Override
  public WidgetStore get() {
    return provideStore(module, sshWidgetPreferencesProvider.get());
  }
}
