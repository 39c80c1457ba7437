/*
 * Gives Dagger a factory for InMemoryServerUrlStorage that needs no inputs. create always returns
 * the single shared factory held in InstanceHolder, while every get call still builds a new
 * storage object.
 */
package uk.co.valroro.lib.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InMemoryServerUrlStorage_Factory implements Factory<InMemoryServerUrlStorage> {
  @Override
  public InMemoryServerUrlStorage get() {
    return newInstance();
  }

  public static InMemoryServerUrlStorage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InMemoryServerUrlStorage newInstance() {
    return new InMemoryServerUrlStorage();
  }

  /**
   * The nested holder defers building the shared factory until create first touches
   * InstanceHolder.
   */
  public static final class InstanceHolder {
    static final InMemoryServerUrlStorage_Factory INSTANCE = new InMemoryServerUrlStorage_Factory();

    private InstanceHolder() {
    }
  }
}
