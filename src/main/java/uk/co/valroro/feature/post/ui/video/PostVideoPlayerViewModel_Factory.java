/*
 * Creates PostVideoPlayerViewModel from a SavedStateHandle, a VideoRepository, a PostsRepository
 * and a LegacySendEvent. get() resolves all four providers afresh and builds a new view model each
 * time, so the caller, not this factory, decides how long an instance lives. newInstance does the
 * same construction with arguments the caller already has.
 */
package uk.co.valroro.feature.post.ui.video;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.post.domain.PostsRepository;
import uk.co.valroro.feature.video.domain.VideoRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PostVideoPlayerViewModel_Factory implements Factory<PostVideoPlayerViewModel> {
    /**
     * Fields are declared alphabetically, while the constructor takes handle, video, posts and
     * event; the two orders are independent of each other.
     */
    private final Provider<SavedStateHandle> handleProvider;
    private final Provider<LegacySendEvent> legacySendEventProvider;
    private final Provider<PostsRepository> postsRepositoryProvider;
    private final Provider<VideoRepository> videoRepositoryProvider;

    /**
     * Argument order here must match create and createFromProvider; the four provider types all
     * differ, so swapping two of them would not compile.
     */
    public PostVideoPlayerViewModel_Factory(Provider<SavedStateHandle> handleProvider, Provider<VideoRepository> videoRepositoryProvider, Provider<PostsRepository> postsRepositoryProvider, Provider<LegacySendEvent> legacySendEventProvider) {
        this.handleProvider = handleProvider;
        this.videoRepositoryProvider = videoRepositoryProvider;
        this.postsRepositoryProvider = postsRepositoryProvider;
        this.legacySendEventProvider = legacySendEventProvider;
    }

    @Override // javax.inject.Provider
    public PostVideoPlayerViewModel get() {
        // Providers are resolved in constructor-argument order, handle first, and each get() runs
        // on every call.
        return newInstance(this.handleProvider.get(), this.videoRepositoryProvider.get(), this.postsRepositoryProvider.get(), this.legacySendEventProvider.get());
    }

    public static PostVideoPlayerViewModel_Factory create(Provider<SavedStateHandle> handleProvider, Provider<VideoRepository> videoRepositoryProvider, Provider<PostsRepository> postsRepositoryProvider, Provider<LegacySendEvent> legacySendEventProvider) {
        return new PostVideoPlayerViewModel_Factory(handleProvider, videoRepositoryProvider, postsRepositoryProvider, legacySendEventProvider);
    }

    /**
     * Each javax.inject provider goes through Providers.a before the constructor stores it.
     */
    public static PostVideoPlayerViewModel_Factory createFromProvider(javax.inject.Provider<SavedStateHandle> handleProvider, javax.inject.Provider<VideoRepository> videoRepositoryProvider, javax.inject.Provider<PostsRepository> postsRepositoryProvider, javax.inject.Provider<LegacySendEvent> legacySendEventProvider) {
        return new PostVideoPlayerViewModel_Factory(Providers.asDaggerProvider(handleProvider), Providers.asDaggerProvider(videoRepositoryProvider), Providers.asDaggerProvider(postsRepositoryProvider), Providers.asDaggerProvider(legacySendEventProvider));
    }

    /**
     * Static, so it can be called without a factory; the arguments go to the constructor in the
     * same order.
     */
    public static PostVideoPlayerViewModel newInstance(SavedStateHandle handle, VideoRepository videoRepository, PostsRepository postsRepository, LegacySendEvent legacySendEvent) {
        return new PostVideoPlayerViewModel(handle, videoRepository, postsRepository, legacySendEvent);
    }
}
