/*
 * Wraps a Context in a new SharedPrefsTicketTokenStorage each time get() runs. The factory keeps
 * only the Context provider, never the storage.
 */
package app.factory;

import android.content.Context;

import javax.inject.Provider;

public final class StorageFactory implements Provider<SharedPrefsTicketTokenStorage> {
  private final Provider<Context> contextProvider;

  public StorageFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static StorageFactory create(Provider<Context> contextProvider) {
    return new StorageFactory(contextProvider);
  }

  public static SharedPrefsTicketTokenStorage newInstance(Context context) {
    return new SharedPrefsTicketTokenStorage(context);
  }

  @Override
  public SharedPrefsTicketTokenStorage get() {
    // The Context is resolved per call, so a provider that returns different contexts yields
    // storages over different contexts.
    return newInstance(contextProvider.get());
  }
}
