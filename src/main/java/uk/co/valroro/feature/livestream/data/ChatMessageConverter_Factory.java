/*
 * Creates ChatMessageConverter for Dagger with no inputs. One stateless factory, created lazily in
 * InstanceHolder, is returned by every create call, while get builds a new converter each time.
 */
package uk.co.valroro.feature.livestream.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatMessageConverter_Factory implements Factory<ChatMessageConverter> {
  @Override
  public ChatMessageConverter get() {
    return newInstance();
  }

  public static ChatMessageConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChatMessageConverter newInstance() {
    return new ChatMessageConverter();
  }

  public static final class InstanceHolder {
    static final ChatMessageConverter_Factory INSTANCE = new ChatMessageConverter_Factory();

    private InstanceHolder() {
    }
  }
}
