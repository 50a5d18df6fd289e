/*
 * Adapts a ProductRepositoryImpl into the ProductRepository type on demand. get() pulls an
 * implementation from the wrapped provider and hands it to newPayment, which does the conversion
 * and the null check; nothing is cached here, so each get() repeats both steps.
 */
package app.interactor2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import ticket.product.ProductRepository;
import ticket.product.ProductRepositoryImpl;

/**
 * Raw Provider that exposes ProductRepositoryImpl as the ProductRepository interface through
 * InteractorAdapter.asInteractor.
 */
@SuppressWarnings("rawtypes")
public final class PaymentProvider implements Provider {
  private final Provider<ProductRepositoryImpl> productRepositoryProvider;

  public PaymentProvider(Provider<ProductRepositoryImpl> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  public static PaymentProvider create(
      Provider<ProductRepositoryImpl> productRepositoryProvider) {
    return new PaymentProvider(productRepositoryProvider);
  }

  public static ProductRepository newPayment(ProductRepositoryImpl productRepository) {
    ProductRepository result = InteractorAdapter.asInteractor(productRepository);
    // Throws instead of returning null if the adapter yields null, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(result);
  }

  @Override public ProductRepository get() {
    ProductRepository result = newPayment(productRepositoryProvider.get());
    return result;
  }
}
