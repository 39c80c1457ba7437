/*
 * Dagger factory for `AccountConverter`, which needs no dependencies. A single factory instance is
 * kept in `InstanceHolder` and is created when that holder class is first initialised. Every `get`
 * still returns a new `AccountConverter` through `newInstance`.
 */
package uk.co.valroro.feature.account.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class AccountConverter_Factory implements Factory<AccountConverter> {
    @Override
    public AccountConverter get() {
        return newInstance();
    }

    public static AccountConverter_Factory create() {
        // Always returns the same shared factory, because there is no per-graph state to capture.
        return InstanceHolder.INSTANCE;
    }

    public static AccountConverter newInstance() {
        return new AccountConverter();
    }

    public static final class InstanceHolder {
        static final AccountConverter_Factory INSTANCE = new AccountConverter_Factory();

        private InstanceHolder() {
        }
    }
}
