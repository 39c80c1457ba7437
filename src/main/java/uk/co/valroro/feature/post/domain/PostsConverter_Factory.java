/*
 * Builds PostsConverter objects for Dagger from eleven providers: a GetRequiredSubscription and
 * ten mappers covering images, hashtag and mention indices, external links, action buttons,
 * friends, post attachments, pagination metadata, polls and videos. Unlike the GetPosts and
 * repository factories, this one resolves every dependency in get(), so the converter receives
 * ready objects and no provider. Both static creators end at the same public constructor.
 * newInstance() lets callers skip the factory when they already hold all eleven values. Each get()
 * resolves every provider again and returns a new converter.
 */
package uk.co.valroro.feature.post.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.data.FriendMapper;
import uk.co.valroro.feature.button.data.ActionButtonMapper;
import uk.co.valroro.feature.hashtag.data.HashtagIndicesMapper;
import uk.co.valroro.feature.image.data.ImageMapper;
import uk.co.valroro.feature.link.data.ExternalLinkMapper;
import uk.co.valroro.feature.mention.data.MentionIndicesMapper;
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription;
import uk.co.valroro.feature.poll.data.PollMapper;
import uk.co.valroro.feature.post.data.PostAttachmentDto;
import uk.co.valroro.feature.video.data.VideoMapper;
import uk.co.valroro.lib.pagination.data.MetaDto;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostsConverter_Factory implements Factory<PostsConverter> {
    /**
     * All eleven fields are final and set once in the constructor. None is read until get() runs,
     * so a provider that cannot be resolved fails only at that point.
     */
    private final Provider<GetRequiredSubscription> subscriptionProvider;

    private final Provider<ImageMapper> imageMapperProvider;

    private final Provider<HashtagIndicesMapper> hashtagIndicesMapperProvider;

    private final Provider<ExternalLinkMapper> externalLinkMapperProvider;

    private final Provider<ActionButtonMapper> actionButtonMapperProvider;

    private final Provider<FriendMapper> friendMapperProvider;

    /**
     * The attachment and metadata mappers are nested Mapper types of PostAttachmentDto and
     * MetaDto, while the other mappers are top-level classes in their features' data packages.
     */
    private final Provider<PostAttachmentDto.Mapper> attachmentMapperProvider;

    private final Provider<MetaDto.Mapper> metaMapperProvider;

    private final Provider<MentionIndicesMapper> mentionIndicesMapperProvider;

    private final Provider<PollMapper> pollMapperProvider;

    private final Provider<VideoMapper> videoMapperProvider;

    /**
     * Every member of this class takes the eleven dependencies in this same order. Because all
     * eleven types differ, a call with two swapped arguments fails to compile rather than wiring
     * the wrong mapper.
     */
    public PostsConverter_Factory(Provider<GetRequiredSubscription> subscriptionProvider,
                                  Provider<ImageMapper> imageMapperProvider,
                                  Provider<HashtagIndicesMapper> hashtagIndicesMapperProvider,
                                  Provider<ExternalLinkMapper> externalLinkMapperProvider,
                                  Provider<ActionButtonMapper> actionButtonMapperProvider,
                                  Provider<FriendMapper> friendMapperProvider,
                                  Provider<PostAttachmentDto.Mapper> attachmentMapperProvider,
                                  Provider<MetaDto.Mapper> metaMapperProvider,
                                  Provider<MentionIndicesMapper> mentionIndicesMapperProvider,
                                  Provider<PollMapper> pollMapperProvider,
                                  Provider<VideoMapper> videoMapperProvider) {
        // Only stores references and resolves or checks none of them, so a null argument shows up
        // later as a NullPointerException in get().
        this.subscriptionProvider = subscriptionProvider;
        this.imageMapperProvider = imageMapperProvider;
        this.hashtagIndicesMapperProvider = hashtagIndicesMapperProvider;
        this.externalLinkMapperProvider = externalLinkMapperProvider;
        this.actionButtonMapperProvider = actionButtonMapperProvider;
        this.friendMapperProvider = friendMapperProvider;
        this.attachmentMapperProvider = attachmentMapperProvider;
        this.metaMapperProvider = metaMapperProvider;
        this.mentionIndicesMapperProvider = mentionIndicesMapperProvider;
        this.pollMapperProvider = pollMapperProvider;
        this.videoMapperProvider = videoMapperProvider;
    }

    /**
     * Thin wrapper around the constructor, so callers build the factory through a static method.
     */
    public static PostsConverter_Factory create(Provider<GetRequiredSubscription> subscriptionProvider,
                                                Provider<ImageMapper> imageMapperProvider,
                                                Provider<HashtagIndicesMapper> hashtagIndicesMapperProvider,
                                                Provider<ExternalLinkMapper> externalLinkMapperProvider,
                                                Provider<ActionButtonMapper> actionButtonMapperProvider,
                                                Provider<FriendMapper> friendMapperProvider,
                                                Provider<PostAttachmentDto.Mapper> attachmentMapperProvider,
                                                Provider<MetaDto.Mapper> metaMapperProvider,
                                                Provider<MentionIndicesMapper> mentionIndicesMapperProvider,
                                                Provider<PollMapper> pollMapperProvider,
                                                Provider<VideoMapper> videoMapperProvider) {
        return new PostsConverter_Factory(subscriptionProvider, imageMapperProvider, hashtagIndicesMapperProvider, externalLinkMapperProvider, actionButtonMapperProvider, friendMapperProvider, attachmentMapperProvider, metaMapperProvider, mentionIndicesMapperProvider, pollMapperProvider, videoMapperProvider);
    }

    /**
     * Adapts each javax.inject provider with Providers.asDaggerProvider, in constructor order,
     * before storing it. After that the factory behaves the same as one made by create().
     */
    public static PostsConverter_Factory createFromJavaxProviders(
            javax.inject.Provider<GetRequiredSubscription> subscriptionProvider,
            javax.inject.Provider<ImageMapper> imageMapperProvider,
            javax.inject.Provider<HashtagIndicesMapper> hashtagIndicesMapperProvider,
            javax.inject.Provider<ExternalLinkMapper> externalLinkMapperProvider,
            javax.inject.Provider<ActionButtonMapper> actionButtonMapperProvider,
            javax.inject.Provider<FriendMapper> friendMapperProvider,
            javax.inject.Provider<PostAttachmentDto.Mapper> attachmentMapperProvider,
            javax.inject.Provider<MetaDto.Mapper> metaMapperProvider,
            javax.inject.Provider<MentionIndicesMapper> mentionIndicesMapperProvider,
            javax.inject.Provider<PollMapper> pollMapperProvider,
            javax.inject.Provider<VideoMapper> videoMapperProvider) {
        return new PostsConverter_Factory(Providers.asDaggerProvider(subscriptionProvider), Providers.asDaggerProvider(imageMapperProvider), Providers.asDaggerProvider(hashtagIndicesMapperProvider), Providers.asDaggerProvider(externalLinkMapperProvider), Providers.asDaggerProvider(actionButtonMapperProvider), Providers.asDaggerProvider(friendMapperProvider), Providers.asDaggerProvider(attachmentMapperProvider), Providers.asDaggerProvider(metaMapperProvider), Providers.asDaggerProvider(mentionIndicesMapperProvider), Providers.asDaggerProvider(pollMapperProvider), Providers.asDaggerProvider(videoMapperProvider));
    }

    /**
     * Passes its arguments straight to PostsConverter's constructor in the same order. A change to
     * that constructor's parameter list must be mirrored here, in get() and in both creators.
     */
    public static PostsConverter newInstance(GetRequiredSubscription subscription, ImageMapper imageMapper,
                                             HashtagIndicesMapper hashtagIndicesMapper, ExternalLinkMapper externalLinkMapper,
                                             ActionButtonMapper actionButtonMapper, FriendMapper friendMapper,
                                             PostAttachmentDto.Mapper attachmentMapper, MetaDto.Mapper metaMapper,
                                             MentionIndicesMapper mentionIndicesMapper, PollMapper pollMapper,
                                             VideoMapper videoMapper) {
        return new PostsConverter(subscription, imageMapper, hashtagIndicesMapper, externalLinkMapper, actionButtonMapper, friendMapper, attachmentMapper, metaMapper, mentionIndicesMapper, pollMapper, videoMapper);
    }

    @Override
    public PostsConverter get() {
        // Java evaluates the eleven get() calls left to right, so the subscription provider is
        // resolved first and the video mapper last. If one throws, the providers after it are
        // never asked and no converter is built.
        return newInstance(subscriptionProvider.get(), imageMapperProvider.get(), hashtagIndicesMapperProvider.get(), externalLinkMapperProvider.get(), actionButtonMapperProvider.get(), friendMapperProvider.get(), attachmentMapperProvider.get(), metaMapperProvider.get(), mentionIndicesMapperProvider.get(), pollMapperProvider.get(), videoMapperProvider.get());
    }
}
