package app.content.di;

import b60.a_2;

import o40.t_2;

import y40.b_2;

public final class ContentHttpClientProvider implements a_2 {
  /**
   * Despite the name, this returns the module's Moshi instance as t_2.
   */
  public static t_2 provideHttpClient(ContentNetworkModule networkModule) {
    return b_2.c(networkModule.createMoshi());
  }
}
