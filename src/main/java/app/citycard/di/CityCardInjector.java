/*
 * Stores the given CityCardPresenter in a CityCardModule's cityCardWalletItemPresenter field and
 * does nothing else.
 */
package app.citycard.di;

import app.citycard4.CityCardPresenter;

import com.obrevik.citycard.CityCardModule;

public final class CityCardInjector {
  public static void injectCityCardStore(CityCardModule module,
      CityCardPresenter presenter) {
    module.cityCardWalletItemPresenter = presenter;
  }
}
