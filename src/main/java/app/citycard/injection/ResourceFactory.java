/*
 * Exposes an EncryptedWifiAccessStorage as a WifiAccessStorage by passing it through
 * CityCardDependencies.providePreferenceWifiAccessItemRepository. The encrypted storage is drawn
 * from its provider at every get, so this class adds no caching. A null return from the
 * dependencies ends in a NullPointerException instead of an injected null.
 */
package app.citycard.injection;

import app.wifi.EncryptedWifiAccessStorage;
import app.wifi.WifiAccessStorage;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ResourceFactory implements Provider {
  private final CityCardDependencies module;

  private final Provider<EncryptedWifiAccessStorage> dataProvider;

  public ResourceFactory(CityCardDependencies module,
      Provider<EncryptedWifiAccessStorage> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  public static ResourceFactory create(CityCardDependencies module,
      Provider<EncryptedWifiAccessStorage> dataProvider) {
    return new ResourceFactory(module, dataProvider);
  }

  public static WifiAccessStorage provideResource(CityCardDependencies instance,
      EncryptedWifiAccessStorage data) {

      return Preconditions.checkNotNullFromProvides(instance.providePreferenceWifiAccessItemRepository(data));
  }

  @Override
  public WifiAccessStorage get() {
    return provideResource(module, dataProvider.get());
  }
}
