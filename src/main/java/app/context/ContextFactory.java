/*
 * Supplies the holder's Context as a javax.inject Provider, reading it again on every get() and
 * failing through Dagger's provides-null check if the holder returns null.
 */
package app.context;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextFactory implements Provider<Context> {
    private final ContextHolder provider;

    public ContextFactory(ContextHolder holder) {
        this.provider = holder;
    }

    public static ContextFactory create(ContextHolder holder) {
        return new ContextFactory(holder);
    }

    public static Context provideContext(ContextHolder holder) {
        return Preconditions.checkNotNullFromProvides(holder.getContext());
    }

    @Override
    public Context get() {
        return provideContext(provider);
    }
}
