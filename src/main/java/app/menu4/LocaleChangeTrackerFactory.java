package app.menu4;

import android.content.Context;

import app.ui.AnalyticsLogger;

/**
 * Supplies a LocaleChangeTracker for the context and analytics logger.
 */
public final class LocaleChangeTrackerFactory implements javax.inject.Provider<LocaleChangeTracker> {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<AnalyticsLogger> analyticsProvider;

    public LocaleChangeTrackerFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AnalyticsLogger> analyticsProvider) {
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static LocaleChangeTrackerFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AnalyticsLogger> analyticsProvider) {
        return new LocaleChangeTrackerFactory(contextProvider, analyticsProvider);
    }

    @Override
    public LocaleChangeTracker get() {
        return new LocaleChangeTracker(contextProvider.get(), analyticsProvider.get());
    }
}
