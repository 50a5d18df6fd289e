/*
 * Produces the ModuleRegistry returned by ModuleProviders.provideDynamicMenuInteractor for an
 * Android Context. get() fetches the Context from the stored provider on each call and passes it
 * to the static provideConfig.
 */
package app.di;

import android.content.Context;

import app.modules.ModuleRegistry;

import dagger.internal.Preconditions;

public final class ConfigFactory implements javax.inject.Provider<ModuleRegistry> {
    private final javax.inject.Provider<Context> contextProvider;

    public ConfigFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ConfigFactory create(javax.inject.Provider<Context> contextProvider) {
        return new ConfigFactory(contextProvider);
    }

    public static ModuleRegistry provideConfig(Context context) {
        // checkNotNull throws NullPointerException if ModuleProviders returns null, so this method
        // either returns a non-null registry or fails.
        return Preconditions.checkNotNull(ModuleProviders.provideDynamicMenuInteractor(context));
    }

    @Override
    public ModuleRegistry get() {
        return provideConfig(contextProvider.get());
    }
}
