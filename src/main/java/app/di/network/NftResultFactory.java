/*
 * Offers only a static method, which asks the module for an NftResultWithoutPayload adapter and
 * rejects null; there is no instance and no get.
 */
package app.di.network;

import com.obrevik.brineren.network.dtos.nft.NftResultWithoutPayload;

public final class NftResultFactory {
  public static com.squareup.moshi.JsonAdapter<NftResultWithoutPayload> provideNftResult(NetworkModule instance,
      com.squareup.moshi.Moshi dependency) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNftResultAdapter(dependency));
  }
}
