package app.injection;

import com.obrevik.lanlato.LanlaToModule;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies the tabbed frame configuration held by LanlaToConfigHolder; it does not cache, and
 * each get() asks the holder again.
 */
public final class LanlaToModuleProviderFactory implements Provider {
    private final LanlaToConfigHolder module;

    public LanlaToModuleProviderFactory(LanlaToConfigHolder module) {
        this.module = module;
    }

    @Override
    public LanlaToModule.LanlaToModuleConfiguration get() {
        return provide(module);
    }

    public static LanlaToModuleProviderFactory create(LanlaToConfigHolder module) {
        return new LanlaToModuleProviderFactory(module);
    }

    /**
     * Fails with NullPointerException if the holder has no configuration, so the fragment always
     * receives a non-null one.
     */
    public static LanlaToModule.LanlaToModuleConfiguration provide(LanlaToConfigHolder instance) {
        return Preconditions.checkNotNullFromProvides(instance.getConfiguration());
    }
}
