/*
 * Exposes the application Context taken from an ApplicationContextHolder as a Provider<Context>.
 */
package app.di;

import android.content.Context;

import dagger.internal.Preconditions;

public final class ContextFactory implements javax.inject.Provider<Context> {
    /**
     * Holds the holder itself rather than a provider, so every get() queries the same
     * ApplicationContextHolder instance.
     */
    private final ApplicationContextHolder holderProvider;

    public ContextFactory(ApplicationContextHolder holderProvider) {
        this.holderProvider = holderProvider;
    }

    public static ContextFactory create(ApplicationContextHolder holder) {
        return new ContextFactory(holder);
    }

    public static Context provideContext(ApplicationContextHolder holder) {
        // Fails with NullPointerException when the holder has no application Context yet, so
        // callers must only ask after the holder is filled.
        return Preconditions.checkNotNull(holder.getApplicationContext());
    }

    @Override
    public Context get() {
        return provideContext(holderProvider);
    }
}
