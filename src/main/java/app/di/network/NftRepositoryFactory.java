package app.di.network;

import com.obrevik.brineren.network.NFTWebService;
import com.obrevik.brineren.network.dtos.nft.NftResultWithoutPayload;

import retrofit2.Retrofit;

import app.remote.NftTicketDataSource;

public final class NftRepositoryFactory implements javax.inject.Provider {
  /**
   * The Retrofit, the NFTWebService and the adapter are passed to createNftTicketService in this
   * order.
   */
  public static NftTicketDataSource provideNftRepository(NetworkModule instance, Retrofit retrofit,
      NFTWebService nftWebService, com.squareup.moshi.JsonAdapter<NftResultWithoutPayload> nftResultAdapter) {
    // The result is returned as an NftTicketDataSource.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createNftTicketService(retrofit, nftWebService, nftResultAdapter));
  }
}
