/*
 * Creates an NfcRepository by passing a TokenHelper to
 * NfcActivationProvider.createNfcActivationManager(), throwing NullPointerException on null.
 */
package selrora.di;

import token.TokenHelper;

import nfc.NfcRepository;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class NfcRepositoryProvider implements Provider<NfcRepository> {
  private final NfcActivationProvider nfcActivation;

  private final Provider<TokenHelper> tokenHelperProvider;

  public NfcRepositoryProvider(NfcActivationProvider nfcActivation,
      Provider<TokenHelper> tokenHelperProvider) {
    this.nfcActivation = nfcActivation;
    this.tokenHelperProvider = tokenHelperProvider;
  }

  public static NfcRepositoryProvider create(NfcActivationProvider nfcActivation,
      Provider<TokenHelper> tokenHelperProvider) {
    return new NfcRepositoryProvider(nfcActivation, tokenHelperProvider);
  }

  public static NfcRepository provideFeature(NfcActivationProvider instance,
      TokenHelper tokenHelper) {
    return Preconditions.checkNotNullFromProvides(instance.createNfcActivationManager(tokenHelper));
  }

  /**
   * Uncached in the component: each get() calls createNfcActivationManager() again, though the
   * TokenHelper it receives is the component's single cached one.
   * SelroRaComponentImpl.provideNfcRepository() reaches the same static method directly.
   */
  @Override
  public NfcRepository get() {
    return provideFeature(nfcActivation, tokenHelperProvider.get());
  }
}
