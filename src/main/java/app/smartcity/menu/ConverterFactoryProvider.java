package app.smartcity.menu;

import o40.t_2;

public final class ConverterFactoryProvider implements b60.a_2<t_2> {
    /**
     * Converter factory comes from createMoshi on the repository.
     */
    public static t_2 provideConverterFactory(DynamicMenuRepository instance) {
        return y40.b_2.c(instance.createMoshi());
    }
}
