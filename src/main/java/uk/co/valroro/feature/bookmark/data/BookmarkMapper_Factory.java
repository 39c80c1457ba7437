/*
 * Creates BookmarkMapper objects for Dagger from three dependencies: a MetaDto.Mapper, a
 * PostsConverter and a FolderMapper. get resolves all three providers at call time and passes the
 * results to newInstance. newInstance can also be called directly when the dependencies are
 * already at hand.
 */
package uk.co.valroro.feature.bookmark.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.folder.data.FolderMapper;
import uk.co.valroro.feature.post.domain.PostsConverter;
import uk.co.valroro.lib.pagination.data.MetaDto;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookmarkMapper_Factory implements Factory<BookmarkMapper> {
  private final Provider<MetaDto.Mapper> metaMapperProvider;

  private final Provider<PostsConverter> postsConverterProvider;

  private final Provider<FolderMapper> folderMapperProvider;

  public BookmarkMapper_Factory(Provider<MetaDto.Mapper> metaMapperProvider,
      Provider<PostsConverter> postsConverterProvider,
      Provider<FolderMapper> folderMapperProvider) {
    this.metaMapperProvider = metaMapperProvider;
    this.postsConverterProvider = postsConverterProvider;
    this.folderMapperProvider = folderMapperProvider;
  }

  @Override
  public BookmarkMapper get() {
    // Providers are resolved in argument order on each call, so every get yields a new mapper
    // built from whatever instances the providers return at that moment.
    return newInstance(metaMapperProvider.get(), postsConverterProvider.get(), folderMapperProvider.get());
  }

  public static BookmarkMapper_Factory create(Provider<MetaDto.Mapper> metaMapperProvider,
      Provider<PostsConverter> postsConverterProvider,
      Provider<FolderMapper> folderMapperProvider) {
    return new BookmarkMapper_Factory(metaMapperProvider, postsConverterProvider, folderMapperProvider);
  }

  public static BookmarkMapper_Factory createFromJavax(
      javax.inject.Provider<MetaDto.Mapper> metaMapperProvider,
      javax.inject.Provider<PostsConverter> postsConverterProvider,
      javax.inject.Provider<FolderMapper> folderMapperProvider) {
    // Each javax.inject provider is wrapped on its own; the resulting factory behaves the same as
    // one built by create.
    return new BookmarkMapper_Factory(Providers.asDaggerProvider(metaMapperProvider), Providers.asDaggerProvider(postsConverterProvider), Providers.asDaggerProvider(folderMapperProvider));
  }

  /**
   * Plain constructor call with no null checks of its own.
   */
  public static BookmarkMapper newInstance(MetaDto.Mapper metaMapper,
      PostsConverter postsConverter, FolderMapper folderMapper) {
    return new BookmarkMapper(metaMapper, postsConverter, folderMapper);
  }
}
