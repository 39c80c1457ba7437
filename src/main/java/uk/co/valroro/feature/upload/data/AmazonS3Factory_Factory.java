/*
 * Supplies AmazonS3Factory instances to Dagger; the factory needs no dependencies, so one shared
 * factory object serves all callers and each get builds a new instance.
 */
package uk.co.valroro.feature.upload.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AmazonS3Factory_Factory implements Factory<AmazonS3Factory> {
  @Override
  public AmazonS3Factory get() {
    return newInstance();
  }

  public static AmazonS3Factory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AmazonS3Factory newInstance() {
    return new AmazonS3Factory();
  }

  public static final class InstanceHolder {
    /**
     * Created once, when the holder class is first loaded by a call to create.
     */
    static final AmazonS3Factory_Factory INSTANCE = new AmazonS3Factory_Factory();

    private InstanceHolder() {
    }
  }
}
