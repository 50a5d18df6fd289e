/*
 * Supplies a CardNavigator from CityCardDependencies.getCityCardModuleNavigator, reading it again
 * on each get. It throws NullPointerException when the dependencies return null.
 */
package app.citycard.injection;

import app.navigation3.CardNavigator;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class PaymentFactory implements Provider {
  private final CityCardDependencies module;

  public PaymentFactory(CityCardDependencies module) {
    this.module = module;
  }

  public static PaymentFactory create(CityCardDependencies module) {
    return new PaymentFactory(module);
  }

  /**
   * The static form lets a caller that already holds the dependencies get the navigator without a
   * factory instance.
   */
  public static CardNavigator providePayment(CityCardDependencies instance) {
      return Preconditions.checkNotNullFromProvides(instance.getCityCardModuleNavigator());
  }

  @Override
  public CardNavigator get() {
    return providePayment(module);
  }
}
