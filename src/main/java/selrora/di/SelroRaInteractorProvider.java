/*
 * Produces the SelroRaInteractor by passing SelroRaInputs to
 * SelroRaProvidesModule.bindWalletItemInteractor(), throwing NullPointerException on null.
 */
package selrora.di;

import wallet.SelroRaInputs;
import wallet.SelroRaInteractor;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SelroRaInteractorProvider implements Provider<SelroRaInteractor> {
  private final SelroRaProvidesModule module;

  private final Provider<SelroRaInputs> selroRaInputsProvider;

  public SelroRaInteractorProvider(SelroRaProvidesModule module,
      Provider<SelroRaInputs> selroRaInputsProvider) {
    this.module = module;
    this.selroRaInputsProvider = selroRaInputsProvider;
  }

  public static SelroRaInteractorProvider create(SelroRaProvidesModule module,
      Provider<SelroRaInputs> selroRaInputsProvider) {
    return new SelroRaInteractorProvider(module, selroRaInputsProvider);
  }

  public static SelroRaInteractor provideManager(SelroRaProvidesModule instance,
      SelroRaInputs walletItemRepository) {
    return Preconditions.checkNotNullFromProvides(instance.bindWalletItemInteractor(walletItemRepository));
  }

  /**
   * Reads the inputs on every call; the component wraps this provider in DoubleCheck, so the
   * interactor and its inputs are built once per component and shared through the card view model.
   */
  @Override
  public SelroRaInteractor get() {
    return provideManager(module, selroRaInputsProvider.get());
  }
}
