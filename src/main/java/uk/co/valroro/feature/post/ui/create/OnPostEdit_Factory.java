/*
 * Supplies OnPostEdit, which takes no dependencies. get() calls the no-argument constructor each
 * time, and create() hands out the one stateless factory kept in InstanceHolder.
 */
package uk.co.valroro.feature.post.ui.create;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnPostEdit_Factory implements Factory<OnPostEdit> {
  @Override
  public OnPostEdit get() {
    // A new OnPostEdit is built on every call, and this factory never caches it.
    return newInstance();
  }

  public static OnPostEdit_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OnPostEdit newInstance() {
    return new OnPostEdit();
  }

  public static final class InstanceHolder {
    static final OnPostEdit_Factory INSTANCE = new OnPostEdit_Factory();

    private InstanceHolder() {}
  }
}
