/*
 * Supplies PostAttachmentDto.Mapper objects to Dagger with no dependencies and no state, and get()
 * and newInstance() each build a new mapper.
 */
package uk.co.valroro.feature.post.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostAttachmentDto_Mapper_Factory implements  Factory<PostAttachmentDto.Mapper> {

  @Override
  public PostAttachmentDto.Mapper get() {
    return newInstance();
  }

  /**
   * create() always returns the single holder instance rather than a new factory, since a
   * dependency-free factory has nothing to vary.
   */
  public static PostAttachmentDto_Mapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PostAttachmentDto.Mapper newInstance() {
    return new PostAttachmentDto.Mapper();
  }

  public static final class InstanceHolder {
    static final PostAttachmentDto_Mapper_Factory INSTANCE = new PostAttachmentDto_Mapper_Factory();

    private InstanceHolder() {}
  }
}
