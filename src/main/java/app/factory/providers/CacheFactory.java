package app.factory.providers;

import components.ComponentFactory;
import components.OwnerTag;
import core.Cache;
import core.Clock;

/**
 * Each create call builds a new Cache bound to the owner's Clock component.
 */
public final class CacheFactory implements ComponentFactory {
    public static final CacheFactory INSTANCE = new CacheFactory();

    private CacheFactory() {}

    @Override
    public final Object create(OwnerTag ownertag) {
        return new Cache(ownertag.get(Clock.class));
    }
}
