package app.factory;

import android.content.Context;

import b60.a_2;

/**
 * Each get() builds a new SharedPrefsLastPurchasedStorage for the Context its provider returns at
 * that moment.
 */
public final class PreferencesFactory implements a_2<SharedPrefsLastPurchasedStorage> {
  private final a_2<Context> contextProvider;

  public PreferencesFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PreferencesFactory create(a_2<Context> contextProvider) {
    return new PreferencesFactory(contextProvider);
  }

  public static SharedPrefsLastPurchasedStorage newInstance(Context context) {
    return new SharedPrefsLastPurchasedStorage(context);
  }

  @Override
  public SharedPrefsLastPurchasedStorage get() {
    return newInstance(contextProvider.get());
  }
}
