package app.menu4;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;

/**
 * Supplies FirebaseAnalytics for the application context through AnalyticsModule.
 */
public final class FirebaseAnalyticsFactory implements javax.inject.Provider<FirebaseAnalytics> {
    private final javax.inject.Provider<Context> contextProvider;

    public FirebaseAnalyticsFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static FirebaseAnalyticsFactory create(javax.inject.Provider<Context> contextProvider) {
        return new FirebaseAnalyticsFactory(contextProvider);
    }

    public static FirebaseAnalytics provideFirebaseAnalytics(Context context) {
        return Preconditions.checkNotNullFromProvides(AnalyticsModule.getFirebaseAnalytics(context));
    }

    @Override
    public FirebaseAnalytics get() {
        return provideFirebaseAnalytics(contextProvider.get());
    }
}
