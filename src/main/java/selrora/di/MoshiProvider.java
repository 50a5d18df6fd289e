/*
 * Supplies a Moshi from SelroRaNetworkModule.createMoshi(), throwing NullPointerException on null.
 * The SelroRa component does not cache this provider, so every read of it calls createMoshi()
 * again.
 */
package selrora.di;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Moshi for the SelroRa graph; it is separate from the push component's Moshi provider.
 */
public final class MoshiProvider implements Provider<Moshi> {
  private final SelroRaNetworkModule networkModule;

  public MoshiProvider(SelroRaNetworkModule networkModule) {
    this.networkModule = networkModule;
  }

  public static MoshiProvider create(SelroRaNetworkModule networkModule) {
    return new MoshiProvider(networkModule);
  }

  public static Moshi provideCache(SelroRaNetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createMoshi());
  }

  /**
   * Resolves through provideCache each time; nothing is stored on this object.
   */
  @Override
  public Moshi get() {
    return provideCache(networkModule);
  }
}
