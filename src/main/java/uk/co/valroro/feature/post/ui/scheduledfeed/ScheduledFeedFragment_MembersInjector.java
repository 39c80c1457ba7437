/*
 * Sets ScheduledFeedFragment's feedLoadStateFactories field from a provider. create takes a Dagger
 * provider and createFromJavaxProvider adapts a javax one, and both end up in the same
 * constructor. Each injectMembers call asks the provider again, so whether fragments share one
 * instance depends on the provider's scope.
 */
package uk.co.valroro.feature.post.ui.scheduledfeed;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories;

@DaggerGenerated
@QualifierMetadata
public final class ScheduledFeedFragment_MembersInjector implements MembersInjector<ScheduledFeedFragment> {
    private final Provider<FeedLoadStateFactories> feedLoadStateFactories;

    public ScheduledFeedFragment_MembersInjector(Provider<FeedLoadStateFactories> provider) {
        this.feedLoadStateFactories = provider;
    }

    public static MembersInjector<ScheduledFeedFragment> create(Provider<FeedLoadStateFactories> provider) {
        return new ScheduledFeedFragment_MembersInjector(provider);
    }

    public static MembersInjector<ScheduledFeedFragment> createFromJavaxProvider(javax.inject.Provider<FeedLoadStateFactories> provider) {
        return new ScheduledFeedFragment_MembersInjector(Providers.asDaggerProvider(provider));
    }

    @InjectedFieldSignature(value="uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedFragment.feedLoadStateFactories")
    public static void injectFeedLoadStateFactories(ScheduledFeedFragment scheduledFeedFragment, FeedLoadStateFactories feedLoadStateFactories) {
        // Writes the field directly, so it must stay visible to this class in the same package. It
        // cannot be made private.
        scheduledFeedFragment.feedLoadStateFactories = feedLoadStateFactories;
    }

    @Override
    public void injectMembers(ScheduledFeedFragment fragment) {
        injectFields(fragment);
    }

    public void injectFields(ScheduledFeedFragment scheduledFeedFragment) {
        // The provider is queried at injection time, not at construction, so the value reflects
        // the provider's state when the fragment is injected.
        ScheduledFeedFragment_MembersInjector.injectFeedLoadStateFactories(scheduledFeedFragment, (FeedLoadStateFactories)this.feedLoadStateFactories.get());
    }
}
