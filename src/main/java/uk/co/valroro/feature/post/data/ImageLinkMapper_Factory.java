/*
 * Supplies ImageLinkMapper objects to Dagger through one stateless factory, and get() builds a new
 * mapper on every call, so nothing is cached.
 */
package uk.co.valroro.feature.post.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImageLinkMapper_Factory implements  Factory<ImageLinkMapper> {

  @Override
  public ImageLinkMapper get() {
    return newInstance();
  }

  public static ImageLinkMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ImageLinkMapper newInstance() {
    return new ImageLinkMapper();
  }

  /**
   * The nested holder defers creating the shared factory until create() first reads INSTANCE,
   * relying on JVM class initialization.
   */
  public static final class InstanceHolder {
    static final ImageLinkMapper_Factory INSTANCE = new ImageLinkMapper_Factory();

    private InstanceHolder() {}
  }
}
