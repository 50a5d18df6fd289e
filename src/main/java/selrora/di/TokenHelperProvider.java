/*
 * Supplies a TokenHelper from NfcActivationProvider.createTokenHelper(), throwing
 * NullPointerException on null; the component caches it with DoubleCheck, so every NfcRepository
 * it creates receives that one helper.
 */
package selrora.di;

import token.TokenHelper;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class TokenHelperProvider implements Provider<TokenHelper> {
  private final NfcActivationProvider nfcActivation;

  public TokenHelperProvider(NfcActivationProvider nfcActivation) {
    this.nfcActivation = nfcActivation;
  }

  public static TokenHelperProvider create(NfcActivationProvider nfcActivation) {
    return new TokenHelperProvider(nfcActivation);
  }

  public static TokenHelper provideTokenHelper(NfcActivationProvider instance) {
    return Preconditions.checkNotNullFromProvides(instance.createTokenHelper());
  }

  @Override
  public TokenHelper get() {
    return provideTokenHelper(nfcActivation);
  }
}
