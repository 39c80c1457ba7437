/*
 * Dagger factory for CommentsListManager, which needs no dependencies. create always returns the
 * same factory instance, while get and newInstance build a new manager on every call.
 */
package uk.co.valroro.feature.comment.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommentsListManager_Factory implements Factory<CommentsListManager> {
  @Override
  public CommentsListManager get() {
    return newInstance();
  }

  public static CommentsListManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CommentsListManager newInstance() {
    return new CommentsListManager();
  }

  /**
   * The factory holds no state, so the one instance kept here serves every create call; it is made
   * when the holder is first loaded.
   */
  public static final class InstanceHolder {
    static final CommentsListManager_Factory INSTANCE = new CommentsListManager_Factory();

    private InstanceHolder() {}
  }
}
