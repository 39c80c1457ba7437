/*
 * Supplies LiveStreamMessageParser to Dagger with no inputs. One factory object, created on first
 * access through InstanceHolder, answers every create call. Each get or newInstance call
 * constructs a new parser, so parsers are never shared through this class.
 */
package uk.co.valroro.feature.livestream.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiveStreamMessageParser_Factory implements Factory<LiveStreamMessageParser> {
  @Override
  public LiveStreamMessageParser get() {
    return newInstance();
  }

  public static LiveStreamMessageParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LiveStreamMessageParser newInstance() {
    return new LiveStreamMessageParser();
  }

  public static final class InstanceHolder {
    static final LiveStreamMessageParser_Factory INSTANCE = new LiveStreamMessageParser_Factory();

    private InstanceHolder() {
    }
  }
}
