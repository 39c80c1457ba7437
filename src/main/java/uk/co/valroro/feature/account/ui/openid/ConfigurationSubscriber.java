/*
 * Carries one state string into two RxJava roles. As a SingleOnSubscribe it starts the
 * configuration fetch with that state on subscription, and as a Function it maps an error through
 * SSOViewModel.keepMessageOnError using the same state.
 */
package uk.co.valroro.feature.account.ui.openid;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ConfigurationSubscriber implements SingleOnSubscribe, Function {
  public final String state;

  public ConfigurationSubscriber(String state) {
    this.state = state;
  }

  @Override
  public void subscribe(SingleEmitter emitter) {
    FetchAuthServiceConfiguration.fetchConfiguration(state, emitter);
  }

  @Override
  public Object apply(Object error) {
    return SSOViewModel.keepMessageOnError(state, (Throwable) error);
  }
}
