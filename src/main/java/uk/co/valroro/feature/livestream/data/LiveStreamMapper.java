package uk.co.valroro.feature.livestream.data;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.configuration.domain.Configuration;

/* Maps the configuration to the plans a viewer needs, through the captured use case. */
public final class LiveStreamMapper implements Function1 {

    public final GetLiveStreamRequiredSubscription requiredSubscription;

    public LiveStreamMapper(GetLiveStreamRequiredSubscription getLiveStreamRequiredSubscription) {
        this.requiredSubscription = getLiveStreamRequiredSubscription;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return GetLiveStreamRequiredSubscription.plansForConfiguration(this.requiredSubscription, (Configuration) obj);
    }
}
