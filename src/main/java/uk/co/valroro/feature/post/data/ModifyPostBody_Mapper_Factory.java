/*
 * Supplies ModifyPostBody.Mapper objects to Dagger, and the CreatePost and EditPost factories
 * receive them through a provider. The factory holds no state, and get() builds a new mapper on
 * each call.
 */
package uk.co.valroro.feature.post.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModifyPostBody_Mapper_Factory implements  Factory<ModifyPostBody.Mapper> {

  @Override
  public ModifyPostBody.Mapper get() {
    return newInstance();
  }

  public static ModifyPostBody_Mapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ModifyPostBody.Mapper newInstance() {
    return new ModifyPostBody.Mapper();
  }

  /**
   * The holder class creates the one shared factory lazily, when create() first reads INSTANCE.
   */
  public static final class InstanceHolder {
    static final ModifyPostBody_Mapper_Factory INSTANCE = new ModifyPostBody_Mapper_Factory();

    private InstanceHolder() {}
  }
}
