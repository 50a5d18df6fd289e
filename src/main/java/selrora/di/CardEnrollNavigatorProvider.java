/*
 * Supplies the CardEnrollNavigator that SelroRaProvidesModule returns from
 * getSelroRaModuleNavigator().
 */
package selrora.di;

import app.navigation3.CardEnrollNavigator;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class CardEnrollNavigatorProvider implements Provider<CardEnrollNavigator> {
  private final SelroRaProvidesModule module;

  public CardEnrollNavigatorProvider(SelroRaProvidesModule module) {
    this.module = module;
  }

  public static CardEnrollNavigatorProvider create(SelroRaProvidesModule module) {
    return new CardEnrollNavigatorProvider(module);
  }

  public static CardEnrollNavigator provideService(SelroRaProvidesModule instance) {
    // Throws if getSelroRaModuleNavigator returns null.
    return Preconditions.checkNotNullFromProvides(instance.getSelroRaModuleNavigator());
  }

  /**
   * The SelroRa component wraps this provider in DoubleCheck, so after the first successful call
   * the same navigator reaches the card view model and the swipe, enroll, widget and overview
   * presenters.
   */
  @Override
  public CardEnrollNavigator get() {
    return provideService(module);
  }
}
