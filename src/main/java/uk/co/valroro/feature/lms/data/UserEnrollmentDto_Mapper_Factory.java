/*
 * Dagger factory for UserEnrollmentDto.Mapper, which needs no dependencies: create always returns
 * the one shared factory from InstanceHolder, while get and newInstance construct a new Mapper on
 * each call.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserEnrollmentDto_Mapper_Factory implements Factory<UserEnrollmentDto.Mapper> {
  @Override
  public UserEnrollmentDto.Mapper get() {
    return newInstance();
  }

  public static UserEnrollmentDto_Mapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserEnrollmentDto.Mapper newInstance() {
    return new UserEnrollmentDto.Mapper();
  }

  /**
   * The JVM initialises this holder on first use, so INSTANCE is created lazily and only once.
   */
  public static final class InstanceHolder {
    static final UserEnrollmentDto_Mapper_Factory INSTANCE = new UserEnrollmentDto_Mapper_Factory();

    private InstanceHolder() {}
  }
}
