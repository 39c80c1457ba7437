/*
 * Supplies ConversationsConverter instances for Dagger, combining an ImageMapper and a
 * FriendMapper. The two providers are stored at construction; get() resolves both and hands them
 * to newInstance, which calls the converter's constructor with the image mapper first and the
 * friend mapper second. createFromJavaxProviders lets callers holding javax.inject providers build
 * the same factory by wrapping each one.
 */
package uk.co.valroro.feature.message.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.data.FriendMapper;
import uk.co.valroro.feature.image.data.ImageMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConversationsConverter_Factory implements Factory<ConversationsConverter> {
  private final Provider<ImageMapper> imageMapperProvider;

  private final Provider<FriendMapper> friendMapperProvider;

  public ConversationsConverter_Factory(Provider<ImageMapper> imageMapperProvider,
      Provider<FriendMapper> friendMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
    this.friendMapperProvider = friendMapperProvider;
  }

  @Override
  public ConversationsConverter get() {
    // Both providers are queried on every call, image mapper before friend mapper, so each call
    // yields a new converter.
    return newInstance(imageMapperProvider.get(), friendMapperProvider.get());
  }

  public static ConversationsConverter_Factory create(Provider<ImageMapper> imageMapperProvider,
      Provider<FriendMapper> friendMapperProvider) {
    return new ConversationsConverter_Factory(imageMapperProvider, friendMapperProvider);
  }

  public static ConversationsConverter_Factory createFromJavaxProviders(
      javax.inject.Provider<ImageMapper> imageMapperProvider,
      javax.inject.Provider<FriendMapper> friendMapperProvider) {
    // Each javax provider is wrapped separately, keeping the argument order the constructor
    // expects.
    return new ConversationsConverter_Factory(Providers.asDaggerProvider(imageMapperProvider), Providers.asDaggerProvider(friendMapperProvider));
  }

  public static ConversationsConverter newInstance(ImageMapper imageMapper,
      FriendMapper friendMapper) {
    return new ConversationsConverter(imageMapper, friendMapper);
  }
}
