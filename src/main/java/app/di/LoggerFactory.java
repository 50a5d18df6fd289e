/*
 * Supplies the MenuItemOrderMapper returned by ModuleProviders.provideMenuStore for an Android
 * Context. get() fetches the Context from the stored provider on each call and passes it to the
 * static provideLogger.
 */
package app.di;

import android.content.Context;

import app.menu4.MenuItemOrderMapper;

import dagger.internal.Preconditions;

public final class LoggerFactory implements javax.inject.Provider<MenuItemOrderMapper> {
    private final javax.inject.Provider<Context> contextProvider;

    public LoggerFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static LoggerFactory create(javax.inject.Provider<Context> contextProvider) {
        return new LoggerFactory(contextProvider);
    }

    public static MenuItemOrderMapper provideLogger(Context context) {
        // A null from ModuleProviders surfaces here as NullPointerException, so callers never
        // receive a null mapper.
        return Preconditions.checkNotNull(ModuleProviders.provideMenuStore(context));
    }

    @Override
    public MenuItemOrderMapper get() {
        return provideLogger(contextProvider.get());
    }
}
