package app.content.di;

import b60.a_2;

import o90.a0_2;

import y40.b_2;

public final class ContentConverterProvider implements a_2 {
  /**
   * Despite the name, this returns the module's OkHttp client as a0_2.
   */
  public static a0_2 provideConverter(ContentNetworkModule networkModule) {
    return b_2.c(networkModule.getOkHttpClient());
  }
}
