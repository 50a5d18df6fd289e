package app.smartcity.menu;

import retrofit2.Retrofit;

import o40.t_2;

import o90.a0_2;

public final class RetrofitProvider implements b60.a_2<Retrofit> {
    /**
     * Result passes through y40.b_2.c before being returned.
     */
    public static Retrofit provideRetrofit(DynamicMenuRepository instance, a0_2 client, t_2 converterFactory) {
        return y40.b_2.c(instance.createRetrofit(client, converterFactory));
    }
}
