package app.di.network;

import com.obrevik.brineren.network.NFTWebService;
import com.obrevik.brineren.network.dtos.nft.NftResultWithoutPayload;

import retrofit2.Retrofit;

import app.remote.NftTicketDataSource;

public final class NftRepositoryFactory implements b60.a_2 {
  /**
   * The Retrofit, the NFTWebService and the adapter are passed to createNftTicketService in this
   * order.
   */
  public static NftTicketDataSource provideNftRepository(NetworkModule instance, Retrofit retrofit,
      NFTWebService nftWebService, o40.h_2<NftResultWithoutPayload> nftResultAdapter) {
    // The result is returned as an NftTicketDataSource.
    return y40.b_2.c(instance.createNftTicketService(retrofit, nftWebService, nftResultAdapter));
  }
}
