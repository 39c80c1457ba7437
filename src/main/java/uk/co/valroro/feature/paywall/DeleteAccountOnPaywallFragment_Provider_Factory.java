/*
 * Dagger factory that builds DeleteAccountOnPaywallFragment.Provider objects, which need no
 * dependencies, from one shared factory instance.
 */
package uk.co.valroro.feature.paywall;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeleteAccountOnPaywallFragment_Provider_Factory implements Factory<DeleteAccountOnPaywallFragment.Provider> {
  @Override
  public DeleteAccountOnPaywallFragment.Provider get() {
    // Each call returns a new Provider; this factory stores none.
    return newInstance();
  }

  public static DeleteAccountOnPaywallFragment_Provider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeleteAccountOnPaywallFragment.Provider newInstance() {
    return new DeleteAccountOnPaywallFragment.Provider();
  }

  public static final class InstanceHolder {
    /**
     * The holder class is initialised on first access, so the single factory is created only when
     * create is first called.
     */
    static final DeleteAccountOnPaywallFragment_Provider_Factory INSTANCE = new DeleteAccountOnPaywallFragment_Provider_Factory();

    private InstanceHolder() {
    }
  }
}
