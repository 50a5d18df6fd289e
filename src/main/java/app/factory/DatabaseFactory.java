package app.factory;

import android.content.Context;

import b60.a_2;

/**
 * Each get() builds a new SharedPrefsShownEntriesStorage from the Context its provider currently
 * returns.
 */
public final class DatabaseFactory implements a_2<SharedPrefsShownEntriesStorage> {
  private final a_2<Context> contextProvider;

  public DatabaseFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DatabaseFactory create(a_2<Context> contextProvider) {
    return new DatabaseFactory(contextProvider);
  }

  public static SharedPrefsShownEntriesStorage newInstance(Context context) {
    return new SharedPrefsShownEntriesStorage(context);
  }

  @Override
  public SharedPrefsShownEntriesStorage get() {
    return newInstance(contextProvider.get());
  }
}
