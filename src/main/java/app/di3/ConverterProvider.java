package app.di3;

import o90.a0_2;

// filename: ConverterProvider.java
public final class ConverterProvider implements b60.a_2<a0_2> {
  private final MessagingApiModule networkModule;

  public ConverterProvider(MessagingApiModule networkModule) {
    this.networkModule = networkModule;
  }

  @Override
  public a0_2 get() {
    return provideConverter(networkModule);
  }

  public static ConverterProvider create(MessagingApiModule networkModule) {
    return new ConverterProvider(networkModule);
  }

  /**
   * Returns getOkHttpClient under the converter type a0_2; the result goes through y40.b_2.c.
   */
  public static a0_2 provideConverter(MessagingApiModule instance) {
    return y40.b_2.c(instance.getOkHttpClient());
  }
}
