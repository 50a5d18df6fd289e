/*
 * Supplies the TabNavigator returned by CouponDependencies.getLanlaToModuleNavigator, through get
 * or the static provideProfile. A null result is turned into a NullPointerException.
 */
package app.coupon3;

import app.navigation3.TabNavigator;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * プロバイダー: CouponDependencies.getLanlaToModuleNavigator() → TabNavigator
 */
public final class ProfileFactory implements Provider<TabNavigator> {

    private final CouponDependencies dependencies;

    public ProfileFactory(CouponDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public TabNavigator get() {
        return provideProfile(dependencies);
    }

    public static ProfileFactory create(CouponDependencies dependencies) {
        return new ProfileFactory(dependencies);
    }

    /**
     * Its cached provider goes to both the list view model and the request presenter, so both
     * share one navigator per component.
     */
    public static TabNavigator provideProfile(CouponDependencies instance) {
        return Preconditions.checkNotNull(
                instance.getLanlaToModuleNavigator(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

}
