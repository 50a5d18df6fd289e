/*
 * Returns the Moshi built by DynamicMenuRepository.createMoshi, throwing NullPointerException if
 * that returns null.
 */
package app.smartcity.menu;

import com.squareup.moshi.Moshi;

public final class ConverterFactoryProvider {
    public static Moshi provideConverterFactory(DynamicMenuRepository instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createMoshi());
    }
}
