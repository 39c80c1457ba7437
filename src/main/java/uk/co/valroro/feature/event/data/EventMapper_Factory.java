/*
 * Assembles EventMapper objects from four collaborators: an ImageMapper, an EventButtonMapper, a
 * TimeZoneDto.Mapper and a GroupMapper. The factory holds one provider for each. On every get() it
 * asks all four in turn and hands the results to newInstance, which calls the constructor. No
 * scope is declared, so each request produces a separate mapper built from whatever the providers
 * return at that moment.
 */
package uk.co.valroro.feature.event.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.group.data.GroupMapper;
import uk.co.valroro.feature.image.data.ImageMapper;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EventMapper_Factory implements Factory<EventMapper> {
  private final Provider<ImageMapper> imageMapperProvider;

  private final Provider<EventButtonMapper> buttonMapperProvider;

  private final Provider<TimeZoneDto.Mapper> timeZoneMapperProvider;

  private final Provider<GroupMapper> groupMapperProvider;

  public EventMapper_Factory(Provider<ImageMapper> imageMapperProvider,
      Provider<EventButtonMapper> buttonMapperProvider,
      Provider<TimeZoneDto.Mapper> timeZoneMapperProvider,
      Provider<GroupMapper> groupMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
    this.buttonMapperProvider = buttonMapperProvider;
    this.timeZoneMapperProvider = timeZoneMapperProvider;
    this.groupMapperProvider = groupMapperProvider;
  }

  @Override
  public EventMapper get() {
    // The providers are queried in the constructor's parameter order: image, button, time zone,
    // group. If any of them throws, no mapper is created.
    return newInstance(imageMapperProvider.get(), buttonMapperProvider.get(), timeZoneMapperProvider.get(), groupMapperProvider.get());
  }

  public static EventMapper_Factory create(Provider<ImageMapper> imageMapperProvider,
      Provider<EventButtonMapper> buttonMapperProvider,
      Provider<TimeZoneDto.Mapper> timeZoneMapperProvider,
      Provider<GroupMapper> groupMapperProvider) {
    return new EventMapper_Factory(imageMapperProvider, buttonMapperProvider, timeZoneMapperProvider, groupMapperProvider);
  }

  /**
   * Each javax.inject provider is wrapped separately. The argument order must match the main
   * constructor, though the distinct types make a swapped pair fail to compile rather than pass
   * the wrong dependency.
   */
  public static EventMapper_Factory createFromJavaxProvider(
      javax.inject.Provider<ImageMapper> imageMapperProvider,
      javax.inject.Provider<EventButtonMapper> buttonMapperProvider,
      javax.inject.Provider<TimeZoneDto.Mapper> timeZoneMapperProvider,
      javax.inject.Provider<GroupMapper> groupMapperProvider) {
    return new EventMapper_Factory(Providers.asDaggerProvider(imageMapperProvider),
        Providers.asDaggerProvider(buttonMapperProvider),
        Providers.asDaggerProvider(timeZoneMapperProvider),
        Providers.asDaggerProvider(groupMapperProvider));
  }

  /**
   * Bypasses providers entirely; callers supply ready instances in the same order as the
   * EventMapper constructor.
   */
  public static EventMapper newInstance(ImageMapper imageMapper, EventButtonMapper buttonMapper,
      TimeZoneDto.Mapper timeZoneMapper, GroupMapper groupMapper) {
    return new EventMapper(imageMapper, buttonMapper, timeZoneMapper, groupMapper);
  }
}
