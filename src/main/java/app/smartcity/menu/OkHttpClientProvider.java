package app.smartcity.menu;

import o90.a0_2;

public final class OkHttpClientProvider implements b60.a_2<a0_2> {
    /**
     * Returns the repository's existing client rather than building one here.
     */
    public static a0_2 provideOkHttpClient(DynamicMenuRepository instance) {
        return y40.b_2.c(instance.getOkHttpClient());
    }
}
