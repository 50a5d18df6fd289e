/*
 * Supplies the push graph's Moshi by calling PushNetworkModule.createMoshi() on every get(),
 * failing with NullPointerException on a null result; the push component does not cache it, so
 * each RetrofitProvider.get() triggers a new createMoshi() call.
 */
package app.push2;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class MoshiProvider implements Provider<Moshi> {
  private final PushNetworkModule pushNetworkModule;

  public MoshiProvider(PushNetworkModule pushNetworkModule) {
    this.pushNetworkModule = pushNetworkModule;
  }

  public static MoshiProvider create(PushNetworkModule pushNetworkModule) {
    return new MoshiProvider(pushNetworkModule);
  }

  public static Moshi provideClient(PushNetworkModule pushNetworkModule) {
    return Preconditions.checkNotNullFromProvides(pushNetworkModule.createMoshi());
  }

  @Override
  public Moshi get() {
    return provideClient(pushNetworkModule);
  }
}
