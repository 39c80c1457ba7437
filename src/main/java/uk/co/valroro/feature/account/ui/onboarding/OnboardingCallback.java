/*
 * Serves five unrelated onboarding handlers from one Function1 class. The captured target is
 * always passed as the first argument and the invoke value as the second. The integer type decides
 * which handler runs and which classes both arguments must have, and results are returned
 * unchanged.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import androidx.documentfile.provider.DocumentFile;

import com.bumptech.glide.RequestManager;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.configuration.domain.Configuration;

// Hands the value, together with the captured target, to the onboarding handler picked by type.
public final class OnboardingCallback implements Function1 {
	public final int type;
	/**
	 * Held as Object because its class varies by type: a WalkthroughFragment, a String, a
	 * DocumentFile, an Observable or a Configuration.
	 */
	public final Object target;

	public OnboardingCallback(Object obj, int i) {
		this.type = i;
		this.target = obj;
	}

	@Override
	public final Object invoke(Object obj) {
		int type = this.type;
		Object target = this.target;
		switch (type) {
			case 0:
				return WalkthroughFragment$onViewCreated$1.onDeeplinkFinish((WalkthroughFragment) target, (String) obj);
			case 1:
				return SetupAccountFragment.loadAvatarUrl((String) target, (RequestManager) obj);
			case 2:
				return SetupAccountFragment.loadAvatarFile((DocumentFile) target, (RequestManager) obj);
			case 3:
				return SetupAccountViewModel.combineWithConfiguration((Observable) target, (Configuration) obj);
			default:
				return SetupAccountViewModel.combineWithAccount((Configuration) target, (Account) obj);
		}
	}
}
