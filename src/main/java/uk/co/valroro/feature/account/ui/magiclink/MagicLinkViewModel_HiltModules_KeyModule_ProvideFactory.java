/*
 * Supplies a single Boolean binding whose value comes from
 * MagicLinkViewModel_HiltModules.KeyModule.provide; the factory holds no state, so create always
 * returns the one shared instance kept in InstanceHolder.
 */
package uk.co.valroro.feature.account.ui.magiclink;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MagicLinkViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
	@Override
	public Boolean get() {
		// Boxes the primitive result of provideValue into a Boolean for the Factory contract.
		return provideValue();
	}

	public static MagicLinkViewModel_HiltModules_KeyModule_ProvideFactory create() {
		return InstanceHolder.INSTANCE;
	}

	public static boolean provideValue() {
		return MagicLinkViewModel_HiltModules.KeyModule.provide();
	}

	/**
	 * INSTANCE is created when InstanceHolder is first initialized, which happens on the first
	 * create call.
	 */
	public static final class InstanceHolder {
		static final MagicLinkViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MagicLinkViewModel_HiltModules_KeyModule_ProvideFactory();

		private InstanceHolder() {}
	}
}
