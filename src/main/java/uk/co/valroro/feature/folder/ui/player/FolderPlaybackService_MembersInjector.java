/*
 * Dagger members injector that fills FolderPlaybackService's sessionCallback and sessionActivity
 * fields from two providers captured at construction. The create overloads accept either Dagger or
 * javax.inject providers, wrapping the latter. injectMembers fetches a value from each provider on
 * every call and assigns it directly to the service's fields through the static helpers, which are
 * public so generated code can call them individually.
 */
package uk.co.valroro.feature.folder.ui.player;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback;

@DaggerGenerated
@QualifierMetadata
public final class FolderPlaybackService_MembersInjector implements MembersInjector<FolderPlaybackService> {

    private final Provider<FolderPlayerSessionActivity> sessionActivityProvider;
    private final Provider<ApiMediaLibrarySessionCallback> sessionCallbackProvider;

    /**
     * The constructor takes the callback provider first and the activity provider second, the
     * opposite of the field order; swapping them at a call site would not compile because the
     * provider types differ.
     */
    public FolderPlaybackService_MembersInjector(Provider<ApiMediaLibrarySessionCallback> sessionCallbackProvider, Provider<FolderPlayerSessionActivity> sessionActivityProvider) {
        this.sessionCallbackProvider = sessionCallbackProvider;
        this.sessionActivityProvider = sessionActivityProvider;
    }

    public static MembersInjector<FolderPlaybackService> create(Provider<ApiMediaLibrarySessionCallback> sessionCallbackProvider, Provider<FolderPlayerSessionActivity> sessionActivityProvider) {
        return new FolderPlaybackService_MembersInjector(sessionCallbackProvider, sessionActivityProvider);
    }

    /**
     * Each javax.inject provider is converted with Providers.asDaggerProvider, so the instance
     * behaves the same as one built from Dagger providers.
     */
    public static MembersInjector<FolderPlaybackService> create(javax.inject.Provider<ApiMediaLibrarySessionCallback> sessionCallbackProvider, javax.inject.Provider<FolderPlayerSessionActivity> sessionActivityProvider) {
        return new FolderPlaybackService_MembersInjector(Providers.asDaggerProvider(sessionCallbackProvider), Providers.asDaggerProvider(sessionActivityProvider));
    }

    @InjectedFieldSignature("uk.co.valroro.feature.folder.ui.player.FolderPlaybackService.sessionActivity")
    public static void injectSessionActivity(FolderPlaybackService folderPlaybackService, FolderPlayerSessionActivity folderPlayerSessionActivity) {
        folderPlaybackService.sessionActivity = folderPlayerSessionActivity;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.folder.ui.player.FolderPlaybackService.sessionCallback")
    public static void injectSessionCallback(FolderPlaybackService folderPlaybackService, ApiMediaLibrarySessionCallback apiMediaLibrarySessionCallback) {
        folderPlaybackService.sessionCallback = apiMediaLibrarySessionCallback;
    }

    @Override
    public void injectMembers(FolderPlaybackService folderPlaybackService) {
        // The callback is injected before the session activity, with one provider call each per
        // injection; no value is cached between calls to injectMembers.
        injectSessionCallback(folderPlaybackService, this.sessionCallbackProvider.get());
        injectSessionActivity(folderPlaybackService, this.sessionActivityProvider.get());
    }
}
