/*
 * Turns an EncryptedCredentialStore into the CredentialStore through
 * SelroRaNetworkModule.provideCredentialsRepository(), throwing NullPointerException on a null
 * result.
 */
package selrora.di;

import app.sshstorage.CredentialStore;
import app.sshstorage.EncryptedCredentialStore;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class CredentialStoreProvider implements Provider<CredentialStore> {
  private final SelroRaNetworkModule networkModule;

  private final Provider<EncryptedCredentialStore> encryptedCredentialStoreProvider;

  /**
   * Holds the network module rather than the provides module, because provideCredentialsRepository
   * is called on the network module.
   */
  public CredentialStoreProvider(SelroRaNetworkModule networkModule,
      Provider<EncryptedCredentialStore> encryptedCredentialStoreProvider) {
    this.networkModule = networkModule;
    this.encryptedCredentialStoreProvider = encryptedCredentialStoreProvider;
  }

  public static CredentialStoreProvider create(SelroRaNetworkModule networkModule,
      Provider<EncryptedCredentialStore> encryptedCredentialStoreProvider) {
    return new CredentialStoreProvider(networkModule, encryptedCredentialStoreProvider);
  }

  public static CredentialStore provideHandler(SelroRaNetworkModule instance,
      EncryptedCredentialStore encryptedCredentialStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideCredentialsRepository(encryptedCredentialStore));
  }

  /**
   * The encrypted store provider is uncached, but the component wraps this provider in
   * DoubleCheck, so the first CredentialStore is reused by the SelroraApi and the enroll
   * repository.
   */
  @Override
  public CredentialStore get() {
    return provideHandler(networkModule, encryptedCredentialStoreProvider.get());
  }
}
