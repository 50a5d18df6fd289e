/*
 * Supplies the government module configuration by reading it from
 * GovernmentConfigHolder.getConfiguration(). GovernmentComponent wraps this provider in
 * DoubleCheck, so within one component the holder is read once and the same configuration is
 * reused.
 */
package app.government;

import javax.inject.Provider;

import com.obrevik.government.GovernmentModule;

import dagger.internal.Preconditions;

public final class GovernmentModuleProvider implements Provider<GovernmentModule.GovernmentConfiguration> {
    private final GovernmentConfigHolder holder;

    public GovernmentModuleProvider(GovernmentConfigHolder holder) {
        this.holder = holder;
    }

    public static GovernmentModuleProvider create(GovernmentConfigHolder holder) {
        return new GovernmentModuleProvider(holder);
    }

    public static GovernmentModule.GovernmentConfiguration provideGovernmentModule(GovernmentConfigHolder holder) {
        // A null configuration throws here, so the DoubleCheck cache never stores null.
        return Preconditions.checkNotNullFromProvides(holder.getConfiguration());
    }

    @Override
    public GovernmentModule.GovernmentConfiguration get() {
        return provideGovernmentModule(holder);
    }
}
