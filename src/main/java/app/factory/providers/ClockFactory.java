package app.factory.providers;

import components.ComponentFactory;
import components.OwnerTag;
import core.Clock;

/**
 * Returns the Clock singleton rather than a new instance, so every owner shares one clock.
 */
public final class ClockFactory implements ComponentFactory {
    public static final ClockFactory INSTANCE = new ClockFactory();

    private ClockFactory() {}

    @Override
    public final Object create(OwnerTag ownertag) {
        return Clock.getInstance();
    }
}
