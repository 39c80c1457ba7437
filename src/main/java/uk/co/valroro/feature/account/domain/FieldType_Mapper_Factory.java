/*
 * Dagger factory for FieldType.Mapper, which needs no dependencies, so one shared factory instance
 * can serve every caller.
 */
package uk.co.valroro.feature.account.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FieldType_Mapper_Factory implements Factory<FieldType.Mapper> {
  @Override
  public FieldType.Mapper get() {
    return newInstance();
  }

  public static FieldType_Mapper_Factory create() {
    // Returns the single instance from InstanceHolder. That class is initialised once, on first
    // use, under the JVM's class-initialisation rules, so the factory is created lazily and
    // without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static FieldType.Mapper newInstance() {
    return new FieldType.Mapper();
  }

  public static final class InstanceHolder {
    static final FieldType_Mapper_Factory INSTANCE = new FieldType_Mapper_Factory();

    private InstanceHolder() {
    }
  }
}
