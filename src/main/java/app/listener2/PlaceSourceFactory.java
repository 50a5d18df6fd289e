/*
 * Derives a PlaceSource from a PlaceRepository via PlaceDetailsProvider, throwing
 * NullPointerException when that call yields null.
 */
package app.listener2;

import places.PlaceRepository;
import places.PlaceSource;

import dagger.internal.Preconditions;

public final class PlaceSourceFactory {
  public static PlaceSource provideResult(PlaceRepository repository) {
    return Preconditions.checkNotNullFromProvides(PlaceDetailsProvider.providePlaceDetails(repository));
  }
}
