/*
 * Firebase component factory whose create call returns Cleaner.create() and takes nothing from the
 * container. The private constructor leaves INSTANCE as the only object.
 */
package app.factory.providers;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;
import com.google.mlkit.common.sdkinternal.Cleaner;

public final class ClockFactory implements ComponentFactory {
    public static final ClockFactory INSTANCE = new ClockFactory();

    private ClockFactory() {}

    @Override
    public final Object create(ComponentContainer ownertag) {
        return Cleaner.create();
    }
}
