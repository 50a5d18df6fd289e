package app.di.network;

import com.obrevik.brineren.network.dtos.nft.NftResultWithoutPayload;

/**
 * This has only a static method and keeps no module or dependency fields.
 */
public final class NftResultFactory implements b60.a_2 {
  public static o40.h_2<NftResultWithoutPayload> provideNftResult(NetworkModule instance,
      o40.t_2 dependency) {
    // Takes an o40.t_2 and returns the adapter for NftResultWithoutPayload.
    return y40.b_2.c(instance.provideNftResultAdapter(dependency));
  }
}
