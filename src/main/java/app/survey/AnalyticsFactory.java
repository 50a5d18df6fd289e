/*
 * Exposes the CouponValidationService that SurveyDependencies returns from getUserService, failing
 * with NullPointerException if that call gives null.
 */
package app.survey;

import app.coupon.service.CouponValidationService;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsFactory implements Provider {
    private final SurveyDependencies dependencies;

    public AnalyticsFactory(SurveyDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public static AnalyticsFactory create(SurveyDependencies dependencies) {
        return new AnalyticsFactory(dependencies);
    }

    public static CouponValidationService provideAnalytics(SurveyDependencies dependencies) {
        return Preconditions.checkNotNullFromProvides(dependencies.getUserService());
    }

    @Override
    public CouponValidationService get() {
        // Nothing is cached here, so each get() asks dependencies again; SurveyComponents wraps
        // this factory in DoubleCheck to hold one instance.
        return provideAnalytics(dependencies);
    }
}
