/*
 * Provides the EventsServiceRetrofit service by passing a Retrofit instance to the singleton
 * EventsServiceRetrofit.Module. get() resolves Retrofit from its provider each time and calls
 * provideEventsService, so the module method runs once per request for the service.
 */
package uk.co.valroro.feature.event.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EventsServiceRetrofit_Module_EventsServiceRetrofitFactory implements Factory<EventsServiceRetrofit> {
  private final Provider<Retrofit> retrofitProvider;

  public EventsServiceRetrofit_Module_EventsServiceRetrofitFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EventsServiceRetrofit get() {
    return provideEventsService(retrofitProvider.get());
  }

  public static EventsServiceRetrofit_Module_EventsServiceRetrofitFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new EventsServiceRetrofit_Module_EventsServiceRetrofitFactory(retrofitProvider);
  }

  public static EventsServiceRetrofit_Module_EventsServiceRetrofitFactory createFromJavaxProvider(
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new EventsServiceRetrofit_Module_EventsServiceRetrofitFactory(
        Providers.asDaggerProvider(retrofitProvider));
  }

  public static EventsServiceRetrofit provideEventsService(Retrofit retrofit) {
    // INSTANCE refers to a single module object, so this static method needs no module parameter.
    EventsServiceRetrofit service = EventsServiceRetrofit.Module.INSTANCE.eventsServiceRetrofit(retrofit);
    // The service is handed to Preconditions.b before being returned; the result of that call is
    // not used, and the same reference goes back to the caller.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
