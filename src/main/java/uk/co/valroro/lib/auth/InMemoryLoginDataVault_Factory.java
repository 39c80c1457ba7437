/*
 * Creates InMemoryLoginDataVault with its no-argument constructor, and each get call returns a new
 * vault. Since the factory needs no dependencies, create always returns the one shared factory
 * held in InstanceHolder.
 */
package uk.co.valroro.lib.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InMemoryLoginDataVault_Factory implements Factory<InMemoryLoginDataVault> {
  @Override
  public InMemoryLoginDataVault get() {
    return newInstance();
  }

  public static InMemoryLoginDataVault_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InMemoryLoginDataVault newInstance() {
    return new InMemoryLoginDataVault();
  }

  public static final class InstanceHolder {
    static final InMemoryLoginDataVault_Factory INSTANCE = new InMemoryLoginDataVault_Factory();

    private InstanceHolder() {}
  }
}
