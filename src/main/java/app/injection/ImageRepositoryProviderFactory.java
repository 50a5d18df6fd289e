/*
 * Supplies an ImageRepository from SessionModule.createSessionService(). Each get() calls the
 * module again with no caching, and a null return throws NullPointerException. In app.injection it
 * is the only factory built on SessionModule.
 */
package app.injection;

import app.image.ImageRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ImageRepositoryProviderFactory implements Provider {
    private final SessionModule module;

    public ImageRepositoryProviderFactory(SessionModule module) {
        this.module = module;
    }

    @Override
    public ImageRepository get() {
        return provide(module);
    }

    public static ImageRepositoryProviderFactory create(SessionModule module) {
        return new ImageRepositoryProviderFactory(module);
    }

    public static ImageRepository provide(SessionModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.createSessionService());
    }
}
