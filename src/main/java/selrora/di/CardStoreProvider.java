/*
 * Produces the CardStore by passing SshCardPreferences to
 * SelroRaProvidesModule.bindCardRepository(), throwing NullPointerException if it returns null.
 */
package selrora.di;

import app.sshstorage.CardStore;
import app.sshstorage.SshCardPreferences;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class CardStoreProvider implements Provider<CardStore> {
  private final SelroRaProvidesModule module;

  private final Provider<SshCardPreferences> sshCardPreferencesProvider;

  public CardStoreProvider(SelroRaProvidesModule module,
      Provider<SshCardPreferences> sshCardPreferencesProvider) {
    this.module = module;
    this.sshCardPreferencesProvider = sshCardPreferencesProvider;
  }

  public static CardStoreProvider create(SelroRaProvidesModule module,
      Provider<SshCardPreferences> sshCardPreferencesProvider) {
    return new CardStoreProvider(module, sshCardPreferencesProvider);
  }

  public static CardStore provideRepository(SelroRaProvidesModule instance,
      SshCardPreferences cardPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.bindCardRepository(cardPreferences));
  }

  /**
   * Preferences are fetched on each call, but the component caches this provider with DoubleCheck,
   * so once built the same CardStore is shared by the inputs, swipe, enroll, widget, overview and
   * activation code.
   */
  @Override
  public CardStore get() {
    return provideRepository(module, sshCardPreferencesProvider.get());
  }
}
