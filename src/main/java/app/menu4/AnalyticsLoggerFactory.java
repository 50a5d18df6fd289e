package app.menu4;

import app.ui.AnalyticsLogger;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;

/**
 * Supplies the AnalyticsLogger that AnalyticsModule builds on FirebaseAnalytics.
 */
public final class AnalyticsLoggerFactory implements javax.inject.Provider<AnalyticsLogger> {
    private final javax.inject.Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

    public AnalyticsLoggerFactory(javax.inject.Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
        this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    }

    public static AnalyticsLoggerFactory create(javax.inject.Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
        return new AnalyticsLoggerFactory(firebaseAnalyticsProvider);
    }

    public static AnalyticsLogger provideAnalyticsTracker(FirebaseAnalytics firebaseAnalytics) {
        return Preconditions.checkNotNullFromProvides(AnalyticsModule.provideAnalyticsTracker(firebaseAnalytics));
    }

    @Override
    public AnalyticsLogger get() {
        return provideAnalyticsTracker(firebaseAnalyticsProvider.get());
    }
}
