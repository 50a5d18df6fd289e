/*
 * Passes a DynamicMenuRepositoryImpl through DynamicMenuBindings.bindDynamicMenuInteractor and
 * returns the result typed as DynamicMenuRepository, throwing NullPointerException if that call
 * yields null.
 */
package app.di;

import app.modules.DynamicMenuRepository;
import app.modules.DynamicMenuRepositoryImpl;

import dagger.internal.Preconditions;

public final class AnalyticsFactory {
    public static DynamicMenuRepository provideAnalytics(DynamicMenuRepositoryImpl repository) {
        return Preconditions.checkNotNull(DynamicMenuBindings.bindDynamicMenuInteractor(repository));
    }
}
