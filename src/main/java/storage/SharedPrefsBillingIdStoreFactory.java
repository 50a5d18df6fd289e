package storage;

import android.content.Context;
import billing.storage.SharedPrefsBillingIdStore;
import javax.inject.Provider;

/** Builds the preferences-backed store of the last used billing id from the context. */
public final class SharedPrefsBillingIdStoreFactory implements Provider<SharedPrefsBillingIdStore> {
  private final Provider<Context> context;

  private SharedPrefsBillingIdStoreFactory(Provider<Context> context) {
    this.context = context;
  }

  public static SharedPrefsBillingIdStoreFactory create(Provider<Context> context) {
    return new SharedPrefsBillingIdStoreFactory(context);
  }

  @Override
  public SharedPrefsBillingIdStore get() {
    return new SharedPrefsBillingIdStore(context.get());
  }
}
