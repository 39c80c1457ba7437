/*
 * Hilt entry-point interface through which the framework injects
 * AccountFeedFragment.AccountFeedEntryPoint. It declares a single method and contains no logic.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = AccountFeedFragment.class
)
public interface AccountFeedFragment_AccountFeedEntryPoint_GeneratedInjector {
  void injectAccountFeedEntryPoint(AccountFeedFragment.AccountFeedEntryPoint accountFeedFragment);
}
