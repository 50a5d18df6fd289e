/*
 * Assembles the NFT ticket data source. get draws a Retrofit, an NFTWebService and a JsonAdapter
 * for NftResultWithoutPayload from its providers and passes them, with the module, to
 * provideNftRepository. That method calls createNftTicketService and throws NullPointerException
 * if the result is null. The class has no static create method, so instances come only from the
 * constructor.
 */
package app.di.network;

import com.obrevik.brineren.network.NFTWebService;
import com.obrevik.brineren.network.dtos.nft.NftResultWithoutPayload;

import retrofit2.Retrofit;

import app.remote.NftTicketDataSource;

public final class NftRepositoryFactory implements javax.inject.Provider {
  private final NetworkModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  private final javax.inject.Provider<NFTWebService> nftWebServiceProvider;

  private final javax.inject.Provider<com.squareup.moshi.JsonAdapter<NftResultWithoutPayload>> nftResultAdapterProvider;

  public NftRepositoryFactory(NetworkModule module, javax.inject.Provider<Retrofit> retrofitProvider,
      javax.inject.Provider<NFTWebService> nftWebServiceProvider,
      javax.inject.Provider<com.squareup.moshi.JsonAdapter<NftResultWithoutPayload>> nftResultAdapterProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.nftWebServiceProvider = nftWebServiceProvider;
    this.nftResultAdapterProvider = nftResultAdapterProvider;
  }

  @Override
  public NftTicketDataSource get() {
    // The providers are resolved in constructor order on every call, so each get can build a new
    // data source.
    return provideNftRepository(module, retrofitProvider.get(), nftWebServiceProvider.get(), nftResultAdapterProvider.get());
  }

  public static NftTicketDataSource provideNftRepository(NetworkModule instance, Retrofit retrofit,
      NFTWebService nftWebService, com.squareup.moshi.JsonAdapter<NftResultWithoutPayload> nftResultAdapter) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createNftTicketService(retrofit, nftWebService, nftResultAdapter));
  }
}
