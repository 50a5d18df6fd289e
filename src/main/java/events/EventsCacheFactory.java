/*
 * Supplies a CouponValidationService by calling EventsDependencies.getUserService and rejects null
 * with NullPointerException. get forwards to the static provideEventsCache. The events component
 * caches create's result in DoubleCheck, so one service is shared.
 */
package events;

import app.coupon.service.CouponValidationService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventsCacheFactory implements Provider<CouponValidationService> {
  private final EventsDependencies module;

  public EventsCacheFactory(EventsDependencies module) {
    this.module = module;
  }

  @Override
  public CouponValidationService get() {
    return provideEventsCache(module);
  }

  public static EventsCacheFactory create(EventsDependencies module) {
    return new EventsCacheFactory(module);
  }

  public static CouponValidationService provideEventsCache(EventsDependencies instance) {
    return Preconditions.checkNotNullFromProvides(instance.getUserService());
  }
}
