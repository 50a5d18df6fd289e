/*
 * Assembles the events data source from the NetworkModule, a Retrofit, an EventsWebService and six
 * Moshi adapters, one for each request type: categories, venues, top list, event list, city list
 * and search. Each dependency arrives as a provider, so nothing is built until get runs. get then
 * asks all eight providers for a value and passes them, with the module, to
 * provideEventsRepository. That static method forwards everything to createEventsDataSource in a
 * fixed positional order and throws NullPointerException if the result is null. It can also be
 * called directly when the values are already at hand.
 */
package app.di.network;

import com.obrevik.brineren.network.EventsWebService;
import com.obrevik.brineren.network.dtos.GetCategoriesRequest;
import com.obrevik.brineren.network.dtos.GetCityListRequest;
import com.obrevik.brineren.network.dtos.GetEventListRequest;
import com.obrevik.brineren.network.dtos.GetTopListRequest;
import com.obrevik.brineren.network.dtos.GetVenueListRequest;
import com.obrevik.brineren.network.dtos.SearchRequest;

import retrofit2.Retrofit;

import app.remote.EventsDataSource;

public final class EventsRepositoryFactory implements javax.inject.Provider {
  private final NetworkModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  private final javax.inject.Provider<EventsWebService> webServiceProvider;

  /**
   * The six adapter providers share the JsonAdapter type and differ only in the type argument, so
   * each must be paired with the request class its field names.
   */
  private final javax.inject.Provider<com.squareup.moshi.JsonAdapter<GetCategoriesRequest>> categoriesProvider;

  private final javax.inject.Provider<com.squareup.moshi.JsonAdapter<GetVenueListRequest>> venueProvider;

  private final javax.inject.Provider<com.squareup.moshi.JsonAdapter<GetTopListRequest>> topProvider;

  private final javax.inject.Provider<com.squareup.moshi.JsonAdapter<GetEventListRequest>> eventProvider;

  private final javax.inject.Provider<com.squareup.moshi.JsonAdapter<GetCityListRequest>> cityProvider;

  private final javax.inject.Provider<com.squareup.moshi.JsonAdapter<SearchRequest>> searchProvider;

  /**
   * Stores each provider without calling it, so no dependency is created during construction.
   */
  public EventsRepositoryFactory(NetworkModule module, javax.inject.Provider<Retrofit> retrofitProvider,
      javax.inject.Provider<EventsWebService> webServiceProvider, javax.inject.Provider<com.squareup.moshi.JsonAdapter<GetCategoriesRequest>> categoriesProvider,
      javax.inject.Provider<com.squareup.moshi.JsonAdapter<GetVenueListRequest>> venueProvider, javax.inject.Provider<com.squareup.moshi.JsonAdapter<GetTopListRequest>> topProvider,
      javax.inject.Provider<com.squareup.moshi.JsonAdapter<GetEventListRequest>> eventProvider, javax.inject.Provider<com.squareup.moshi.JsonAdapter<GetCityListRequest>> cityProvider,
      javax.inject.Provider<com.squareup.moshi.JsonAdapter<SearchRequest>> searchProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.webServiceProvider = webServiceProvider;
    this.categoriesProvider = categoriesProvider;
    this.venueProvider = venueProvider;
    this.topProvider = topProvider;
    this.eventProvider = eventProvider;
    this.cityProvider = cityProvider;
    this.searchProvider = searchProvider;
  }

  /**
   * Keeps the constructor's parameter order, which get and provideEventsRepository also follow.
   */
  public static EventsRepositoryFactory create(NetworkModule module,
      javax.inject.Provider<Retrofit> retrofitProvider, javax.inject.Provider<EventsWebService> webServiceProvider,
      javax.inject.Provider<com.squareup.moshi.JsonAdapter<GetCategoriesRequest>> categoriesProvider, javax.inject.Provider<com.squareup.moshi.JsonAdapter<GetVenueListRequest>> venueProvider,
      javax.inject.Provider<com.squareup.moshi.JsonAdapter<GetTopListRequest>> topProvider, javax.inject.Provider<com.squareup.moshi.JsonAdapter<GetEventListRequest>> eventProvider,
      javax.inject.Provider<com.squareup.moshi.JsonAdapter<GetCityListRequest>> cityProvider, javax.inject.Provider<com.squareup.moshi.JsonAdapter<SearchRequest>> searchProvider) {
    return new EventsRepositoryFactory(module, retrofitProvider, webServiceProvider, categoriesProvider, venueProvider, topProvider, eventProvider, cityProvider, searchProvider);
  }

  public static EventsDataSource provideEventsRepository(NetworkModule instance,
      Retrofit retrofit, EventsWebService eventsWebService,
      com.squareup.moshi.JsonAdapter<GetCategoriesRequest> categoriesAdapter,
      com.squareup.moshi.JsonAdapter<GetVenueListRequest> venuesAdapter,
      com.squareup.moshi.JsonAdapter<GetTopListRequest> topListAdapter,
      com.squareup.moshi.JsonAdapter<GetEventListRequest> eventListAdapter,
      com.squareup.moshi.JsonAdapter<GetCityListRequest> cityListAdapter,
      com.squareup.moshi.JsonAdapter<SearchRequest> searchRequestAdapter) {
    // Several parameters share the JsonAdapter wrapper, so the compiler only checks the generic
    // types here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createEventsDataSource(retrofit, eventsWebService, categoriesAdapter, venuesAdapter, topListAdapter, eventListAdapter, cityListAdapter, searchRequestAdapter));
  }

  @Override
  public EventsDataSource get() {
    // Resolves all eight providers in argument order on every call, so each call can build a new
    // data source unless the providers cache their values.
    return provideEventsRepository(module, retrofitProvider.get(), webServiceProvider.get(), categoriesProvider.get(), venueProvider.get(), topProvider.get(), eventProvider.get(), cityProvider.get(), searchProvider.get());
  }
}
