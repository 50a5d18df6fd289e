/*
 * Supplies a PairSource from LanlaToModuleProvider.createMenuRepository(). Each get() repeats that
 * call with no caching, and a null return makes checkNotNullFromProvides throw
 * NullPointerException.
 */
package app.injection;

import selection.PairSource;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class PairSourceProviderFactory implements Provider {
    private final LanlaToModuleProvider module;

    public PairSourceProviderFactory(LanlaToModuleProvider module) {
        this.module = module;
    }

    @Override
    public PairSource get() {
        return provide(module);
    }

    public static PairSourceProviderFactory create(LanlaToModuleProvider module) {
        return new PairSourceProviderFactory(module);
    }

    /**
     * This is static so that code already holding the module can obtain the value without building
     * a factory.
     */
    public static PairSource provide(LanlaToModuleProvider instance) {
        return Preconditions.checkNotNullFromProvides(instance.createMenuRepository());
    }
}
