/*
 * Supplies the SurveyNavigator returned by CouponDependencies.getSurveyModuleNavigator, through
 * get or the static provideUser. A null result is turned into a NullPointerException with a fixed
 * message.
 */
package app.coupon3;

import app.navigation3.SurveyNavigator;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * プロバイダー: CouponDependencies.getSurveyModuleNavigator() → SurveyNavigator
 */
public final class UserFactory implements Provider<SurveyNavigator> {

    private final CouponDependencies dependencies;

    public UserFactory(CouponDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public SurveyNavigator get() {
        return provideUser(dependencies);
    }

    public static UserFactory create(CouponDependencies dependencies) {
        return new UserFactory(dependencies);
    }

    /**
     * The component caches this and passes its provider only to the detail screen's presenter.
     */
    public static SurveyNavigator provideUser(CouponDependencies instance) {
        return Preconditions.checkNotNull(
                instance.getSurveyModuleNavigator(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

}
