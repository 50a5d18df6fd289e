/*
 * Turns the feature module's createGovernmentFeature() result into a javax.inject Provider of
 * ImageRepository. Both get() and the static provideAuth go through the module on each call. A
 * null result raises an exception in checkNotNullFromProvides instead of being handed on.
 */
package app.government;

import javax.inject.Provider;

import app.image.ImageRepository;

import dagger.internal.Preconditions;

/**
 * Provides ImageRepository through createGovernmentFeature(). The component wraps this provider
 * with DoubleCheck.provider.
 */
public final class AuthProvider implements Provider<ImageRepository> {
    private final GovernmentFeatureProvider authModule;

    public AuthProvider(GovernmentFeatureProvider authModule) {
        this.authModule = authModule;
    }

    public static AuthProvider create(GovernmentFeatureProvider authModule) {
        return new AuthProvider(authModule);
    }

    public static ImageRepository provideAuth(GovernmentFeatureProvider authModule) {
        // No caching happens here. Repeat calls reach the module again unless the caller wraps
        // this provider.
        return Preconditions.checkNotNullFromProvides(authModule.createGovernmentFeature());
    }

    @Override
    public ImageRepository get() {
        return provideAuth(authModule);
    }
}
