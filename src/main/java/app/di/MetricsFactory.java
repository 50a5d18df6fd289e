/*
 * Produces the MenuGroupBuilder returned by ModuleProviders.provideMenuRepository for an Android
 * Context. The Context provider is stored at construction and read on every get(), which then
 * calls the static provideMetrics.
 */
package app.di;

import android.content.Context;

import app.menu4.MenuGroupBuilder;

import dagger.internal.Preconditions;

public final class MetricsFactory implements javax.inject.Provider<MenuGroupBuilder> {
    private final javax.inject.Provider<Context> contextProvider;

    public MetricsFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MetricsFactory create(javax.inject.Provider<Context> contextProvider) {
        return new MetricsFactory(contextProvider);
    }

    public static MenuGroupBuilder provideMetrics(Context context) {
        // checkNotNull makes a null from ModuleProviders fail here with NullPointerException
        // rather than reach callers.
        return Preconditions.checkNotNull(ModuleProviders.provideMenuRepository(context));
    }

    @Override
    public MenuGroupBuilder get() {
        return provideMetrics(contextProvider.get());
    }
}
