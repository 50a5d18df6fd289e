/*
 * Builds a new SharedPrefsLastPurchasedStorage around the Context from its provider on every
 * get(); nothing is stored between calls.
 */
package app.factory;

import android.content.Context;

import javax.inject.Provider;

public final class PreferencesFactory implements Provider<SharedPrefsLastPurchasedStorage> {
  private final Provider<Context> contextProvider;

  public PreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PreferencesFactory create(Provider<Context> contextProvider) {
    return new PreferencesFactory(contextProvider);
  }

  public static SharedPrefsLastPurchasedStorage newInstance(Context context) {
    // Only the Context is passed in, so a caller that already has a Context can skip the provider.
    return new SharedPrefsLastPurchasedStorage(context);
  }

  @Override
  public SharedPrefsLastPurchasedStorage get() {
    return newInstance(contextProvider.get());
  }
}
