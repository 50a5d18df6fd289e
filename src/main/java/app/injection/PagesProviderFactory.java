/*
 * Supplies the StateHolder of menu items grouped by MenuGroup by calling getMenuPresenter() on
 * LanlaToModuleProvider. get() forwards to the static provide(), which throws NullPointerException
 * if the module returns null. There is no caching, so each get() repeats the module call.
 */
package app.injection;

import app.ui.MenuEntry;
import app.ui.StateHolder;
import javax.inject.Provider;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Map;

public final class PagesProviderFactory implements Provider {
    private final LanlaToModuleProvider module;

    public PagesProviderFactory(LanlaToModuleProvider module) {
        this.module = module;
    }

    @Override
    public StateHolder<Map<MenuEntry.MenuGroup, List<MenuEntry.MenuItem2>>> get() {
        return provide(module);
    }

    public static PagesProviderFactory create(LanlaToModuleProvider module) {
        return new PagesProviderFactory(module);
    }

    public static StateHolder<Map<MenuEntry.MenuGroup, List<MenuEntry.MenuItem2>>> provide(
            LanlaToModuleProvider instance) {
        return Preconditions.checkNotNullFromProvides(instance.getMenuPresenter());
    }
}
