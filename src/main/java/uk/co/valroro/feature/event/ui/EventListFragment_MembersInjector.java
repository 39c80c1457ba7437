/*
 * Fills four dependency fields of an EventListFragment after the fragment has been constructed.
 * The constructor or either static creator stores one Provider per dependency. injectMembers then
 * pulls a value from each provider and hands it to the matching static setter, which writes the
 * fragment's field directly. Each setter can also be called alone to set a single field, and the
 * fields must not be private, since the setters assign them without any accessor.
 */
package uk.co.valroro.feature.event.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.deeplink.ButtonNavigation;
import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.lib.error.ErrorMapper;

@QualifierMetadata
@DaggerGenerated
public final class EventListFragment_MembersInjector implements MembersInjector<EventListFragment> {
  /**
   * Each provider is asked for a value once per injectMembers call, so whether fragments share one
   * object or get fresh ones depends on the provider's own binding, not on this class.
   */
  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<ButtonNavigation> buttonNavigationProvider;

  private final Provider<EventTimeFactory> eventTimeFactoryProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  public EventListFragment_MembersInjector(
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<ButtonNavigation> buttonNavigationProvider,
      Provider<EventTimeFactory> eventTimeFactoryProvider, Provider<ErrorMapper> errorMapperProvider) {
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.buttonNavigationProvider = buttonNavigationProvider;
    this.eventTimeFactoryProvider = eventTimeFactoryProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  public static MembersInjector<EventListFragment> create(
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<ButtonNavigation> buttonNavigationProvider,
      Provider<EventTimeFactory> eventTimeFactoryProvider, Provider<ErrorMapper> errorMapperProvider) {
    return new EventListFragment_MembersInjector(navigationHandlerProvider, buttonNavigationProvider, eventTimeFactoryProvider, errorMapperProvider);
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider, so callers holding the older
   * provider type get an injector that behaves like the one from create.
   */
  public static MembersInjector<EventListFragment> createFromJavaxProviders(
      javax.inject.Provider<INavigationHandler> navigationHandlerProvider,
      javax.inject.Provider<ButtonNavigation> buttonNavigationProvider,
      javax.inject.Provider<EventTimeFactory> eventTimeFactoryProvider,
      javax.inject.Provider<ErrorMapper> errorMapperProvider) {
    return new EventListFragment_MembersInjector(Providers.asDaggerProvider(navigationHandlerProvider), Providers.asDaggerProvider(buttonNavigationProvider), Providers.asDaggerProvider(eventTimeFactoryProvider), Providers.asDaggerProvider(errorMapperProvider));
  }

  @Override
  public void injectMembers(EventListFragment instance) {
    // Fields are set in a fixed order: navigation handler, button navigation, event time factory,
    // error mapper. Each provider's get() runs just before its field is written, so if one throws,
    // the earlier fields stay set and the later ones stay untouched.
    EventListFragment_MembersInjector.injectNavigationHandler(instance, navigationHandlerProvider.get());
    EventListFragment_MembersInjector.injectButtonNavigation(instance, buttonNavigationProvider.get());
    EventListFragment_MembersInjector.injectEventTimeFactory(instance, eventTimeFactoryProvider.get());
    EventListFragment_MembersInjector.injectErrorMapper(instance, errorMapperProvider.get());
  }

  @InjectedFieldSignature("uk.co.valroro.feature.event.ui.EventListFragment.navigationHandler")
  public static void injectNavigationHandler(EventListFragment instance,
      INavigationHandler navigationHandler) {
    // Overwrites any value already in the field; there is no null check, so a provider that
    // returns null leaves the field null.
    instance.navigationHandler = navigationHandler;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.event.ui.EventListFragment.buttonNavigation")
  public static void injectButtonNavigation(EventListFragment instance,
      ButtonNavigation buttonNavigation) {
    instance.buttonNavigation = buttonNavigation;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.event.ui.EventListFragment.eventTimeFactory")
  public static void injectEventTimeFactory(EventListFragment instance,
      EventTimeFactory eventTimeFactory) {
    instance.eventTimeFactory = eventTimeFactory;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.event.ui.EventListFragment.errorMapper")
  public static void injectErrorMapper(EventListFragment instance, ErrorMapper errorMapper) {
    instance.errorMapper = errorMapper;
  }
}
