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

/**
 * Builds EventsDataSource from one Retrofit, one EventsWebService and six request adapters:
 * categories, venue list, top list, event list, city list and search.
 */
public final class EventsRepositoryFactory implements b60.a_2 {
  private final NetworkModule module;

  private final b60.a_2<Retrofit> retrofitProvider;

  private final b60.a_2<EventsWebService> webServiceProvider;

  private final b60.a_2<o40.h_2<GetCategoriesRequest>> categoriesProvider;

  private final b60.a_2<o40.h_2<GetVenueListRequest>> venueProvider;

  private final b60.a_2<o40.h_2<GetTopListRequest>> topProvider;

  private final b60.a_2<o40.h_2<GetEventListRequest>> eventProvider;

  private final b60.a_2<o40.h_2<GetCityListRequest>> cityProvider;

  private final b60.a_2<o40.h_2<SearchRequest>> searchProvider;

  /**
   * The parameter order must match create and the field assignments below, because most adapter
   * parameters have the same wrapper type and a swap would still compile.
   */
  public EventsRepositoryFactory(NetworkModule module, b60.a_2<Retrofit> retrofitProvider,
      b60.a_2<EventsWebService> webServiceProvider, b60.a_2<o40.h_2<GetCategoriesRequest>> categoriesProvider,
      b60.a_2<o40.h_2<GetVenueListRequest>> venueProvider, b60.a_2<o40.h_2<GetTopListRequest>> topProvider,
      b60.a_2<o40.h_2<GetEventListRequest>> eventProvider, b60.a_2<o40.h_2<GetCityListRequest>> cityProvider,
      b60.a_2<o40.h_2<SearchRequest>> searchProvider) {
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

  public static EventsRepositoryFactory create(NetworkModule module,
      b60.a_2<Retrofit> retrofitProvider, b60.a_2<EventsWebService> webServiceProvider,
      b60.a_2<o40.h_2<GetCategoriesRequest>> categoriesProvider, b60.a_2<o40.h_2<GetVenueListRequest>> venueProvider,
      b60.a_2<o40.h_2<GetTopListRequest>> topProvider, b60.a_2<o40.h_2<GetEventListRequest>> eventProvider,
      b60.a_2<o40.h_2<GetCityListRequest>> cityProvider, b60.a_2<o40.h_2<SearchRequest>> searchProvider) {
    return new EventsRepositoryFactory(module, retrofitProvider, webServiceProvider, categoriesProvider, venueProvider, topProvider, eventProvider, cityProvider, searchProvider);
  }

  /**
   * The adapters must reach createEventsDataSource in exactly this order: categories, venues, top
   * list, event list, city list, search.
   */
  public static EventsDataSource provideEventsRepository(NetworkModule instance,
      Retrofit retrofit, EventsWebService eventsWebService,
      o40.h_2<GetCategoriesRequest> categoriesAdapter,
      o40.h_2<GetVenueListRequest> venuesAdapter,
      o40.h_2<GetTopListRequest> topListAdapter,
      o40.h_2<GetEventListRequest> eventListAdapter,
      o40.h_2<GetCityListRequest> cityListAdapter,
      o40.h_2<SearchRequest> searchRequestAdapter) {
    // Several parameters share the o40.h_2 wrapper, so the compiler only checks the generic types
    // here.
    return y40.b_2.c(instance.createEventsDataSource(retrofit, eventsWebService, categoriesAdapter, venuesAdapter, topListAdapter, eventListAdapter, cityListAdapter, searchRequestAdapter));
  }

  @Override
  public EventsDataSource get() {
    // All nine values are fetched afresh, in declaration order, on every call.
    return provideEventsRepository(module, retrofitProvider.get(), webServiceProvider.get(), categoriesProvider.get(), venueProvider.get(), topProvider.get(), eventProvider.get(), cityProvider.get(), searchProvider.get());
  }
}
