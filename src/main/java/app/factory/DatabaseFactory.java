/*
 * Creates a SharedPrefsShownEntriesStorage from a Context. Nothing is cached, so every get()
 * resolves the Context and constructs a new storage object.
 */
package app.factory;

import android.content.Context;

import javax.inject.Provider;

public final class DatabaseFactory implements Provider<SharedPrefsShownEntriesStorage> {
  private final Provider<Context> contextProvider;

  public DatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DatabaseFactory create(Provider<Context> contextProvider) {
    return new DatabaseFactory(contextProvider);
  }

  public static SharedPrefsShownEntriesStorage newInstance(Context context) {
    return new SharedPrefsShownEntriesStorage(context);
  }

  @Override
  public SharedPrefsShownEntriesStorage get() {
    // The Context provider is asked on each call, before the constructor runs.
    return newInstance(contextProvider.get());
  }
}
