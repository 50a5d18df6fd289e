package app.factory;

import android.content.Context;

import b60.a_2;

/**
 * Each get() builds a new SharedPrefsTicketTokenStorage from the Context its provider returns at
 * that call.
 */
public final class StorageFactory implements a_2<SharedPrefsTicketTokenStorage> {
  private final a_2<Context> contextProvider;

  public StorageFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static StorageFactory create(a_2<Context> contextProvider) {
    return new StorageFactory(contextProvider);
  }

  public static SharedPrefsTicketTokenStorage newInstance(Context context) {
    return new SharedPrefsTicketTokenStorage(context);
  }

  @Override
  public SharedPrefsTicketTokenStorage get() {
    return newInstance(contextProvider.get());
  }
}
