/*
 * Supplies the ImageRepository built by the report network provider's createMediaRepository.
 * ReportModuleComponent wraps it in DoubleCheck, so one repository is shared per component.
 */
package hw;

import app.image.ImageRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class PresenterFactory implements Provider {
  private final ReportNetworkProvider reportModule;

  public PresenterFactory(ReportNetworkProvider reportModule) {
    this.reportModule = reportModule;
  }

  public static PresenterFactory create(ReportNetworkProvider reportModule) {
    return new PresenterFactory(reportModule);
  }

  public static ImageRepository providePresenter(ReportNetworkProvider reportModule) {
    // Fails fast with an exception when createMediaRepository returns null rather than injecting
    // null.
    ImageRepository result = Preconditions.checkNotNullFromProvides(reportModule.createMediaRepository());
    return result;
  }

  @Override public ImageRepository get() {
    ImageRepository result = providePresenter(reportModule);
    return result;
  }
}
