/*
 * Supplies CouponRepository objects. get() reads the API provider and the validation-service
 * provider on every call and builds a new repository from them, while create() only stores the
 * providers and newInstance() builds directly from given values.
 */
package coupon;

import javax.inject.Provider;
import coupon.data.CouponApi;
import app.coupon.service.CouponValidationService;

public final class RepositoryProviderFactory implements Provider<CouponRepository> {
  private final Provider<CouponApi> repositoryProvider;

  private final Provider<CouponValidationService> clientProvider;

  public RepositoryProviderFactory(Provider<CouponApi> repositoryProvider,
      Provider<CouponValidationService> clientProvider) {
    this.repositoryProvider = repositoryProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public CouponRepository get() {
    return newInstance(repositoryProvider.get(), clientProvider.get());
  }

  /**
   * Stores the providers without calling them, so they are first read on get().
   */
  public static RepositoryProviderFactory create(Provider<CouponApi> repositoryProvider,
      Provider<CouponValidationService> clientProvider) {
    return new RepositoryProviderFactory(repositoryProvider, clientProvider);
  }

  public static CouponRepository newInstance(CouponApi repository,
      CouponValidationService client) {
    return new CouponRepository(repository, client);
  }
}
