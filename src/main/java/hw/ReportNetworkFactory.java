package hw;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;

/**
 * Supplies the Moshi from createMoshi. It is not cached, so each get() may produce a new
 * converter.
 */
@SuppressWarnings("rawtypes")
public final class ReportNetworkFactory implements Provider {
  private final ReportNetworkModule coreModule;

  public ReportNetworkFactory(ReportNetworkModule coreModule) {
    this.coreModule = coreModule;
  }

  public static ReportNetworkFactory create(ReportNetworkModule coreModule) {
    return new ReportNetworkFactory(coreModule);
  }

  /**
   * A null converter fails here rather than inside the Retrofit setup.
   */
  public static Moshi provideMoshi(ReportNetworkModule coreModule) {
    Moshi result = Preconditions.checkNotNullFromProvides(coreModule.createMoshi());
    return result;
  }

  @Override public Moshi get() {
    Moshi result = provideMoshi(coreModule);
    return result;
  }
}
