/*
 * Written by hand in the shape Dagger's processor gives a Hilt application's component (no
 * annotation processor runs in this build): the singleton component of DiscipleApplication.EntryPoint
 * with its activity-retained, activity, fragment, view, view-with-fragment, view-model and service
 * subcomponents. Each *CImpl holds the providers of its bindings, built from the committed *_Factory
 * classes, and scoped bindings are wrapped in DoubleCheck. The builders are the ones Hilt's component
 * managers call.
 */
package uk.co.valroro.application;

import android.app.Activity;
import android.app.Application;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.work.ListenableWorker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.InstanceFactory;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import uk.co.valroro.feature.account.ObserveAccountModule;
import uk.co.valroro.feature.account.ObserveAccountModule_GetAccount$account_sharedFactory;
import uk.co.valroro.feature.account.data.AccountApi;
import uk.co.valroro.feature.account.data.AccountApi_Module_AccountApiFactory;
import uk.co.valroro.feature.account.data.AccountMapper;
import uk.co.valroro.feature.account.data.NetworkUpdateAccount_Factory;
import uk.co.valroro.feature.account.data.gcm.GcmRepository;
import uk.co.valroro.feature.account.data.gcm.GcmRepository_Factory;
import uk.co.valroro.feature.account.data.gcm.Installation;
import uk.co.valroro.feature.account.data.gcm.Installation_Factory;
import uk.co.valroro.feature.account.data.onboarding.LocalDataStorage;
import uk.co.valroro.feature.account.data.onboarding.LocalDataStorage_Factory;
import uk.co.valroro.feature.account.domain.SettingsRepository;
import uk.co.valroro.feature.account.domain.SettingsRepository_Factory;
import uk.co.valroro.feature.account.domain.UpdateAccount;
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription_Factory;
import uk.co.valroro.feature.paywall.data.PremiumStatusMapper;
import uk.co.valroro.feature.paywall.data.PremiumStatusMapper_Factory;
import uk.co.valroro.feature.paywall.data.SubscriptionPlanDtoMapper_Factory;
import uk.co.valroro.feature.purchase.VerifyPurchaseJobModule;
import uk.co.valroro.feature.purchase.VerifyPurchaseJobModule_ProvideVerifyPurchaseJob$purchase_releaseFactory;
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseJobScheduler_Factory;
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob;
import uk.co.valroro.feature.account.data.AccountMapper_Factory;
import uk.co.valroro.feature.account.data.NetworkObserveAccount_Factory;
import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink;
import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink_Factory;
import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.analytics.AnalyticsClientImpl_Factory;
import uk.co.valroro.feature.analytics.AnalyticsDbHelper;
import uk.co.valroro.feature.analytics.AnalyticsDbHelper_Factory;
import uk.co.valroro.feature.analytics.SendBatchEventsRxWorker_Factory_Factory;
import uk.co.valroro.feature.configuration.data.ConfigurationModule;
import uk.co.valroro.feature.configuration.data.ConfigurationModule_Impl$configuration_releaseFactory;
import uk.co.valroro.feature.configuration.data.ConfigurationModule_ProvideCompanionGetConfiguration$configuration_releaseFactory;
import uk.co.valroro.feature.configuration.data.GetBundledConfigurationImpl_Factory;
import uk.co.valroro.feature.configuration.data.IsPremiumAppImpl_Factory;
import uk.co.valroro.feature.configuration.data.NetworkGetConfiguration_Factory;
import uk.co.valroro.feature.configuration.data.NetworkGetStartup_Factory;
import uk.co.valroro.feature.configuration.data.StartupMapper_Factory;
import uk.co.valroro.feature.configuration.data.StartupModule;
import uk.co.valroro.feature.configuration.data.StartupModule_Impl$configuration_releaseFactory;
import uk.co.valroro.feature.configuration.data.WalkthroughStepMapper;
import uk.co.valroro.feature.configuration.data.WalkthroughStepMapper_Factory;
import uk.co.valroro.feature.configuration.domain.CompanionGetConfiguration;
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.configuration.domain.IcCompanionAppImpl_Factory;
import uk.co.valroro.feature.configuration.domain.IcCompanionAppImpl_Module_ProvidesIcCompanionAppFactory;
import uk.co.valroro.feature.configuration.domain.IsCompanionApp;
import uk.co.valroro.feature.configuration.domain.IsPremiumApp;
import uk.co.valroro.feature.configuration.domain.ObserveStartup;
import uk.co.valroro.feature.configuration.domain.QaDebugOptionsEnabled;
import uk.co.valroro.feature.configuration.domain.QaDebugOptionsEnabledImpl_Factory;
import uk.co.valroro.feature.configuration.domain.QaDebugOptionsEnabledImpl_Module_ProvidesIcCompanionAppFactory;
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory_Factory;
import uk.co.valroro.feature.image.data.ImageMapper;
import uk.co.valroro.lib.appevents.AppEvents;
import uk.co.valroro.lib.appevents.AppEventsModule_BindFacebookTracking$appevents_impl_releaseFactory;
import uk.co.valroro.lib.appevents.AppEventsModule_ProvideFacebookLogger$appevents_impl_releaseFactory;
import uk.co.valroro.lib.appevents.FacebookTracking;
import uk.co.valroro.lib.appevents.FacebookTrackingImpl_Factory;
import uk.co.valroro.lib.auth.EncryptedSharedPrefFactory_Factory;
import uk.co.valroro.lib.auth.LoginDataVault;
import uk.co.valroro.lib.auth.SessionObserver;
import uk.co.valroro.lib.auth.SessionObserver_Factory;
import uk.co.valroro.lib.auth.SharedPrefLoginDataVault_Factory;
import uk.co.valroro.lib.billingclient.BillingClientRx;
import uk.co.valroro.lib.billingclient.BillingClientRxFactory_Factory;
import uk.co.valroro.lib.connectivity.Network;
import uk.co.valroro.lib.connectivity.Network_Factory;
import uk.co.valroro.lib.error.ErrorMapper;
import uk.co.valroro.lib.error.ErrorMapper_Factory;
import uk.co.valroro.lib.network.AuthInterceptor_Factory;
import uk.co.valroro.lib.network.InMemoryServerUrlStorage;
import uk.co.valroro.lib.network.InMemoryServerUrlStorage_Factory;
import uk.co.valroro.lib.network.LocalHeaderInterceptor_Factory;
import uk.co.valroro.lib.network.NetworkModule_ProvideGsonBuilder$auth_releaseFactory;
import uk.co.valroro.lib.network.NetworkModule_ProvideOkHttpClient$auth_releaseFactory;
import uk.co.valroro.lib.network.NetworkModule_ProvideSessionsApi$auth_releaseFactory;
import uk.co.valroro.lib.network.NetworkModule_ProvidesRetrofit$auth_releaseFactory;
import uk.co.valroro.lib.network.OkHttpClientFactory_Factory;
import uk.co.valroro.lib.network.OnDiskServerUrlStorage;
import uk.co.valroro.lib.network.OnDiskServerUrlStorage_Factory;
import uk.co.valroro.lib.network.RedirectHeadRequest;
import uk.co.valroro.lib.network.RedirectHeadRequest_Factory;
import uk.co.valroro.lib.network.RefreshToken;
import uk.co.valroro.lib.network.RefreshToken_Factory;
import uk.co.valroro.lib.network.ServerUrlModule_ProvideServerUrlFactory;
import uk.co.valroro.lib.network.SessionsApi;
import uk.co.valroro.lib.pubnub.FetchPubNubKey_Factory;
import uk.co.valroro.lib.pubnub.PubNubClient;
import uk.co.valroro.lib.pubnub.PubNubClientImpl_Factory;
import uk.co.valroro.lib.pubnub.PubNubContext_Factory_Factory;
import uk.co.valroro.lib.pubnub.UserIdFactory_Factory;
import uk.co.valroro.lib.rx.network.RxNetwork;
import uk.co.valroro.lib.rx.network.RxNetworkModule_ProvideRxNetwork$rx_network_releaseFactory;
import uk.co.valroro.lib.version.VersionNameModule;
import uk.co.valroro.theme.ThemeDrawables;
import uk.co.valroro.theme.ThemeDrawables_Factory;
import android.app.Service;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import uk.co.valroro.feature.account.data.FriendMapper;
import uk.co.valroro.feature.account.data.FriendMapper_Factory;
import uk.co.valroro.feature.account.domain.FriendRequestsRepository;
import uk.co.valroro.feature.account.domain.FriendRequestsRepository_Factory;
import uk.co.valroro.feature.account.domain.SendRequestError_Factory_Factory;
import uk.co.valroro.feature.message.data.ConversationMessageMapper_Factory;
import uk.co.valroro.feature.message.data.ConversationsConverter_Factory;
import uk.co.valroro.feature.message.data.ConversationsRepository;
import uk.co.valroro.feature.message.data.ConversationsRepository_Factory;
import uk.co.valroro.feature.message.data.ObserveUpdatesChannelImpl_Factory;
import uk.co.valroro.feature.message.domain.ObserveMessagesNotifications;
import uk.co.valroro.feature.message.domain.ObserveMessagesNotifications_Factory;
import uk.co.valroro.feature.message.ui.ChatFragment;
import uk.co.valroro.feature.message.ui.ConversationCreateFragment;
import uk.co.valroro.feature.message.ui.ConversationMembersFragment;
import uk.co.valroro.feature.message.ui.ConversationsFragment;
import uk.co.valroro.feature.message.ui.ConversationsFragment_MembersInjector;
import uk.co.valroro.feature.message.ui.ViewModelCreateConversation_Factory;
import uk.co.valroro.feature.message.ui.ViewModelMessages_Factory;
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.feature.group.GetAccountGroupsModule;
import uk.co.valroro.feature.group.GetAccountGroupsModule_GetAccountGroups$group_sharedFactory;
import uk.co.valroro.feature.group.GroupModule;
import uk.co.valroro.feature.group.GroupModule_GetAvailableGroups$group_sharedFactory;
import uk.co.valroro.feature.group.GroupModule_GetGroup$group_sharedFactory;
import uk.co.valroro.feature.group.GroupModule_GetGroups$group_sharedFactory;
import uk.co.valroro.feature.group.GroupModule_GroupsApi$group_sharedFactory;
import uk.co.valroro.feature.group.data.GroupMapper_Factory;
import uk.co.valroro.feature.group.data.GroupsApi;
import uk.co.valroro.feature.group.data.MembersConverter_Factory;
import uk.co.valroro.feature.group.data.NetworkGetGroup_Factory;
import uk.co.valroro.feature.group.domain.GetGroup;
import uk.co.valroro.feature.group.domain.MembersRepository;
import uk.co.valroro.feature.group.domain.MembersRepository_Factory;
import uk.co.valroro.feature.group.domain.ObserveAccountGroups;
import uk.co.valroro.feature.group.domain.ObserveAvailableGroups;
import uk.co.valroro.feature.group.domain.ObserveGroups;
import uk.co.valroro.feature.member.ui.list.MembersFragment;
import uk.co.valroro.feature.member.ui.list.MembersFragmentVM_Factory;
import uk.co.valroro.feature.member.ui.list.MembersFragment_MembersInjector;
import uk.co.valroro.lib.pagination.data.MetaDto_Mapper_Factory;
import uk.co.valroro.feature.member.data.FiltersDataSource;
import uk.co.valroro.feature.member.domain.CreateConversation;
import uk.co.valroro.feature.member.ui.directory.MemberDirectoryListItem_Factory_Factory;
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryFragment;
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryFragment_MembersInjector;
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryVM_Factory;
import uk.co.valroro.feature.member.ui.filter.MembersSearchParamFactory_Factory;
import uk.co.valroro.feature.deeplink.PushNotificationsRepository;
import uk.co.valroro.feature.event.data.EventAlarmRepository_Factory;
import uk.co.valroro.feature.event.data.EventButtonMapper_Factory;
import uk.co.valroro.feature.event.data.EventMapper_Factory;
import uk.co.valroro.feature.event.data.EventsServiceRetrofit;
import uk.co.valroro.feature.event.data.EventsServiceRetrofit_Module_EventsServiceRetrofitFactory;
import uk.co.valroro.feature.event.data.NetworkGetEvent_Factory;
import uk.co.valroro.feature.event.data.ScheduleEventAlarm_Factory;
import uk.co.valroro.feature.event.data.TimeZoneDto_Mapper_Factory;
import uk.co.valroro.feature.event.data.UpdateEventRsvp;
import uk.co.valroro.feature.event.data.UpdateEventRsvp_Factory;
import uk.co.valroro.feature.event.domain.GetEvent;
import uk.co.valroro.feature.event.domain.OnEventRsvpChanged_Factory;
import uk.co.valroro.feature.event.ui.EventListFragment;
import uk.co.valroro.feature.event.ui.EventListFragment_MembersInjector;
import uk.co.valroro.feature.event.ui.EventListPage_Factory_Factory;
import uk.co.valroro.feature.event.ui.EventListViewModel_Factory;
import uk.co.valroro.feature.event.ui.EventTimeFactory_Factory;
import uk.co.valroro.feature.event.ui.TimeNowImpl_Factory;
import uk.co.valroro.feature.event.domain.IsLivestreamAvailable;
import uk.co.valroro.feature.event.domain.IsLivestreamAvailable_Factory;
import uk.co.valroro.feature.event.ui.EventViewFragment;
import uk.co.valroro.feature.event.ui.EventViewFragment_MembersInjector;
import uk.co.valroro.feature.event.ui.EventsViewModel_Factory;
import uk.co.valroro.lib.pubnub.GetChannelPresence;
import uk.co.valroro.lib.pubnub.PubNubGetChannelPresence_Factory;
import uk.co.valroro.lib.pubnub.UserIdFactory_Factory;

/**
 * Serves only as the entry point to the component tree. builder() hands out a Builder, and the
 * nested *CImpl classes hold every binding. Each child component keeps references to its parents
 * so it can reach bindings of a wider scope. The unchecked and rawtypes suppressions cover the raw
 * Provider casts, such as a DoubleCheck over an implementation factory stored in a field typed on
 * its interface.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC {
  // Never instantiated: the class is only a holder for builder() and the nested component classes.
  private DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC() {
  }

  // Each call starts a separate Builder, and each build() then makes a separate SingletonCImpl.
  // DoubleCheck-cached objects are not shared between two such components, so building twice would
  // give two account repositories, two OkHttp clients, two PubNub clients and so on.
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Hilt_DiscipleApplication_EntryPoint fills the module fields directly and then calls the
   * SingletonCImpl constructor itself, so both are package-visible.
   */
  public static final class Builder {
    /**
     * Null until apiModule() sets it. build() then creates a default ApiModule, which
     * SwitchingProvider case 0 later calls to turn the GsonBuilder into the app's Gson.
     */
    ApiModule apiModule;

    /**
     * Required by build(). SingletonCImpl's applicationProvider reads the Application from this
     * module, and nearly every binding in the tree takes that Application, directly or through a
     * factory.
     */
    ApplicationContextModule applicationContextModule;

    ConfigurationModule configurationModule;

    uk.co.valroro.feature.group.GetAccountGroupsModule getAccountGroupsModule;

    uk.co.valroro.feature.paywall.GetPaywallModule getPaywallModule;

    uk.co.valroro.feature.group.GroupModule groupModule;

    ObserveAccountModule observeAccountModule;

    uk.co.valroro.feature.paywall.PaywallModule paywallModule;

    uk.co.valroro.feature.purchase.PurchaseModule purchaseModule;

    StartupModule startupModule;

    VerifyPurchaseJobModule verifyPurchaseJobModule;

    VersionNameModule versionNameModule;

    Builder() {
    }

    /**
     * Optional override of the ApiModule. A null argument fails here with a NullPointerException
     * from checkNotNull, not later inside the component.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Must be called before build(). checkNotNull rejects null at once, and leaving the module
     * unset makes build() throw IllegalStateException instead.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Fills in the default ApiModule before checking the required module, so only a missing
     * ApplicationContextModule can stop the build. For example,
     * builder().applicationContextModule(m).build() amounts to new SingletonCImpl(new ApiModule(),
     * m), which in turn supplies fresh instances of the five stateful modules.
     */
    public DiscipleApplication_EntryPoint_HiltComponents.SingletonC build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      // Throws IllegalStateException naming ApplicationContextModule when
      // applicationContextModule() was never called.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Goes through the two-argument constructor. That constructor creates its own configuration,
      // observe-account, startup, verify-purchase-job and version-name modules, then wires
      // everything in initialize().
      return new SingletonCImpl(apiModule, applicationContextModule);
    }
  }

  // Makes one activity-retained component per build(). Every component it makes shares the
  // SingletonCImpl given at construction, so DoubleCheck singletons such as the account repository
  // stay single across all activities.
  private static final class ActivityRetainedCBuilder implements DiscipleApplication_EntryPoint_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Kept by reference for the retained component. A null holder is rejected here with
      // NullPointerException rather than at build().
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public DiscipleApplication_EntryPoint_HiltComponents.ActivityRetainedC build() {
      // The holder is mandatory: build() without it throws IllegalStateException naming
      // SavedStateHandleHolder.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Keeps both parent components so that the ActivityCImpl it builds can hand them on to the
  // fragment, view and view-model builders it later makes.
  private static final class ActivityCBuilder implements DiscipleApplication_EntryPoint_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Any Activity is accepted here. ActivityCImpl, however, casts it to FragmentActivity
      // whenever it builds the navigation handler, deep-link executor, deep-link opener,
      // force-upgrade dialogs or livestream controller factory.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public DiscipleApplication_EntryPoint_HiltComponents.ActivityC build() {
      // Without activity(), build() throws IllegalStateException naming Activity.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Makes one fragment component per build(). The three parents let fragment bindings read
  // singleton, retained and activity-level objects, such as the activity's cached
  // NavigationHandler.
  private static final class FragmentCBuilder implements DiscipleApplication_EntryPoint_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // checkNotNull rejects a null fragment here, before build() runs its own requirement check.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public DiscipleApplication_EntryPoint_HiltComponents.FragmentC build() {
      // A fragment must have been set first, or IllegalStateException is thrown.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Needs all four parents, because a view nested in a fragment sits below every one of those
  // scopes and may need bindings from any of them.
  private static final class ViewWithFragmentCBuilder implements DiscipleApplication_EntryPoint_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // A null view fails here with NullPointerException rather than at build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DiscipleApplication_EntryPoint_HiltComponents.ViewWithFragmentC build() {
      // Fails with IllegalStateException if view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // For views attached straight to an activity. No fragment parent is kept, so these views reach
  // only singleton, retained and activity bindings.
  private static final class ViewCBuilder implements DiscipleApplication_EntryPoint_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DiscipleApplication_EntryPoint_HiltComponents.ViewC build() {
      // build() refuses to proceed without a view and names View in the IllegalStateException.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Both a SavedStateHandle and a ViewModelLifecycle must be given before build(). Hilt runs a
  // builder per view model it creates, so one view model's handle never reaches another's
  // providers.
  private static final class ViewModelCBuilder implements DiscipleApplication_EntryPoint_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public DiscipleApplication_EntryPoint_HiltComponents.ViewModelC build() {
      // The two checks run in this order, so when both values are missing, the error names
      // SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build() yields a fresh ViewModelCImpl whose provider lambdas close over the handle
      // given here.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Services get a component with only the singleton parent, so no activity- or fragment-level
  // binding can reach them.
  private static final class ServiceCBuilder implements DiscipleApplication_EntryPoint_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null service is rejected here with NullPointerException.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public DiscipleApplication_EntryPoint_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Holds references to its four parents and adds no bindings of its own, so views inside
  // fragments reach only what the parents expose.
  private static final class ViewWithFragmentCImpl extends DiscipleApplication_EntryPoint_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  // One per fragment. The fragment is kept for objects that must be tied to it: fragment-level
  // deep-link executors, button navigation, presenter factories and the share helper. The folder
  // presenter factory is cached for the lifetime of this component.
  private static final class FragmentCImpl extends DiscipleApplication_EntryPoint_HiltComponents.FragmentC {
    private final Fragment fragment;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      // The fragment is the only stored constructor argument that is not a parent component. The
      // inject methods below pass it to the objects they build.
      this.fragment = fragmentParam;
    }

    // region START
    // The fragment's deep-link executor and button navigation (S9), over the activity's handler.
    uk.co.valroro.feature.deeplink.DeepLinkExecutor deepLinkExecutor() {
      // Built anew on each call. postsServiceRetrofitProvider is passed as a provider, so the
      // executor gets the posts service only when it calls get(). The group reader, analytics
      // client and account observer are fetched now. The group reader and analytics client are
      // unscoped, so each executor gets its own, while the account observer is the app-wide one.
      return uk.co.valroro.feature.deeplink.DeepLinkExecutorFragmentModule_ProvideFactory.provide(new uk.co.valroro.feature.deeplink.DeepLinkExecutorFragmentModule(), fragment, singletonCImpl.getGroupProvider.get(), singletonCImpl.analyticsClientProvider.get(), singletonCImpl.postsServiceRetrofitProvider, singletonCImpl.observeAccountProvider.get());
    }

    /**
     * Each call builds a new ButtonNavigationImpl over a new fragment-level executor, whereas
     * navigationHandler() returns the activity's cached handler. Screens that call this more than
     * once therefore share the handler, but not the executor or the navigation object. The
     * deep-link arguments factory is unscoped, and UrlNavAction is the one app-wide instance.
     */
    uk.co.valroro.feature.deeplink.ButtonNavigation buttonNavigation() {
      return uk.co.valroro.feature.deeplink.ButtonNavigationImpl_Module_ButtonNavigation$app_releaseFactory.provideButtonNavigation$app_release(uk.co.valroro.feature.deeplink.ButtonNavigationImpl_Factory.newInstance(fragment, activityCImpl.navigationHandler(), deepLinkExecutor(), singletonCImpl.deepLinkArgumentsFactoryProvider.get(), singletonCImpl.urlNavActionProvider.get()));
    }
    // endregion START
    // region ACCOUNT-UI
    @Override
    public void inject(uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment.EntryPoint entryPoint) {
      // accountRepositoryProvider is DoubleCheck-cached, so the fragment and the
      // CheckConfirmedEmail built on the next line hold the same repository instance. A
      // confirmation check and the fragment's own reads therefore see one object.
      uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment_MembersInjector.injectRepository(entryPoint, singletonCImpl.accountRepositoryProvider.get());
      uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment_MembersInjector.injectCheckConfirmedEmail(entryPoint, new uk.co.valroro.feature.account.data.email.CheckConfirmedEmail(singletonCImpl.accountRepositoryProvider.get()));
    }

    /**
     * Overrides with an empty body, like this one, set nothing on their entry point. The component
     * must still offer each method, because the fragment calls it through the component's
     * interface.
     */
    @Override
    public void inject(uk.co.valroro.feature.account.ui.policy.TermsPolicyFragment.TermsPolicyEntryPoint entryPoint) {
    }
    @Override
    public void injectEntryPoint(uk.co.valroro.feature.account.ui.onboarding.SetupAccountFragment.SetupAccountEntryPoint entryPoint) {
    }

    @Override
    public void injectEntryPoint(uk.co.valroro.feature.account.ui.onboarding.WalkthroughFragment.WalkthroughEntryPoint entryPoint) {
    }

    @Override
    public void injectEntryPoint(uk.co.valroro.feature.account.ui.onboarding.EditAccountFragment.EditAccountEntryPoint entryPoint) {
    }

    // A7: the reset-password screen opened in the home by the mailed link.
    @Override
    public void injectChangePasswordFragment(uk.co.valroro.feature.account.ui.changepassword.ChangePasswordFragment fragment) {
      // iNavigationHandler() passes the activity's cached NavigationHandler through the navigation
      // module. The reset-password screen therefore navigates through the same handler as the home
      // and every other screen of that activity.
      uk.co.valroro.feature.account.ui.changepassword.ChangePasswordFragment_MembersInjector.injectNavigationHandler(fragment, activityCImpl.iNavigationHandler());
    }

    @Override
    public void injectForgotPasswordFragment(uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordFragment fragment) {
    }

    @Override
    public void inject(uk.co.valroro.feature.settings.ui.account.DeleteAccountEntryFragment fragment) {
      // Both delete-account fragments go through injectDeleteAccountFragment. The call compiles
      // only because each fragment type is a DeleteAccountFragment, so a new delete-account screen
      // must extend it to reuse this path.
      injectDeleteAccountFragment(fragment);
    }

    @Override
    public void injectMembers(uk.co.valroro.feature.paywall.DeleteAccountOnPaywallFragment fragment) {
      injectDeleteAccountFragment(fragment);
    }

    /** A16: the delete-account page, its dialogs and the log out that follows a deletion. */
    private void injectDeleteAccountFragment(uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountFragment fragment) {
      // A plain lambda, not a cached provider: each get() builds a new DeleteAccountViewModel with
      // a new page factory and a new network client. The same provider object goes to both the
      // fragment and the dialogs. DeleteAccountNetwork receives the Retrofit provider rather than
      // a built instance, and a GsonBuilder taken now.
      javax.inject.Provider<uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountViewModel> viewModel = () -> uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountViewModel_Factory.newInstance(
          uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountPageFactory_Factory.newInstance(singletonCImpl.applicationProvider.get()), singletonCImpl.getPaywallProvider.get(),
          new uk.co.valroro.feature.account.data.deleteaccount.DeleteAccountNetwork(singletonCImpl.gsonBuilderProvider.get(), singletonCImpl.retrofitProvider));
      uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountFragment_MembersInjector.injectViewModel(fragment, viewModel);
      // The fragment gets its own BackNavigation, and the dialogs on the next line receive a
      // separate one.
      uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountFragment_MembersInjector.injectBackNavigation(fragment, new uk.co.valroro.feature.account.ui.deleteaccount.BackNavigation());
      // LogOutAction wraps the singleton ClearAppDataAndLogout. Logging out after a deletion
      // therefore runs the same instance that the settings screen, the paywall and MainActivity
      // hold.
      uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountFragment_MembersInjector.injectDialogs(fragment, uk.co.valroro.feature.account.ui.deleteaccount.DeletePageDialogs_Factory.newInstance(viewModel,
          new uk.co.valroro.feature.account.ui.deleteaccount.BackNavigation(), new uk.co.valroro.feature.account.ui.deleteaccount.LogOutAction(singletonCImpl.clearAppDataAndLogout())));
    }
    // endregion ACCOUNT-UI
    // region SETTINGS
    @Override
    public void inject(uk.co.valroro.feature.invite.ui.InviteFragment.EntryPoint inviteFragmentEntryPoint) {
      // Set as a plain field. ErrorMapper has no scope in this component, so each invite entry
      // point gets its own mapper built from the Application.
      inviteFragmentEntryPoint.errorMapper = singletonCImpl.errorMapperProvider.get();
    }

    @Override
    public void inject(uk.co.valroro.feature.licenses.ui.LicensesListFragment.EntryPoint licensesListFragmentEntryPoint) {
    }

    @Override
    public void inject(uk.co.valroro.feature.licenses.ui.LicensesListEntryFragment licensesListEntryFragment) {
    }

    @Override
    public void inject(uk.co.valroro.feature.settings.ui.livestream.LivestreamSettingsFragment.EntryPoint entryPoint) {
    }

    @Override
    public void injectWebViewFragment(uk.co.valroro.feature.webview.WebViewFragment webViewFragment) {
      // Receives the server URL provider itself. serverUrlProvider has no cache, so each get() the
      // fragment makes runs the storage lookup again and sees the URL stored at that moment.
      uk.co.valroro.feature.webview.WebViewFragment_MembersInjector.injectServerUrl(webViewFragment, singletonCImpl.serverUrlProvider);
    }

    @Override
    public void inject(uk.co.valroro.lib.dialog.TextSwitchDialogFragment.EntryPoint textSwitchDialogFragment_EntryPoint) {
    }

    @Override
    public void inject(uk.co.valroro.feature.settings.ui.email.EmailsSettingsFragment.EntryPoint entryPoint) {
    }

    @Override
    public void inject(uk.co.valroro.feature.settings.ui.email.ChangeEmailDialogFragment changeEmailDialogFragment) {
    }

    @Override
    public void inject(uk.co.valroro.feature.settings.ui.name.ChangeNameDialogFragment changeNameDialogFragment) {
    }

    @Override
    public void injectEntryPoint(uk.co.valroro.feature.settings.ui.notification.NotificationSettingsFragment.EntryPoint notificationsEntryPoint) {
      // The shared account repository is assigned straight to the field rather than through a
      // members injector. It is the same DoubleCheck instance that every other screen receives.
      notificationsEntryPoint.accountRepository = singletonCImpl.accountRepositoryProvider.get();
    }

    // X11: the notification centre, opening deep links through the activity.
    @Override
    public void injectEntryPoint(uk.co.valroro.feature.notification.ui.NotificationCentreFragment.NotificationCentreEntryPoint notificationCentreEntryPoint) {
      // ErrorMapper and ThemeDrawables are both unscoped, so the notification centre gets its own
      // instances, built from the Application.
      uk.co.valroro.feature.notification.ui.NotificationCentreFragment_MembersInjector.injectErrorMapper(notificationCentreEntryPoint, singletonCImpl.errorMapperProvider.get());
      uk.co.valroro.feature.notification.ui.NotificationCentreFragment_MembersInjector.injectThemeDrawables(notificationCentreEntryPoint, singletonCImpl.themeDrawablesProvider.get());
      // openDeeplink() builds a new opener with a new activity-level executor. Every opener is
      // tied to the activity's single cached NavigationHandler.
      uk.co.valroro.feature.notification.ui.NotificationCentreFragment_MembersInjector.injectOpenDeeplink(notificationCentreEntryPoint, activityCImpl.openDeeplink());
    }

    // X12: the menu tab over the activity's navigation handler.
    @Override
    public void inject(uk.co.valroro.feature.menu.ui.MenuFragment menuFragment) {
      // The menu's two fields are assigned directly, without a members injector.
      menuFragment.navigationHandler = activityCImpl.iNavigationHandler();
      // buttonNavigation() is built around this component's fragment, so menu buttons navigate
      // from the menu fragment itself.
      menuFragment.buttonNavigation = buttonNavigation();
    }

    // X4: the settings screen, its log out and the version row.
    @Override
    public void inject(uk.co.valroro.feature.settings.ui.SettingsFragment.EntryPoint entryPoint) {
      // The singleton log-out action: MainActivity's entry point, the paywall's LogOutSideEffect
      // and the delete-account dialogs all hold this same object.
      entryPoint.clearAppDataAndLogout = singletonCImpl.clearAppDataAndLogout();
      // SwitchingProvider case 2 reads the version name from the Application on every get, so this
      // value is taken at injection time.
      entryPoint.versionName = singletonCImpl.versionNameProvider.get();
    }
    // endregion SETTINGS
    // region POSTS
    @Override
    public void inject(uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment.EntryPoint entryPoint) {
      // getAtMentionWatcherFactory() builds a new watcher factory, with its own member and hashtag
      // searchers, on each call. The composer therefore does not share its searchers with the
      // comment bar.
      uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment_MembersInjector.injectAtMentionWatcherFactory(entryPoint, singletonCImpl.getAtMentionWatcherFactory());
      uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment_MembersInjector.injectNavigationHandler(entryPoint, activityCImpl.iNavigationHandler());
      // The submit error mapper is built per injection from the Application.
      uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment_MembersInjector.injectPostSubmitErrorMapper(entryPoint,
          uk.co.valroro.feature.post.ui.addpost.PostSubmitErrorMapper_Factory.newInstance(singletonCImpl.applicationProvider.get()));
      uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment_MembersInjector.injectAccountRepository(entryPoint, singletonCImpl.accountRepositoryProvider.get());
    }

    @Override
    public void injectEntryPoint(uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment.EntryPoint entryPoint) {
      // Each injection builds a new player factory and a new share helper. The share helper is
      // built around this component's fragment.
      uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment_MembersInjector.injectPostExoPlayerFactory(entryPoint, new uk.co.valroro.feature.post.ui.video.PostExoPlayerFactoryImpl());
      uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment_MembersInjector.injectShareFacebook(entryPoint, new uk.co.valroro.feature.post.ui.video.ShareFacebook(fragment));
      uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment_MembersInjector.injectNavigationHandler(entryPoint, activityCImpl.iNavigationHandler());
    }

    @Override
    public void injectPostDetailsFragment(uk.co.valroro.feature.post.ui.details.PostDetailsFragment postDetailsFragment) {
      // postsRepositoryV2Provider is a plain lambda, so each injection builds a new V2 repository.
      // Inside it, the friend-request repository, bookmark toggle, metadata setter and converter
      // are built fresh too, while the paywall is the cached one.
      uk.co.valroro.feature.post.ui.details.PostDetailsFragment_MembersInjector.injectPostsRepository(postDetailsFragment, singletonCImpl.postsRepositoryV2Provider.get());
      uk.co.valroro.feature.post.ui.details.PostDetailsFragment_MembersInjector.injectAnalyticsClient(postDetailsFragment, singletonCImpl.analyticsClientProvider.get());
      uk.co.valroro.feature.post.ui.details.PostDetailsFragment_MembersInjector.injectAccountRepository(postDetailsFragment, singletonCImpl.accountRepositoryProvider.get());
      // Heptic is built per injection from the Application.
      uk.co.valroro.feature.post.ui.details.PostDetailsFragment_MembersInjector.injectHeptic(postDetailsFragment, new uk.co.valroro.feature.post.ui.common.Heptic(singletonCImpl.applicationProvider.get()));
      uk.co.valroro.feature.post.ui.details.PostDetailsFragment_MembersInjector.injectDeepLinkArgumentsFactory(postDetailsFragment, singletonCImpl.deepLinkArgumentsFactoryProvider.get());
      uk.co.valroro.feature.post.ui.details.PostDetailsFragment_MembersInjector.injectPostOnWallNavigation(postDetailsFragment, new uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigationImpl());
      // Both observers are DoubleCheck singletons, so the details screen reads the same group and
      // account streams as the feeds and the home.
      uk.co.valroro.feature.post.ui.details.PostDetailsFragment_MembersInjector.injectObserveAccountGroups(postDetailsFragment, singletonCImpl.observeAccountGroupsProvider.get());
      uk.co.valroro.feature.post.ui.details.PostDetailsFragment_MembersInjector.injectObserveAccount(postDetailsFragment, singletonCImpl.observeAccountProvider.get());
      uk.co.valroro.feature.post.ui.details.PostDetailsFragment_MembersInjector.injectNavigationHandler(postDetailsFragment, activityCImpl.iNavigationHandler());
      // buttonNavigation() builds a fresh navigation object around this fragment. That object is
      // separate from the one any other injection in this component gets.
      uk.co.valroro.feature.post.ui.details.PostDetailsFragment_MembersInjector.injectButtonNavigation(postDetailsFragment, buttonNavigation());
    }

    // P23: the article over the activity's navigation handler.
    @Override
    public void injectEntryPoint(uk.co.valroro.feature.article.ui.ArticleFragment.ArticleEntryPoint articleEntryPoint) {
      // The server URL goes in as a provider, so the article reads it whenever it calls get(), not
      // once at injection.
      uk.co.valroro.feature.article.ui.ArticleFragment_MembersInjector.injectServerUrl(articleEntryPoint, singletonCImpl.serverUrlProvider);
      uk.co.valroro.feature.article.ui.ArticleFragment_MembersInjector.injectNavigationHandler(articleEntryPoint, activityCImpl.iNavigationHandler());
    }

    // P24: the article's comments over the activity's navigation handler.
    @Override
    public void injectEntryPoint(uk.co.valroro.feature.article.ui.comments.ArticleCommentsFragment articleCommentsFragment) {
      uk.co.valroro.feature.article.ui.comments.ArticleCommentsFragment_MembersInjector.injectNavigationHandler(articleCommentsFragment, activityCImpl.iNavigationHandler());
      uk.co.valroro.feature.article.ui.comments.ArticleCommentsFragment_MembersInjector.injectButtonNavigation(articleCommentsFragment, buttonNavigation());
    }

    // P8, P9, P5, P6, P25: each feed screen over the activity's navigation handler.
    @Override
    public void injectAccountFeedEntryPoint(uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment.AccountFeedEntryPoint entryPoint) {
      // AnalyticsClientImpl is unscoped here, so each injection builds a new client. Every client
      // sits over the one DoubleCheck-cached AnalyticsDbHelper.
      uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment_MembersInjector.injectAnalyticsClient(entryPoint, singletonCImpl.analyticsClientProvider.get());
      uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment_MembersInjector.injectNavigationHandler(entryPoint, activityCImpl.iNavigationHandler());
      // FiltersDataSource is DoubleCheck-cached. The account feed, friend feed, members directory,
      // group info and filters screen therefore all hold the same object.
      uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment_MembersInjector.injectFiltersDataSource(entryPoint, singletonCImpl.filtersDataSourceProvider.get());
      uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment_MembersInjector.injectErrorMapper(entryPoint, singletonCImpl.errorMapperProvider.get());
      uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment_MembersInjector.injectPostOnWallNavigation(entryPoint, new uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigationImpl());
      // feedLoadStateFactories() builds a new set of load-state factories for each call.
      uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment_MembersInjector.injectFeedLoadStateFactories(entryPoint, feedLoadStateFactories());
    }

    @Override
    public void injectFriendFeedEntryPoint(uk.co.valroro.feature.post.ui.accountfeed.FriendFeedFragment.FriendFeedEntryPoint entryPoint) {
      uk.co.valroro.feature.post.ui.accountfeed.FriendFeedFragment_MembersInjector.injectAnalyticsClient(entryPoint, singletonCImpl.analyticsClientProvider.get());
      uk.co.valroro.feature.post.ui.accountfeed.FriendFeedFragment_MembersInjector.injectNavigationHandler(entryPoint, activityCImpl.iNavigationHandler());
      uk.co.valroro.feature.post.ui.accountfeed.FriendFeedFragment_MembersInjector.injectFiltersDataSource(entryPoint, singletonCImpl.filtersDataSourceProvider.get());
      uk.co.valroro.feature.post.ui.accountfeed.FriendFeedFragment_MembersInjector.injectFeedLoadStateFactories(entryPoint, feedLoadStateFactories());
    }

    /**
     * Not cached: each feed entry point gets its own FeedLoadStateFactories over a new
     * ErrorMapper.
     */
    uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories feedLoadStateFactories() {
      return new uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories(singletonCImpl.errorMapperProvider.get());
    }

    @Override
    public void injectWallFeedFragment(uk.co.valroro.feature.post.ui.wallfeed.WallFeedFragment wallFeedFragment) {
      // These fields are assigned directly; the hashtag feed and search entry point below follow
      // the same pattern.
      wallFeedFragment.errorMapper = singletonCImpl.errorMapperProvider.get();
      wallFeedFragment.navigationHandler = activityCImpl.iNavigationHandler();
    }

    @Override
    public void injectHashtagFeedFragment(uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedFragment hashtagFeedFragment) {
      hashtagFeedFragment.errorMapper = singletonCImpl.errorMapperProvider.get();
      hashtagFeedFragment.navigationHandler = activityCImpl.iNavigationHandler();
    }

    @Override
    public void injectSearchEntryPoint(uk.co.valroro.feature.search.ui.SearchFragment.SearchEntryPoint entryPoint) {
      entryPoint.errorMapper = singletonCImpl.errorMapperProvider.get();
      entryPoint.navigationHandler = activityCImpl.iNavigationHandler();
    }

    // The search screen's tabs, each injected through its committed injector's setters.
    @Override
    public void injectSubSearchArticlesFragment(uk.co.valroro.feature.search.ui.SubSearchArticlesFragment fragment) {
      // The common SubSearchFragment injector sets the error mapper, then the subclass injector
      // sets the rest. The groups and hashtags tabs below instead set their error mapper through
      // their own injectors.
      uk.co.valroro.feature.search.ui.SubSearchFragment_MembersInjector.injectErrorMapper(fragment, singletonCImpl.errorMapperProvider.get());
      uk.co.valroro.feature.search.ui.SubSearchArticlesFragment_MembersInjector.injectNavigationHandler(fragment, activityCImpl.iNavigationHandler());
      uk.co.valroro.feature.search.ui.SubSearchArticlesFragment_MembersInjector.injectAnalyticsClient(fragment, singletonCImpl.analyticsClientProvider.get());
    }

    @Override
    public void injectSubSearchEventsFragment(uk.co.valroro.feature.search.ui.SubSearchEventsFragment fragment) {
      uk.co.valroro.feature.search.ui.SubSearchFragment_MembersInjector.injectErrorMapper(fragment, singletonCImpl.errorMapperProvider.get());
      uk.co.valroro.feature.search.ui.SubSearchEventsFragment_MembersInjector.injectNavigationHandler(fragment, activityCImpl.iNavigationHandler());
    }

    /**
     * The folders tab receives only the error mapper, through the common SubSearchFragment
     * injector.
     */
    @Override
    public void inject(uk.co.valroro.feature.search.ui.SubSearchFoldersFragment fragment) {
      uk.co.valroro.feature.search.ui.SubSearchFragment_MembersInjector.injectErrorMapper(fragment, singletonCImpl.errorMapperProvider.get());
    }

    @Override
    public void inject(uk.co.valroro.feature.search.ui.SubSearchGroupsFragment fragment) {
      uk.co.valroro.feature.search.ui.SubSearchGroupsFragment_MembersInjector.injectNavigationHandler(fragment, activityCImpl.iNavigationHandler());
      uk.co.valroro.feature.search.ui.SubSearchGroupsFragment_MembersInjector.injectErrorMapper(fragment, singletonCImpl.errorMapperProvider.get());
    }

    @Override
    public void inject(uk.co.valroro.feature.search.ui.SubSearchHashtagsFragment fragment) {
      uk.co.valroro.feature.search.ui.SubSearchHashtagsFragment_MembersInjector.injectNavigationHandler(fragment, activityCImpl.iNavigationHandler());
      uk.co.valroro.feature.search.ui.SubSearchHashtagsFragment_MembersInjector.injectAnalyticsClient(fragment, singletonCImpl.analyticsClientProvider.get());
      uk.co.valroro.feature.search.ui.SubSearchHashtagsFragment_MembersInjector.injectErrorMapper(fragment, singletonCImpl.errorMapperProvider.get());
    }

    @Override
    public void injectSubSearchMembersFragment(uk.co.valroro.feature.search.ui.SubSearchMembersFragment fragment) {
      uk.co.valroro.feature.search.ui.SubSearchFragment_MembersInjector.injectErrorMapper(fragment, singletonCImpl.errorMapperProvider.get());
      uk.co.valroro.feature.search.ui.SubSearchMembersFragment_MembersInjector.injectNavigationHandler(fragment, activityCImpl.iNavigationHandler());
      uk.co.valroro.feature.search.ui.SubSearchMembersFragment_MembersInjector.injectAnalyticsClient(fragment, singletonCImpl.analyticsClientProvider.get());
    }

    @Override
    public void injectSubSearchPostsFragment(uk.co.valroro.feature.search.ui.SubSearchPostsFragment fragment) {
      uk.co.valroro.feature.search.ui.SubSearchFragment_MembersInjector.injectErrorMapper(fragment, singletonCImpl.errorMapperProvider.get());
      uk.co.valroro.feature.search.ui.SubSearchPostsFragment_MembersInjector.injectAccountRepository(fragment, singletonCImpl.accountRepositoryProvider.get());
      uk.co.valroro.feature.search.ui.SubSearchPostsFragment_MembersInjector.injectNavigationHandler(fragment, activityCImpl.iNavigationHandler());
      uk.co.valroro.feature.search.ui.SubSearchPostsFragment_MembersInjector.injectAnalyticsClient(fragment, singletonCImpl.analyticsClientProvider.get());
    }

    // P7: the scheduled posts feed.
    @Override
    public void inject(uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedFragment.ScheduledFeedEntryPoint entryPoint) {
      // The scheduled feed gets the same kind of load-state factories as the account and friend
      // feeds, built fresh for it.
      uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedFragment_MembersInjector.injectFeedLoadStateFactories(entryPoint, feedLoadStateFactories());
      entryPoint.navigationHandler = activityCImpl.iNavigationHandler();
    }

    // P1: the home tab with its wall, group and folder feeds (the folder presenter factory is COMMUNITY's).
    @Override
    public void injectEntryPoint(uk.co.valroro.feature.post.ui.home.HomeFragment.HomeEntryPoint entryPoint) {
      // HomeFragment's fields are set directly. Several of the lines below call
      // iNavigationHandler(), so the entry point and the two presenter factories each get what
      // that method returns for the one cached NavigationHandler.
      entryPoint.errorMapper = singletonCImpl.errorMapperProvider.get();
      entryPoint.postOnWallNavigation = new uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigationImpl();
      entryPoint.navigationHandler = activityCImpl.iNavigationHandler();
      // The wall presenter factory is built with its constructor around this fragment and is not
      // cached.
      entryPoint.wallFeedPresenterFactory = new uk.co.valroro.feature.post.ui.wallfeed.WallFeedPresenter.Factory(fragment, activityCImpl.iNavigationHandler(), singletonCImpl.errorMapperProvider.get());
      // The group presenter factory is built the same way as GroupFeedFragment's, but it is a
      // separate instance.
      entryPoint.groupFeedPresenterFactory = uk.co.valroro.feature.post.ui.groupfeed.GroupFeedPresenter_Factory_Factory.newInstance(fragment, singletonCImpl.analyticsClientProvider.get(), activityCImpl.iNavigationHandler(), singletonCImpl.errorMapperProvider.get());
      // Comes from the per-fragment cache, so any later call in this component returns this same
      // factory.
      entryPoint.folderFeedPresenterFactory = folderFeedPresenterFactory();
    }

    // P4: the group feed and its presenter over the activity's navigation handler.
    @Override
    public void injectGroupFeedEntryPoint(uk.co.valroro.feature.post.ui.groupfeed.GroupFeedFragment.GroupFeedEntryPoint entryPoint) {
      uk.co.valroro.feature.post.ui.groupfeed.GroupFeedFragment_MembersInjector.injectErrorMapper(entryPoint, singletonCImpl.errorMapperProvider.get());
      uk.co.valroro.feature.post.ui.groupfeed.GroupFeedFragment_MembersInjector.injectPostOnWallNavigation(entryPoint, new uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigationImpl());
      uk.co.valroro.feature.post.ui.groupfeed.GroupFeedFragment_MembersInjector.injectNavigationHandler(entryPoint, activityCImpl.iNavigationHandler());
      // A new group presenter factory per injection, built from this fragment, an unscoped
      // analytics client, the navigation handler and a new ErrorMapper.
      uk.co.valroro.feature.post.ui.groupfeed.GroupFeedFragment_MembersInjector.injectPresenterFactory(entryPoint, uk.co.valroro.feature.post.ui.groupfeed.GroupFeedPresenter_Factory_Factory.newInstance(fragment, singletonCImpl.analyticsClientProvider.get(), activityCImpl.iNavigationHandler(), singletonCImpl.errorMapperProvider.get()));
    }

    // P11: the immersive wall's pager over the activity's navigation handler and deep links.
    @Override
    public void inject(uk.co.valroro.feature.post.ui.immersive.WallPagerImmersiveFragment.EntryPoint entryPoint) {
      // factory() builds a new paywall navigation factory, with a new SyncPurchases, on each call.
      uk.co.valroro.feature.post.ui.immersive.WallPagerImmersiveFragment_MembersInjector.injectPaywallNavigationFactory(entryPoint, singletonCImpl.factory());
      uk.co.valroro.feature.post.ui.immersive.WallPagerImmersiveFragment_MembersInjector.injectAnalyticsClient(entryPoint, singletonCImpl.analyticsClientProvider.get());
      // The adapter gets a new deep-link opener and an unscoped video repository. It also gets the
      // navigation handler built on the activity's cached NavigationHandler.
      uk.co.valroro.feature.post.ui.immersive.WallPagerImmersiveFragment_MembersInjector.injectAdapter(entryPoint, uk.co.valroro.feature.post.ui.immersive.ImmersiveWallPagerAdapter_Factory.newInstance(singletonCImpl.analyticsClientProvider.get(), activityCImpl.openDeeplink(), singletonCImpl.videoRepositoryProvider.get(), activityCImpl.iNavigationHandler()));
      uk.co.valroro.feature.post.ui.immersive.WallPagerImmersiveFragment_MembersInjector.injectVerticalPostFactory(entryPoint, uk.co.valroro.feature.post.ui.immersive.VerticalPostFactory_Factory.newInstance(singletonCImpl.applicationProvider.get()));
    }
    // endregion POSTS
    // region PAYWALL-LIVESTREAM

    @Override
    public void inject(uk.co.valroro.feature.paywall.ui.PaywallFragment.EntryPoint paywallFragmentEntryPoint) {
      // LogOutSideEffect wraps the singleton ClearAppDataAndLogout, the same instance the settings
      // screen holds.
      uk.co.valroro.feature.paywall.ui.PaywallFragment_MembersInjector.injectLogOut(paywallFragmentEntryPoint, uk.co.valroro.feature.paywall.LogOutSideEffect_Factory.newInstance(singletonCImpl.clearAppDataAndLogout()));
      // The delete-account fragment provider comes from its factory with no arguments.
      uk.co.valroro.feature.paywall.ui.PaywallFragment_MembersInjector.injectDeleteAccountFragmentProvider(paywallFragmentEntryPoint, uk.co.valroro.feature.paywall.DeleteAccountOnPaywallFragment_Provider_Factory.newInstance());
      uk.co.valroro.feature.paywall.ui.PaywallFragment_MembersInjector.injectPaywallErrorMapper(paywallFragmentEntryPoint, singletonCImpl.paywallErrorMapperProvider.get());
      // isCompanionAppProvider is unscoped, so each injection gets a newly built companion check.
      uk.co.valroro.feature.paywall.ui.PaywallFragment_MembersInjector.injectIsCompanionApp(paywallFragmentEntryPoint, singletonCImpl.isCompanionAppProvider.get());
    }

    @Override
    public void injectFragment(uk.co.valroro.feature.iap.ui.BuyInAppProductDialogFragment.EntryPoint buyInAppProductDialogFragmentEntryPoint) {
    }

    @Override
    public void inject(uk.co.valroro.feature.member.ui.groupInfo.GroupInfoFragment.EntryPoint groupInfoFragmentEntryPoint) {
      uk.co.valroro.feature.member.ui.groupInfo.GroupInfoFragment_MembersInjector.injectFiltersDataSource(groupInfoFragmentEntryPoint, singletonCImpl.filtersDataSourceProvider.get());
      uk.co.valroro.feature.member.ui.groupInfo.GroupInfoFragment_MembersInjector.injectNavigationHandler(groupInfoFragmentEntryPoint, activityCImpl.iNavigationHandler());
    }

    @Override
    public void inject(uk.co.valroro.feature.bookmark.ui.BookmarkListFragment.BookmarkListEmptyPoint bookmarkListEmptyPoint) {
      uk.co.valroro.feature.bookmark.ui.BookmarkListFragment_MembersInjector.injectErrorMapper(bookmarkListEmptyPoint, singletonCImpl.errorMapperProvider.get());
    }

    @Override
    public void inject(uk.co.valroro.feature.member.ui.follower.FriendsPagerFragment.EntryPoint friendsPagerFragmentEntryPoint) {
    }

    @Override
    public void injectEntryPoint(uk.co.valroro.feature.member.ui.follower.FriendsListFragment.EntryPoint friendsListFragmentEntryPoint) {
      // The friend-request dialog gets an error-code mapper built from the Application.
      uk.co.valroro.feature.member.ui.follower.FriendsListFragment_MembersInjector.injectFriendRequestDialog(friendsListFragmentEntryPoint, uk.co.valroro.feature.member.ui.follower.FriendRequestDialog_Factory.newInstance(uk.co.valroro.feature.member.ui.follower.FriendRequestDialog_ErrorCodeMapper_Factory.newInstance(singletonCImpl.applicationProvider.get())));
      uk.co.valroro.feature.member.ui.follower.FriendsListFragment_MembersInjector.injectNavigationHandler(friendsListFragmentEntryPoint, activityCImpl.iNavigationHandler());
    }
    // endregion PAYWALL-LIVESTREAM
    // region COMMUNITY
    // C1: the archive folder screen and its folder presenter.
    @Override
    public void inject(uk.co.valroro.feature.folder.ui.main.ArchiveFolderFragment.EntryPoint entryPoint) {
      uk.co.valroro.feature.folder.ui.main.ArchiveFolderFragment_MembersInjector.injectNavigationHandler(entryPoint, activityCImpl.iNavigationHandler());
      uk.co.valroro.feature.folder.ui.main.ArchiveFolderFragment_MembersInjector.injectErrorMapper(entryPoint, singletonCImpl.errorMapperProvider.get());
      // Uses the per-fragment cached factory, the same one the home tab's entry point takes
      // through folderFeedPresenterFactory().
      uk.co.valroro.feature.folder.ui.main.ArchiveFolderFragment_MembersInjector.injectPresenterFactory(entryPoint, folderFeedPresenterFactory());
    }

    /**
     * Null until folderFeedPresenterFactory() first runs. After that, the same factory is returned
     * for the rest of this fragment component's life.
     */
    private uk.co.valroro.feature.folder.ui.main.FolderFeedPresenter.Factory folderFeedPresenterFactory;

    /** The fragment's folder presenter factory (@FragmentScoped); the home tab's folder section uses it too. */
    uk.co.valroro.feature.folder.ui.main.FolderFeedPresenter.Factory folderFeedPresenterFactory() {
      // Checked without locking, unlike DoubleCheck. The first call fixes the factory together
      // with the navigation handler, deep-link opener and ErrorMapper of that moment; later calls
      // return it unchanged.
      if (folderFeedPresenterFactory == null) {
        folderFeedPresenterFactory = uk.co.valroro.feature.folder.ui.main.FolderFeedPresenter_Factory_Factory.newInstance(fragment, activityCImpl.iNavigationHandler(), activityCImpl.openDeeplink(), singletonCImpl.urlNavActionProvider.get(), singletonCImpl.errorMapperProvider.get(), new uk.co.valroro.feature.folder.ui.player.FolderPlayerNavigation());
      }
      return folderFeedPresenterFactory;
    }

    @Override
    public void inject(ConversationsFragment conversationsFragment) {
      // The same account repository singleton that every other screen receives.
      ConversationsFragment_MembersInjector.injectAccountRepository(conversationsFragment, singletonCImpl.accountRepositoryProvider.get());
      uk.co.valroro.feature.message.ui.ConversationsFragment_MembersInjector.injectNavigationHandler(conversationsFragment, activityCImpl.iNavigationHandler());
    }

    @Override
    public void inject(ChatFragment.EntryPoint entryPoint) {
      uk.co.valroro.feature.message.ui.ChatFragment_MembersInjector.injectNavigationHandler(entryPoint, activityCImpl.iNavigationHandler());
    }

    @Override
    public void inject(ConversationCreateFragment conversationCreateFragment) {
      uk.co.valroro.feature.message.ui.ConversationCreateFragment_MembersInjector.injectNavigationHandler(conversationCreateFragment, activityCImpl.iNavigationHandler());
    }

    @Override
    public void inject(ConversationMembersFragment conversationMembersFragment) {
      uk.co.valroro.feature.message.ui.ConversationMembersFragment_MembersInjector.injectNavigationHandler(conversationMembersFragment, activityCImpl.iNavigationHandler());
    }

    @Override
    public void inject(EventViewFragment.EventViewEntryPoint entryPoint) {
      // The server URL is again passed as a provider. EventTimeFactory gets the Application and a
      // new TimeNowImpl on every injection.
      EventViewFragment_MembersInjector.injectServerUrl(entryPoint, singletonCImpl.serverUrlProvider);
      EventViewFragment_MembersInjector.injectEventTimeFactory(entryPoint, EventTimeFactory_Factory.newInstance(singletonCImpl.applicationProvider.get(), TimeNowImpl_Factory.newInstance()));
      EventViewFragment_MembersInjector.injectErrorMapper(entryPoint, singletonCImpl.errorMapperProvider.get());
      uk.co.valroro.feature.event.ui.EventViewFragment_MembersInjector.injectNavigationHandler(entryPoint, activityCImpl.iNavigationHandler());
      uk.co.valroro.feature.event.ui.EventViewFragment_MembersInjector.injectButtonNavigation(entryPoint, buttonNavigation());
    }

    @Override
    public void inject(EventListFragment.EventListEntryPoint entryPoint) {
      // The event list builds its own EventTimeFactory and TimeNowImpl, separate from the event
      // view's.
      EventListFragment_MembersInjector.injectEventTimeFactory(entryPoint, EventTimeFactory_Factory.newInstance(singletonCImpl.applicationProvider.get(), TimeNowImpl_Factory.newInstance()));
      EventListFragment_MembersInjector.injectErrorMapper(entryPoint, singletonCImpl.errorMapperProvider.get());
      uk.co.valroro.feature.event.ui.EventListFragment_MembersInjector.injectNavigationHandler(entryPoint, activityCImpl.iNavigationHandler());
      uk.co.valroro.feature.event.ui.EventListFragment_MembersInjector.injectButtonNavigation(entryPoint, buttonNavigation());
    }

    @Override
    public void injectMembersFragment(MembersFragment.EntryPoint entryPoint) {
      MembersFragment_MembersInjector.injectErrorMapper(entryPoint, singletonCImpl.errorMapperProvider.get());
      uk.co.valroro.feature.member.ui.list.MembersFragment_MembersInjector.injectNavigationHandler(entryPoint, activityCImpl.iNavigationHandler());
    }

    @Override
    public void injectMembersDirectoryFragment_EntryPoint(MembersDirectoryFragment.EntryPoint entryPoint) {
      MembersDirectoryFragment_MembersInjector.injectAccountRepository(entryPoint, singletonCImpl.accountRepositoryProvider.get());
      MembersDirectoryFragment_MembersInjector.injectErrorMapper(entryPoint, singletonCImpl.errorMapperProvider.get());
      // The members directory holds the same cached FiltersDataSource as the filters screen and
      // the feeds.
      MembersDirectoryFragment_MembersInjector.injectFiltersDataSource(entryPoint, singletonCImpl.filtersDataSourceProvider.get());
      uk.co.valroro.feature.member.ui.directory.MembersDirectoryFragment_MembersInjector.injectNavigationHandler(entryPoint, activityCImpl.iNavigationHandler());
    }

    // LMS (C11): the course list has no injected fields.
    @Override
    public void injectEntryPoint(uk.co.valroro.feature.lms.ui.courses.CourseListFragment.CourseListEntryPoint entryPoint) {
    }

    // LMS (C12): the course details, opening authors' profiles and deep links through the activity.
    @Override
    public void injectCourseDetailsPageFragment(uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment.CourseDetailsEntryPoint fragment) {
      // A new ImageLoader per injection.
      uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment_MembersInjector.injectImageLoader(fragment, new uk.co.valroro.feature.image.ui.ImageLoader());
      // OpenProfileImpl takes the activity's NavigationHandler itself, not the INavigationHandler
      // that other screens receive through iNavigationHandler().
      uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment_MembersInjector.injectOpenProfile(fragment, uk.co.valroro.feature.lms.ui.OpenProfileImpl_Factory.newInstance(activityCImpl.navigationHandler()));
      uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment_MembersInjector.injectDeeplink(fragment, activityCImpl.openDeeplink());
    }

    // LMS (C13): the lesson's web view bridge on the server's host.
    @Override
    public void injectLessonDetailsEntryPoint(uk.co.valroro.feature.lms.ui.lesson.LessonDetailsFragment.LessonDetailsEntryPoint fragment) {
      // Unlike the article and event screens, this reads the server URL once, at injection. The
      // bridge factory therefore keeps the URL of that moment even if the stored URL later
      // changes.
      fragment.bridgeFactory = new uk.co.valroro.feature.lms.ui.lesson.LessonDetailsFragment.BridgeFactory(singletonCImpl.serverUrlProvider.get());
    }

    // MUSIC (C8): the albums tab has no injected fields.
    @Override
    public void injectAlbumsFragment(uk.co.valroro.feature.music.ui.MusicAlbumsFragment musicAlbumsFragment) {
    }

    // MUSIC (C9): album tracks play in the folder player.
    @Override
    public void injectTrackFragment(uk.co.valroro.feature.music.ui.MusicTrackFragment musicTrackFragment) {
      // The track screen's navigation wraps a FolderPlayerNavigation built by its factory, not the
      // instance the folder presenter factory builds.
      uk.co.valroro.feature.music.ui.MusicTrackFragment_MembersInjector.injectNavigation(musicTrackFragment,
          uk.co.valroro.feature.music.ui.FolderPlayerNavigationImpl_Factory.newInstance(uk.co.valroro.feature.folder.ui.player.FolderPlayerNavigation_Factory.newInstance()));
    }
    // endregion COMMUNITY

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // A fragment uses its activity's view-model factory set-up. View models asked for from a
      // fragment therefore go through the same keys and the same ViewModelCBuilder as those of the
      // activity.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Views inside this fragment get a child component that also sees this fragment scope.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // For views attached to an activity: it keeps its three parents and adds no bindings of its own.
  private static final class ViewCImpl extends DiscipleApplication_EntryPoint_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    // region START
    // endregion START
    // region ACCOUNT-UI
    // endregion ACCOUNT-UI
    // region SETTINGS
    // endregion SETTINGS
    // region POSTS
    // endregion POSTS
    // region PAYWALL-LIVESTREAM
    // endregion PAYWALL-LIVESTREAM
    // region COMMUNITY
    // endregion COMMUNITY
  }

  // One per activity. It holds the activity, caches the NavigationHandler and the
  // ForceUpgradeDialogFactory, and makes the fragment, view and view-model builders that pass
  // these parents down.
  private static final class ActivityCImpl extends DiscipleApplication_EntryPoint_HiltComponents.ActivityC {
    private final Activity activity;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activityParam;
    }

    // region START
    // The activity's navigation handler (@ActivityScoped, one per activity): the INavigationHandler
    // of the activity and its screens (NavigationHandler.Module).
    private uk.co.valroro.feature.deeplink.NavigationHandler navigationHandler;

    /**
     * Built on the first call and reused for the activity's lifetime. The activity is cast to
     * FragmentActivity, so any activity that reaches this path must be one, or a
     * ClassCastException is thrown here.
     */
    uk.co.valroro.feature.deeplink.NavigationHandler navigationHandler() {
      if (navigationHandler == null) {
        navigationHandler = uk.co.valroro.feature.deeplink.NavigationHandler_Factory.newInstance((androidx.fragment.app.FragmentActivity) activity, singletonCImpl.pushNotificationDeepLinkProvider.get(), singletonCImpl.accountRepositoryProvider.get(), singletonCImpl.analyticsClientProvider.get());
      }
      return navigationHandler;
    }

    uk.co.valroro.feature.deeplink.INavigationHandler iNavigationHandler() {
      // Each call passes the cached handler through the navigation module. Every screen of one
      // activity therefore gets what that method returns for the same NavigationHandler.
      return uk.co.valroro.feature.deeplink.NavigationHandler_Module_NavigationHandler$app_releaseFactory.provideNavigationHandler$app_release(navigationHandler());
    }

    uk.co.valroro.feature.deeplink.DeepLinkExecutor deepLinkExecutor() {
      // A new activity-level executor per call. The fragment component has its own version that
      // also takes the fragment, and it passes the group reader before the analytics client, the
      // reverse of the order here.
      return uk.co.valroro.feature.deeplink.DeepLinkExecutorActivityModule_ProvideFactory.provide(new uk.co.valroro.feature.deeplink.DeepLinkExecutorActivityModule(), (androidx.fragment.app.FragmentActivity) activity, singletonCImpl.analyticsClientProvider.get(), singletonCImpl.getGroupProvider.get(), singletonCImpl.postsServiceRetrofitProvider, singletonCImpl.observeAccountProvider.get());
    }

    uk.co.valroro.feature.deeplink.OpenDeeplink openDeeplink() {
      // Each opener gets a new executor but the activity's cached NavigationHandler. Two openers
      // made in one activity share the handler only.
      return uk.co.valroro.feature.deeplink.OpenDeeplinkImpl_Factory.newInstance(deepLinkExecutor(), singletonCImpl.deepLinkArgumentsFactoryProvider.get(), (androidx.fragment.app.FragmentActivity) activity, navigationHandler());
    }

    // The launcher (S3).
    @Override
    public void inject(uk.co.valroro.feature.account.ui.startup.StartupActivity startupActivity) {
      // The launcher gets the handler through iNavigationHandler(), over the same underlying
      // NavigationHandler that the activity's other screens use.
      uk.co.valroro.feature.account.ui.startup.StartupActivity_MembersInjector.injectNavigationHandler(startupActivity, iNavigationHandler());
      uk.co.valroro.feature.account.ui.startup.StartupActivity_MembersInjector.injectPushNotificationDeepLink(startupActivity, singletonCImpl.pushNotificationDeepLinkProvider.get());
      uk.co.valroro.feature.account.ui.startup.StartupActivity_MembersInjector.injectDeepLinkArgumentsFactory(startupActivity, singletonCImpl.deepLinkArgumentsFactoryProvider.get());
      // Set directly from the per-activity cache, so a second injection of the same activity would
      // reuse the dialog factory.
      startupActivity.forceUpgradeDialogFactory = forceUpgradeDialogFactory();
    }

    // The launcher's force-upgrade dialogs (@ActivityScoped, one per activity).
    private uk.co.valroro.feature.account.ui.startup.ForceUpgradeDialogFactory forceUpgradeDialogFactory;

    /**
     * Filled on the first call. create(...) is given a lambda that supplies the activity cast to
     * FragmentActivity, plus the UrlNavAction provider, and get() runs at once to build the
     * factory, which is then kept.
     */
    uk.co.valroro.feature.account.ui.startup.ForceUpgradeDialogFactory forceUpgradeDialogFactory() {
      if (forceUpgradeDialogFactory == null) {
        forceUpgradeDialogFactory = uk.co.valroro.feature.account.ui.startup.ForceUpgradeDialogFactory_Factory.create(() -> (androidx.fragment.app.FragmentActivity) activity, singletonCImpl.urlNavActionProvider).get();
      }
      return forceUpgradeDialogFactory;
    }

    // The home (S4).
    @Override
    public void injectEntryPoint(uk.co.valroro.feature.home.ui.MainActivity.EntryPoint entryPoint) {
      // MainActivity's entry point gets the singleton session observer, the same instance
      // RefreshToken reports to.
      entryPoint.sessionObserver = singletonCImpl.sessionObserverProvider.get();
      // A new activity-level executor, separate from the ones deep-link openers build.
      entryPoint.deepLinkExecutor = deepLinkExecutor();
      // The cached NavigationHandler itself, not the INavigationHandler form the other screens
      // get.
      entryPoint.navigationHandler = navigationHandler();
      entryPoint.clearAppDataAndLogout = singletonCImpl.clearAppDataAndLogout();
    }
    // endregion START
    // region ACCOUNT-UI
    @Override
    public void inject(uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthFlowActivity.SamlWebViewAuthFlowEntryPoint entryPoint) {
    }
    // endregion ACCOUNT-UI
    // region SETTINGS
    // endregion SETTINGS
    // region POSTS
    @Override
    public void inject(uk.co.valroro.feature.post.ui.image.ImageViewActivity imageViewActivity) {
    }

    @Override
    public void inject(uk.co.valroro.feature.gif.ui.GiphyActivity giphyActivity) {
    }

    @Override
    public void inject(uk.co.valroro.feature.gif.ui.GiphyDetailActivity giphyDetailActivity) {
    }
    // endregion POSTS
    // region PAYWALL-LIVESTREAM

    @Override
    public void injectPaywallActivity(uk.co.valroro.feature.paywall.ui.PaywallActivity paywallActivity) {
    }

    @Override
    public void injectLivestreamActivity(uk.co.valroro.feature.livestream.ui.LivestreamActivity livestreamActivity) {
      // The folder player controller factory is tied to this activity, cast to FragmentActivity.
      uk.co.valroro.feature.livestream.ui.LivestreamActivity_MembersInjector.injectFactory(livestreamActivity, uk.co.valroro.feature.livestream.ui.FolderPlayerControllerFactory_Factory.newInstance((androidx.fragment.app.FragmentActivity) activity));
      // The QA debug flag is unscoped and built per injection.
      uk.co.valroro.feature.livestream.ui.LivestreamActivity_MembersInjector.injectDebugOptions(livestreamActivity, singletonCImpl.qaDebugOptionsEnabledProvider.get());
    }

    @Override
    public void injectFiltersActivity(uk.co.valroro.feature.member.ui.filter.FiltersActivity filtersActivity) {
      // The filters screen shares the cached FiltersDataSource with the members directory and the
      // feeds.
      uk.co.valroro.feature.member.ui.filter.FiltersActivity_MembersInjector.injectDataSource(filtersActivity, singletonCImpl.filtersDataSourceProvider.get());
    }
    // endregion PAYWALL-LIVESTREAM
    // region COMMUNITY
    @Override
    public void injectActivity(uk.co.valroro.feature.folder.ui.player.FolderPlaybackActivity folderPlaybackActivity) {
      // A new view-state stream per injection, built over a new PlayerViewState factory.
      uk.co.valroro.feature.folder.ui.player.FolderPlaybackActivity_MembersInjector.injectViewStateStream(folderPlaybackActivity, uk.co.valroro.feature.folder.ui.player.PlayerViewStateStream_Factory.newInstance(uk.co.valroro.feature.folder.ui.player.PlayerViewState_Factory_Factory.newInstance()));
      uk.co.valroro.feature.folder.ui.player.FolderPlaybackActivity_MembersInjector.injectRxNetwork(folderPlaybackActivity, singletonCImpl.rxNetworkProvider.get());
    }

    @Override
    public void injectSelectGroupActivity(uk.co.valroro.feature.group.ui.SelectGroupActivity selectGroupActivity) {
      // Both the group observer and the account observer are app-wide singletons.
      uk.co.valroro.feature.group.ui.SelectGroupActivity_MembersInjector.injectGroups(selectGroupActivity, singletonCImpl.observeAccountGroupsProvider.get());
      uk.co.valroro.feature.group.ui.SelectGroupActivity_MembersInjector.injectAccount(selectGroupActivity, singletonCImpl.observeAccountProvider.get());
    }
    // endregion COMMUNITY

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Called per activity. The builder passed in makes one ViewModelCImpl per view model
      // created, each carrying that view model's SavedStateHandle. getViewModelKeys tells the
      // factory which classes take this path.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * The classes of the @HiltViewModel view models, by the lazyClassKeyName of their committed
     * *_HiltModules_KeyModule_Provide_LazyMapKey; HiltViewModelFactory builds only those.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Filled by name and then wrapped by LazyClassKeyMap, which answers a lookup by Class
      // through that class's name. Each string must therefore equal Class.getName() exactly. A
      // name that does not match leaves that view model out of this path. Each name also needs a
      // provider under the same string in getHiltViewModelMap.
      Map<String, Boolean> keys = new HashMap<>();
      // region START
      keys.put("uk.co.valroro.feature.home.ui.AppStateViewModel", true);
      // Keys are grouped by region only for reading; the map does not depend on their order.
      keys.put("uk.co.valroro.feature.home.ui.MainViewModel", true);
      keys.put("uk.co.valroro.feature.home.ui.bottomnav.BadgeViewModel", true);
      keys.put("uk.co.valroro.feature.account.ui.startup.StartupViewModel", true);
      // endregion START
      // region ACCOUNT-UI
      keys.put("uk.co.valroro.feature.account.ui.welcome.WelcomeScreenViewModel", true);
      keys.put("uk.co.valroro.feature.account.ui.login.LoginViewModel", true);
      keys.put("uk.co.valroro.feature.account.ui.register.RegisterViewModel", true);
      keys.put("uk.co.valroro.feature.account.ui.register.SelectCommunityViewModel", true);
      keys.put("uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordViewModel", true);
      keys.put("uk.co.valroro.feature.account.ui.magiclink.MagicLinkViewModel", true);
      keys.put("uk.co.valroro.feature.account.ui.changepassword.ChangePasswordViewModel", true);
      keys.put("uk.co.valroro.feature.account.ui.saml.SamlViewModel", true);
      keys.put("uk.co.valroro.feature.account.ui.policy.TermsPolicyViewModel", true);
      // A nested class is named with '$', as Class.getName() gives it; writing '.' instead would
      // not match.
      keys.put("uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment$ViewModel", true);
      keys.put("uk.co.valroro.feature.account.ui.onboarding.WalkthroughViewModel", true);
      keys.put("uk.co.valroro.feature.account.ui.onboarding.SetupAccountViewModel", true);
      keys.put("uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthModel", true);
      keys.put("uk.co.valroro.feature.account.ui.openid.SSOViewModel", true);
      keys.put("uk.co.valroro.feature.account.ui.onboarding.EditAccountViewModel", true);
      keys.put("uk.co.valroro.feature.account.ui.gcm.DeepLinkBanner$ViewModel", true);
      // endregion ACCOUNT-UI
      // region SETTINGS
      keys.put("uk.co.valroro.feature.menu.ui.MenuViewModel", true);
      keys.put("uk.co.valroro.feature.notification.ui.NotificationCentreViewModel", true);
      keys.put("uk.co.valroro.feature.invite.ui.InviteFragmentVM", true);
      keys.put("uk.co.valroro.feature.licenses.ui.LicensesListFragment$ViewModel", true);
      keys.put("uk.co.valroro.lib.dialog.TextSwitchDialogFragment$DialogViewModel", true);
      keys.put("uk.co.valroro.feature.settings.ui.email.EmailSettingsViewModel", true);
      keys.put("uk.co.valroro.feature.settings.ui.email.ChangeEmailDialogVM", true);
      keys.put("uk.co.valroro.feature.settings.ui.notification.NotificationSettingsViewModel", true);
      keys.put("uk.co.valroro.feature.settings.ui.SettingsViewModel", true);
      keys.put("uk.co.valroro.feature.settings.ui.name.ChangeNameDialogVM", true);
      // endregion SETTINGS
      // region POSTS
      keys.put("uk.co.valroro.feature.post.ui.wallfeed.WallFeedViewModel", true);
      keys.put("uk.co.valroro.feature.post.ui.accountfeed.AccountFeedViewModel", true);
      keys.put("uk.co.valroro.feature.post.ui.home.HomeViewModel", true);
      keys.put("uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel", true);
      keys.put("uk.co.valroro.feature.post.ui.details.PostDetailsViewModel", true);
      keys.put("uk.co.valroro.feature.comment.ui.CommentsViewModel", true);
      keys.put("uk.co.valroro.feature.post.ui.command.PostCommandViewModel", true);
      keys.put("uk.co.valroro.feature.post.ui.create.PostOnWallViewModel", true);
      keys.put("uk.co.valroro.feature.search.ui.SearchViewModel", true);
      keys.put("uk.co.valroro.feature.search.ui.SubSearchArticlesFragment$SubSearchArticlesViewModel", true);
      // This key names the nested class SubSearchGroupsViewModel inside SubSearchEventsFragment.
      // It must keep that exact name, and so must the matching entry in getHiltViewModelMap.
      keys.put("uk.co.valroro.feature.search.ui.SubSearchEventsFragment$SubSearchGroupsViewModel", true);
      keys.put("uk.co.valroro.feature.search.ui.SubSearchFoldersFragment$SubSearchFoldersViewModel", true);
      keys.put("uk.co.valroro.feature.search.ui.SubSearchGroupsFragment$SubSearchGroupsViewModel", true);
      keys.put("uk.co.valroro.feature.search.ui.SubSearchHashtagsFragment$SubSearchHashtagsViewModel", true);
      keys.put("uk.co.valroro.feature.search.ui.SubSearchMembersFragment$SubSearchMembersViewModel", true);
      keys.put("uk.co.valroro.feature.search.ui.SubSearchPostsFragment$SubSearchPostsViewModel", true);
      keys.put("uk.co.valroro.feature.post.ui.immersive.WallPagerImmersiveVM", true);
      keys.put("uk.co.valroro.feature.article.ui.ArticleVM", true);
      keys.put("uk.co.valroro.feature.article.ui.comments.ArticleCommentsViewModel", true);
      keys.put("uk.co.valroro.feature.post.ui.accountfeed.FriendFeedViewModel", true);
      keys.put("uk.co.valroro.feature.gif.ui.GiphyViewModel", true);
      keys.put("uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModel", true);
      keys.put("uk.co.valroro.feature.comment.ui.sticker.StickersViewModel", true);
      // The Boolean here comes from the view model's key-module factory rather than a literal
      // true.
      keys.put("uk.co.valroro.feature.comment.ui.CommentInputViewModel", uk.co.valroro.feature.comment.ui.CommentInputViewModel_HiltModules_KeyModule_ProvideFactory.create().get());
      keys.put("uk.co.valroro.feature.preview.ui.LinkPreviewController$PreviewViewModel", true);
      // Like CommentInputViewModel above, this value is taken from its key-module factory.
      keys.put("uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedViewModel", uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedViewModel_HiltModules_KeyModule_ProvideFactory.create().get());
      // endregion POSTS
      // region PAYWALL-LIVESTREAM
      keys.put("uk.co.valroro.feature.paywall.ui.PaywallViewModel", true);
      keys.put("uk.co.valroro.feature.paywall.ui.RestoreSubscriptionsAction$ViewModel", true);
      keys.put("uk.co.valroro.feature.paywall.ui.PlanListItemViewModel", true);
      keys.put("uk.co.valroro.feature.iap.ui.BuyInAppProductViewModel", true);
      keys.put("uk.co.valroro.feature.iap.ui.BuyInAppProductDialogFragment$StateViewModel", true);
      keys.put("uk.co.valroro.feature.purchase.ui.InAppMessageObserver$InAppViewModel", true);
      keys.put("uk.co.valroro.feature.bookmark.ui.BookmarkViewModel", true);
      keys.put("uk.co.valroro.feature.bookmark.ui.BookmarkListViewModel", true);
      keys.put("uk.co.valroro.feature.member.ui.groupInfo.GroupInfoViewModel", true);
      keys.put("uk.co.valroro.feature.member.ui.filter.FiltersActivityVM", true);
      keys.put("uk.co.valroro.feature.member.ui.follower.FriendsPagerActivityVM", true);
      keys.put("uk.co.valroro.feature.livestream.ui.LiveStreamBanner$ViewModel", true);
      keys.put("uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel", true);
      keys.put("uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamDebugViewModel", true);
      keys.put("uk.co.valroro.feature.livestream.ui.LiveStreamNavigation$ViewModel", true);
      // endregion PAYWALL-LIVESTREAM
      // region COMMUNITY
      keys.put("uk.co.valroro.feature.message.ui.ViewModelMessages", true);
      keys.put("uk.co.valroro.feature.message.ui.ViewModelCreateConversation", true);
      keys.put("uk.co.valroro.feature.member.ui.list.MembersFragmentVM", true);
      keys.put("uk.co.valroro.feature.member.ui.directory.MembersDirectoryVM", true);
      keys.put("uk.co.valroro.feature.event.ui.EventListViewModel", true);
      keys.put("uk.co.valroro.feature.folder.ui.main.ArchiveViewModel", true);
      keys.put("uk.co.valroro.feature.event.ui.EventsViewModel", true);
      keys.put("uk.co.valroro.feature.lms.ui.courses.CourseListViewModel", true);
      keys.put("uk.co.valroro.feature.lms.ui.course.CourseDetailsViewModel", true);
      keys.put("uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel", true);
      keys.put("uk.co.valroro.feature.music.ui.MusicAlbumsFragmentViewModel", true);
      keys.put("uk.co.valroro.feature.music.ui.MusicTrackActivityViewModel", true);
      // endregion COMMUNITY
      return LazyClassKeyMap.<Boolean>of(keys);
    }

    /**
     * A builder for view-model components that shares this activity's singleton and retained
     * parents.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // A fragment builder that passes this activity component on as the fragment's parent.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  // One per view model. The savedStateHandle stored here is the handle every lambda in
  // getHiltViewModelMap closes over, so each view model gets its own handle.
  private static final class ViewModelCImpl extends DiscipleApplication_EntryPoint_HiltComponents.ViewModelC {
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
    }

    /**
     * The providers of the @HiltViewModel view models, keyed like getViewModelKeys.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Every value is a lambda, so nothing is built until one class is asked for, and each get()
      // builds a new view model. Singleton providers read inside the lambdas hand back their
      // cached objects, while plain ones build new helpers for each view model.
      Map<String, javax.inject.Provider<ViewModel>> map = new HashMap<>();
      // region START
      map.put("uk.co.valroro.feature.home.ui.AppStateViewModel", () -> new uk.co.valroro.feature.home.ui.AppStateViewModel(singletonCImpl.loginDataVaultProvider.get(), singletonCImpl.isPremiumAppProvider.get(), singletonCImpl.getPaywallProvider.get()));
      map.put("uk.co.valroro.feature.home.ui.MainViewModel", () -> new uk.co.valroro.feature.home.ui.MainViewModel(singletonCImpl.pushNotificationDeepLinkProvider.get()));
      // GetActivitiesTotalCount receives the notification API provider, and each get() of that
      // provider makes the API again from Retrofit.
      map.put("uk.co.valroro.feature.home.ui.bottomnav.BadgeViewModel", () -> new uk.co.valroro.feature.home.ui.bottomnav.BadgeViewModel(singletonCImpl.getConfigurationProvider.get(), singletonCImpl.observeStartupProvider.get(), singletonCImpl.observeUserNotificationsProvider.get(), new uk.co.valroro.feature.notification.domain.GetActivitiesTotalCount(singletonCImpl.notificationApiProvider)));
      // This view model takes the most arguments of any here. OverrideThemeColors, the upgrade
      // strategy with its version parser, the on-boarding state reader, the payment-lock read and
      // remove, and the terms-policy reader are all built fresh. NetworkRemovePaymentLock gets its
      // own PaymentLockStorage.
      map.put("uk.co.valroro.feature.account.ui.startup.StartupViewModel", () -> uk.co.valroro.feature.account.ui.startup.StartupViewModel_Factory.newInstance(
          singletonCImpl.applicationProvider.get(), singletonCImpl.observeAccountProvider.get(), singletonCImpl.isPremiumAppProvider.get(),
          singletonCImpl.isCompanionAppProvider.get(), singletonCImpl.loginDataVaultProvider.get(), singletonCImpl.localDataStorageProvider.get(),
          singletonCImpl.pushNotificationDeepLinkProvider.get(), singletonCImpl.deepLinkArgumentsFactoryProvider.get(), singletonCImpl.getConfigurationProvider.get(),
          new uk.co.valroro.feature.account.data.startup.OverrideThemeColors(singletonCImpl.companionGetConfigurationProvider.get()),
          new uk.co.valroro.feature.account.domain.onboarding.UpgradeStrategy.Factory(new uk.co.valroro.feature.account.domain.onboarding.SemanticVersion.Factory(singletonCImpl.versionNameProvider.get()), singletonCImpl.getConfigurationProvider.get(), singletonCImpl.getBundledConfigurationProvider.get()),
          singletonCImpl.restoreOwnedSubscriptionsProvider.get(),
          new uk.co.valroro.feature.account.data.onboarding.NetworkGetOnBoardingState(singletonCImpl.getConfigurationProvider.get(), singletonCImpl.observeStartupProvider.get()),
          singletonCImpl.getPaywallProvider.get(),
          new uk.co.valroro.feature.purchase.data.NetworkGetPaymentLock(singletonCImpl.getConfigurationProvider.get(), singletonCImpl.paywallLockApiProvider),
          new uk.co.valroro.feature.purchase.data.NetworkRemovePaymentLock(new uk.co.valroro.feature.purchase.data.PaymentLockStorage(singletonCImpl.applicationProvider.get()), singletonCImpl.getConfigurationProvider.get(), singletonCImpl.paywallLockApiProvider),
          new uk.co.valroro.feature.account.data.policy.NetworkGetTermsPolicyState(singletonCImpl.getConfigurationProvider.get(), singletonCImpl.observeAccountProvider.get(), singletonCImpl.loginDataVaultProvider.get()),
          singletonCImpl.errorMapperProvider.get()));
      // endregion START
      // region ACCOUNT-UI
      map.put("uk.co.valroro.feature.account.ui.welcome.WelcomeScreenViewModel", () -> uk.co.valroro.feature.account.ui.welcome.WelcomeScreenViewModel_Factory.newInstance(singletonCImpl.applicationProvider.get(), singletonCImpl.getBundledConfigurationProvider.get()));
      map.put("uk.co.valroro.feature.account.ui.login.LoginViewModel", () -> new uk.co.valroro.feature.account.ui.login.LoginViewModel(singletonCImpl.accountRepositoryProvider.get(), singletonCImpl.getConfigurationProvider.get(), singletonCImpl.appEventsProvider.get(), singletonCImpl.errorMapperProvider.get(), singletonCImpl.accountRefreshUserSessionProvider.get(), singletonCImpl.isCompanionAppProvider.get(), singletonCImpl.facebookTrackingProvider.get()));
      map.put("uk.co.valroro.feature.account.ui.register.RegisterViewModel", () -> uk.co.valroro.feature.account.ui.register.RegisterViewModel_Factory.newInstance(singletonCImpl.applicationProvider.get(), singletonCImpl.accountRepositoryProvider.get(), singletonCImpl.appEventsProvider.get(), singletonCImpl.accountRefreshUserSessionProvider.get(), singletonCImpl.errorMapperProvider.get(), singletonCImpl.accountReportLegalDocumentsProvider.get(), singletonCImpl.facebookTrackingProvider.get(), singletonCImpl.getConfigurationProvider.get(), singletonCImpl.accountGetOnboardingSnippetsProvider.get()));
      map.put("uk.co.valroro.feature.account.ui.register.SelectCommunityViewModel", () -> uk.co.valroro.feature.account.ui.register.SelectCommunityViewModel_Factory.newInstance(singletonCImpl.inMemoryServerUrlStorageProvider.get(), singletonCImpl.getConfigurationProvider.get(), singletonCImpl.errorMapperProvider.get()));
      // The view model's own SavedStateHandle is passed first, before the cached account
      // repository.
      map.put("uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordViewModel", () -> uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordViewModel_Factory.newInstance(savedStateHandle, singletonCImpl.accountRepositoryProvider.get(), singletonCImpl.errorMapperProvider.get()));
      map.put("uk.co.valroro.feature.account.ui.magiclink.MagicLinkViewModel", () -> uk.co.valroro.feature.account.ui.magiclink.MagicLinkViewModel_Factory.newInstance(singletonCImpl.applicationProvider.get(), savedStateHandle, singletonCImpl.accountRepositoryProvider.get(), singletonCImpl.errorMapperProvider.get(), singletonCImpl.accountRefreshUserSessionProvider.get(), singletonCImpl.accountReportLegalDocumentsProvider.get(), singletonCImpl.accountGetOnboardingSnippetsProvider.get()));
      map.put("uk.co.valroro.feature.account.ui.changepassword.ChangePasswordViewModel", () -> uk.co.valroro.feature.account.ui.changepassword.ChangePasswordViewModel_Factory.newInstance(singletonCImpl.getConfigurationProvider.get(), singletonCImpl.errorMapperProvider.get(), singletonCImpl.accountRepositoryProvider.get()));
      map.put("uk.co.valroro.feature.account.ui.saml.SamlViewModel", () -> uk.co.valroro.feature.account.ui.saml.SamlViewModel_Factory.newInstance(singletonCImpl.applicationProvider.get(), singletonCImpl.getConfigurationProvider.get(), singletonCImpl.errorMapperProvider.get(), singletonCImpl.accountRefreshUserSessionProvider.get()));
      // accountGetTermsPolicyStateProvider is a lambda, so this view model gets a new
      // NetworkGetTermsPolicyState of its own.
      map.put("uk.co.valroro.feature.account.ui.policy.TermsPolicyViewModel", () -> new uk.co.valroro.feature.account.ui.policy.TermsPolicyViewModel(savedStateHandle, singletonCImpl.getConfigurationProvider.get(), singletonCImpl.accountGetTermsPolicyStateProvider.get(), singletonCImpl.accountReportLegalDocumentsProvider.get(), singletonCImpl.errorMapperProvider.get()));
      // SendEmailConfirmation is given the Retrofit provider rather than a built Retrofit.
      map.put("uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment$ViewModel", () -> uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment_ViewModel_Factory.newInstance(singletonCImpl.accountRepositoryProvider.get(), new uk.co.valroro.feature.account.data.email.SendEmailConfirmation(singletonCImpl.retrofitProvider)));
      map.put("uk.co.valroro.feature.account.ui.onboarding.WalkthroughViewModel", () -> uk.co.valroro.feature.account.ui.onboarding.WalkthroughViewModel_Factory.newInstance(savedStateHandle, singletonCImpl.applicationProvider.get(), new uk.co.valroro.feature.account.data.onboarding.NetworkGetWalkthroughContext(singletonCImpl.getConfigurationProvider.get(), singletonCImpl.observeStartupProvider.get()), new uk.co.valroro.feature.account.data.onboarding.NetworkMarkStepAsSeen(singletonCImpl.retrofitProvider, singletonCImpl.observeStartupProvider.get()), singletonCImpl.appEventsProvider.get(), singletonCImpl.errorMapperProvider.get()));
      // NetworkFileUpload wraps a batch uploader and an UploadFile.Factory. OnAvatarUpload gets
      // the PubNub client, an image mapper, a Gson and the Retrofit provider, and the
      // update-account use case closes the argument list.
      map.put("uk.co.valroro.feature.account.ui.onboarding.SetupAccountViewModel", () -> uk.co.valroro.feature.account.ui.onboarding.SetupAccountViewModel_Factory.newInstance(singletonCImpl.getConfigurationProvider.get(), singletonCImpl.accountRepositoryProvider.get(), singletonCImpl.appEventsProvider.get(), new uk.co.valroro.feature.account.data.onboarding.NetworkGetOnBoardingState(singletonCImpl.getConfigurationProvider.get(), singletonCImpl.observeStartupProvider.get()), uk.co.valroro.feature.upload.data.NetworkFileUpload_Factory.newInstance(uk.co.valroro.feature.upload.data.NetworkBatchFileUpload_Factory.newInstance(singletonCImpl.applicationProvider.get(), new uk.co.valroro.feature.upload.data.GetS3UploadParameters(singletonCImpl.retrofitProvider), new uk.co.valroro.feature.upload.data.AmazonS3Factory()), new uk.co.valroro.feature.upload.domain.UploadFile.Factory(singletonCImpl.applicationProvider.get())), new uk.co.valroro.feature.account.domain.onboarding.OnAvatarUpload(singletonCImpl.pubNubClientProvider.get(), singletonCImpl.imageMapperProvider.get(), singletonCImpl.gsonProvider.get(), singletonCImpl.retrofitProvider), singletonCImpl.updateAccountProvider.get()));
      map.put("uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthModel", () -> uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthModel_Factory.newInstance(singletonCImpl.serverUrlProvider.get(), singletonCImpl.loginDataVaultProvider.get()));
      // OpenidConnect gets a built Retrofit from retrofitProvider.get(), whereas most data classes
      // here take the provider. The request factory gets its own redirect-URI check and
      // service-configuration fetcher.
      map.put("uk.co.valroro.feature.account.ui.openid.SSOViewModel", () -> uk.co.valroro.feature.account.ui.openid.SSOViewModel_Factory.newInstance(singletonCImpl.applicationProvider.get(), singletonCImpl.getConfigurationProvider.get(),
          uk.co.valroro.feature.account.ui.openid.OpenidConnect_Factory.newInstance(singletonCImpl.getConfigurationProvider.get(), singletonCImpl.retrofitProvider.get()),
          uk.co.valroro.feature.account.ui.openid.OpenidRequestFactory_Factory.newInstance(singletonCImpl.getConfigurationProvider.get(), uk.co.valroro.feature.account.ui.openid.CheckRedirectUri_Factory.newInstance(singletonCImpl.applicationProvider.get()), uk.co.valroro.feature.account.ui.openid.FetchAuthServiceConfiguration_Factory.newInstance()),
          singletonCImpl.loginDataVaultProvider.get(), uk.co.valroro.feature.account.ui.openid.AuthorizationServiceFactory_Factory.newInstance(singletonCImpl.applicationProvider.get()), singletonCImpl.errorMapperProvider.get(), singletonCImpl.accountRefreshUserSessionProvider.get()));
      map.put("uk.co.valroro.feature.account.ui.onboarding.EditAccountViewModel", () -> uk.co.valroro.feature.account.ui.onboarding.EditAccountViewModel_Factory.newInstance(singletonCImpl.accountRepositoryProvider.get()));
      // The banner reads the settings repository plus the cached GcmManager and the cached
      // push-notifications repository.
      map.put("uk.co.valroro.feature.account.ui.gcm.DeepLinkBanner$ViewModel", () -> uk.co.valroro.feature.account.ui.gcm.DeepLinkBanner_ViewModel_Factory.newInstance(singletonCImpl.applicationProvider.get(), singletonCImpl.settingsRepositoryProvider.get(), singletonCImpl.accountGcmManagerProvider.get(), singletonCImpl.pushNotificationsRepositoryProvider.get()));
      // endregion ACCOUNT-UI
      // region SETTINGS
      map.put("uk.co.valroro.feature.menu.ui.MenuViewModel", () -> new uk.co.valroro.feature.menu.ui.MenuViewModel(singletonCImpl.getConfigurationProvider.get()));
      // Each of the four notification use cases calls notificationApiProvider.get(), which makes
      // the API again from the current Retrofit, so they do not share one API object.
      map.put("uk.co.valroro.feature.notification.ui.NotificationCentreViewModel", () -> uk.co.valroro.feature.notification.ui.NotificationCentreViewModel_Factory.newInstance(savedStateHandle, singletonCImpl.applicationProvider.get(), singletonCImpl.analyticsClientProvider.get(), new uk.co.valroro.feature.notification.domain.GetNotificationActivities(singletonCImpl.notificationApiProvider.get()), new uk.co.valroro.feature.notification.domain.MarkAllAsRead(singletonCImpl.notificationApiProvider.get()), new uk.co.valroro.feature.notification.domain.ResetUnreadActivitiesCounter(singletonCImpl.notificationApiProvider.get()), new uk.co.valroro.feature.notification.domain.MarkActivitySeen(singletonCImpl.notificationApiProvider.get())));
      map.put("uk.co.valroro.feature.invite.ui.InviteFragmentVM", () -> new uk.co.valroro.feature.invite.ui.InviteFragmentVM(singletonCImpl.applicationProvider.get(), singletonCImpl.accountRepositoryProvider.get(), singletonCImpl.analyticsClientProvider.get()));
      // The licenses view model reads a dependency report through a license file provider built
      // from the Application.
      map.put("uk.co.valroro.feature.licenses.ui.LicensesListFragment$ViewModel", () -> new uk.co.valroro.feature.licenses.ui.LicensesListFragment.ViewModel(new uk.co.valroro.feature.licenses.data.GetDependenciesReport(uk.co.valroro.feature.licenses.domain.LicenseFileProviderImpl_Factory.newInstance(singletonCImpl.applicationProvider.get()))));
      map.put("uk.co.valroro.lib.dialog.TextSwitchDialogFragment$DialogViewModel", () -> uk.co.valroro.lib.dialog.TextSwitchDialogFragment_DialogViewModel_Factory.newInstance(savedStateHandle));
      map.put("uk.co.valroro.feature.settings.ui.email.EmailSettingsViewModel", () -> new uk.co.valroro.feature.settings.ui.email.EmailSettingsViewModel(singletonCImpl.accountRepositoryProvider.get()));
      // ManageSubscriptionUrl is built from the Application for this view model alone.
      map.put("uk.co.valroro.feature.settings.ui.SettingsViewModel", () -> new uk.co.valroro.feature.settings.ui.SettingsViewModel(singletonCImpl.getConfigurationProvider.get(), singletonCImpl.getBundledConfigurationProvider.get(), singletonCImpl.applicationProvider.get(), singletonCImpl.getPaywallProvider.get(), new uk.co.valroro.feature.settings.ui.SettingsViewModel.ManageSubscriptionUrl(singletonCImpl.applicationProvider.get()), singletonCImpl.observeAccountProvider.get(), singletonCImpl.isCompanionAppProvider.get()));
      map.put("uk.co.valroro.feature.settings.ui.notification.NotificationSettingsViewModel", () -> new uk.co.valroro.feature.settings.ui.notification.NotificationSettingsViewModel(singletonCImpl.settingsRepositoryProvider.get(), singletonCImpl.analyticsClientProvider.get()));
      map.put("uk.co.valroro.feature.settings.ui.email.ChangeEmailDialogVM", () -> new uk.co.valroro.feature.settings.ui.email.ChangeEmailDialogVM(singletonCImpl.applicationProvider.get(), singletonCImpl.accountRepositoryProvider.get()));
      map.put("uk.co.valroro.feature.settings.ui.name.ChangeNameDialogVM", () -> new uk.co.valroro.feature.settings.ui.name.ChangeNameDialogVM(singletonCImpl.applicationProvider.get(), singletonCImpl.accountRepositoryProvider.get()));
      // endregion SETTINGS
      // region POSTS
      map.put("uk.co.valroro.feature.post.ui.wallfeed.WallFeedViewModel", () -> new uk.co.valroro.feature.post.ui.wallfeed.WallFeedViewModel(savedStateHandle, singletonCImpl.getPostsProvider.get(), singletonCImpl.getConfigurationProvider.get(), uk.co.valroro.feature.post.ui.adapter.WallItem_Factory_Factory.newInstance(singletonCImpl.applicationProvider.get(), singletonCImpl.postsRepositoryV2Provider.get(), singletonCImpl.observeAccountGroupsProvider.get(), singletonCImpl.observeAccountProvider.get()), singletonCImpl.accountRepositoryProvider.get(), new uk.co.valroro.feature.post.ui.widgets.wall.group.HasScheduledPosts(singletonCImpl.retrofitProvider.get(), singletonCImpl.observeAccountGroupsProvider.get())));
      // The comment list factory gets a new Highlight.Mapper, while the comments repository is the
      // one app-wide instance.
      map.put("uk.co.valroro.feature.post.ui.details.PostDetailsViewModel", () -> uk.co.valroro.feature.post.ui.details.PostDetailsViewModel_Factory.newInstance(singletonCImpl.applicationProvider.get(), savedStateHandle, singletonCImpl.getConfigurationProvider.get(), singletonCImpl.postsRepositoryV2Provider.get(), singletonCImpl.analyticsClientProvider.get(), singletonCImpl.commentsRepositoryProvider.get(), singletonCImpl.observeAccountProvider.get(), new uk.co.valroro.feature.comment.ui.UIReadyListData.Factory(singletonCImpl.applicationProvider.get(), new uk.co.valroro.feature.mention.ui.Highlight.Mapper())));
      // CommentsViewModel gets its own batch uploader and file factory, the same chain that
      // SetupAccountViewModel wraps in NetworkFileUpload.
      map.put("uk.co.valroro.feature.comment.ui.CommentsViewModel", () -> uk.co.valroro.feature.comment.ui.CommentsViewModel_Factory.newInstance(
          uk.co.valroro.feature.upload.data.NetworkBatchFileUpload_Factory.newInstance(singletonCImpl.applicationProvider.get(), new uk.co.valroro.feature.upload.data.GetS3UploadParameters(singletonCImpl.retrofitProvider), new uk.co.valroro.feature.upload.data.AmazonS3Factory()),
          new uk.co.valroro.feature.upload.domain.UploadFile.Factory(singletonCImpl.applicationProvider.get()), singletonCImpl.commentsRepositoryProvider.get()));
      // NetworkGetAppLimits receives the Retrofit provider, and the view model gets its own
      // SavedStateHandle.
      map.put("uk.co.valroro.feature.comment.ui.CommentInputViewModel", () -> uk.co.valroro.feature.comment.ui.CommentInputViewModel_Factory.newInstance(savedStateHandle, singletonCImpl.getConfigurationProvider.get(), new uk.co.valroro.feature.configuration.data.NetworkGetAppLimits(singletonCImpl.retrofitProvider)));
      map.put("uk.co.valroro.feature.post.ui.command.PostCommandViewModel", () -> new uk.co.valroro.feature.post.ui.command.PostCommandViewModel(singletonCImpl.postsRepositoryV2Provider.get()));
      // This view model takes both the video repository and the older PostsRepository, each built
      // fresh. LegacySendEvent gets the Retrofit provider.
      map.put("uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel", () -> uk.co.valroro.feature.post.ui.video.PostVideoPlayerViewModel_Factory.newInstance(savedStateHandle, singletonCImpl.videoRepositoryProvider.get(), singletonCImpl.postsRepositoryProvider.get(), new uk.co.valroro.feature.post.ui.video.LegacySendEvent(singletonCImpl.retrofitProvider)));
      // The account feed builds its own upload chain, avatar handler, custom-field widget,
      // WallItem factory and ProcessingPosts over the PubNub client.
      map.put("uk.co.valroro.feature.post.ui.accountfeed.AccountFeedViewModel", () -> uk.co.valroro.feature.post.ui.accountfeed.AccountFeedViewModel_Factory.newInstance(savedStateHandle, singletonCImpl.getConfigurationProvider.get(), singletonCImpl.accountRepositoryProvider.get(), singletonCImpl.observeAccountProvider.get(),
          uk.co.valroro.feature.upload.data.NetworkFileUpload_Factory.newInstance(uk.co.valroro.feature.upload.data.NetworkBatchFileUpload_Factory.newInstance(singletonCImpl.applicationProvider.get(), new uk.co.valroro.feature.upload.data.GetS3UploadParameters(singletonCImpl.retrofitProvider), new uk.co.valroro.feature.upload.data.AmazonS3Factory()), new uk.co.valroro.feature.upload.domain.UploadFile.Factory(singletonCImpl.applicationProvider.get())),
          new uk.co.valroro.feature.account.domain.onboarding.OnAvatarUpload(singletonCImpl.pubNubClientProvider.get(), singletonCImpl.imageMapperProvider.get(), singletonCImpl.gsonProvider.get(), singletonCImpl.retrofitProvider), singletonCImpl.applicationProvider.get(),
          uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField_Factory_Factory.newWidgetCustomField(), singletonCImpl.getPostsProvider.get(), uk.co.valroro.feature.post.ui.adapter.WallItem_Factory_Factory.newInstance(singletonCImpl.applicationProvider.get(), singletonCImpl.postsRepositoryV2Provider.get(), singletonCImpl.observeAccountGroupsProvider.get(), singletonCImpl.observeAccountProvider.get()), new uk.co.valroro.feature.post.ui.create.ProcessingPosts(singletonCImpl.pubNubClientProvider.get())));
      // communityFriendMapperProvider is unscoped, so the membership converter and the repository
      // each get a different FriendMapper.
      map.put("uk.co.valroro.feature.post.ui.immersive.WallPagerImmersiveVM", () -> uk.co.valroro.feature.post.ui.immersive.WallPagerImmersiveVM_Factory.newInstance(savedStateHandle, singletonCImpl.accountRepositoryProvider.get(), singletonCImpl.postsRepositoryProvider.get(),
          uk.co.valroro.feature.group.domain.GroupsRepository_Factory.newInstance(singletonCImpl.retrofitProvider, uk.co.valroro.feature.group.data.GroupMembershipConverter_Factory.newGroupMembershipConverter(uk.co.valroro.feature.group.data.GroupMapper_Factory.newGroupMapper(singletonCImpl.imageMapperProvider.get()), singletonCImpl.communityFriendMapperProvider.get()), singletonCImpl.communityFriendMapperProvider.get()),
          singletonCImpl.getGroupProvider.get(), uk.co.valroro.feature.post.ui.immersive.VerticalPostFactory_Factory.newInstance(singletonCImpl.applicationProvider.get())));
      // One searcher and one page-element factory per result type. Each SearchApi lambda creates
      // the API from the current Retrofit whenever it is asked.
      map.put("uk.co.valroro.feature.search.ui.SearchViewModel", () -> uk.co.valroro.feature.search.ui.SearchViewModel_Factory.newInstance(singletonCImpl.applicationProvider.get(), savedStateHandle,
          new uk.co.valroro.feature.hashtag.data.NetworkSearchHashtags(singletonCImpl.retrofitProvider), singletonCImpl.analyticsClientProvider.get(), singletonCImpl.observeGroupsProvider.get(),
          new uk.co.valroro.feature.search.data.NetworkSearchGroups(singletonCImpl.observeGroupsProvider.get(), singletonCImpl.observeAvailableGroupsProvider.get(), singletonCImpl.observeAccountGroupsProvider.get()),
          singletonCImpl.getConfigurationProvider.get(),
          uk.co.valroro.feature.search.data.NetworkSearchArticles_Factory.newInstance(singletonCImpl.retrofitProvider, () -> uk.co.valroro.feature.search.data.SearchApi.Module.INSTANCE.searchApi(singletonCImpl.retrofitProvider.get()),
              singletonCImpl.folderAssetMapper(), new uk.co.valroro.lib.pagination.data.MetaDto.Mapper(), singletonCImpl.getPaywallProvider.get()),
          uk.co.valroro.feature.search.data.NetworkSearchFolders_Factory.newInstance(singletonCImpl.retrofitProvider, () -> uk.co.valroro.feature.search.data.SearchApi.Module.INSTANCE.searchApi(singletonCImpl.retrofitProvider.get()),
              uk.co.valroro.feature.folder.data.FolderMapper_Factory.newInstance(singletonCImpl.imageMapperProvider.get(), singletonCImpl.premiumStatusMapperProvider.get()), new uk.co.valroro.lib.pagination.data.MetaDto.Mapper(), singletonCImpl.getPaywallProvider.get(), singletonCImpl.getConfigurationProvider.get()),
          new uk.co.valroro.feature.search.data.NetworkSearchPosts(() -> uk.co.valroro.feature.search.data.SearchApi.Module.INSTANCE.searchApi(singletonCImpl.retrofitProvider.get()), singletonCImpl.postsConverterProvider.get(), singletonCImpl.getPaywallProvider.get()),
          new uk.co.valroro.feature.search.data.NetworkSearchMembers(() -> uk.co.valroro.feature.search.data.SearchApi.Module.INSTANCE.searchApi(singletonCImpl.retrofitProvider.get()), new uk.co.valroro.feature.account.data.FriendMapper(singletonCImpl.imageMapperProvider.get()), new uk.co.valroro.lib.pagination.data.MetaDto.Mapper()),
          new uk.co.valroro.feature.search.data.NetworkSearchEvents(singletonCImpl.postsGetEventsProvider.get()),
          uk.co.valroro.feature.search.ui.component.PostPageElementFactory_Factory_Factory.newInstance(singletonCImpl.applicationProvider.get(), singletonCImpl.themeDrawablesProvider.get()),
          uk.co.valroro.feature.search.ui.component.MemberPageElementFactory_Factory_Factory.newInstance(singletonCImpl.applicationProvider.get(), singletonCImpl.themeDrawablesProvider.get()),
          uk.co.valroro.feature.search.ui.component.HashtagPageElementFactory_Factory_Factory.newInstance(singletonCImpl.applicationProvider.get()),
          uk.co.valroro.feature.search.ui.component.ArticlePageElementFactory_Factory_Factory.newInstance(singletonCImpl.applicationProvider.get(), singletonCImpl.themeDrawablesProvider.get()),
          uk.co.valroro.feature.search.ui.component.FolderPageElementFactory_Factory_Factory.newInstance(singletonCImpl.applicationProvider.get(), singletonCImpl.themeDrawablesProvider.get()),
          uk.co.valroro.feature.search.ui.component.GroupPageElementFactory_Factory_Factory.newInstance(singletonCImpl.applicationProvider.get(), singletonCImpl.themeDrawablesProvider.get()),
          uk.co.valroro.feature.search.ui.component.EventPageElementFactory_Factory_Factory.newInstance(singletonCImpl.applicationProvider.get())));
      // Each search tab builds only its own searcher and element factory, a subset of
      // SearchViewModel's arguments.
      map.put("uk.co.valroro.feature.search.ui.SubSearchArticlesFragment$SubSearchArticlesViewModel", () -> uk.co.valroro.feature.search.ui.SubSearchArticlesFragment_SubSearchArticlesViewModel_Factory.newInstance(singletonCImpl.applicationProvider.get(), uk.co.valroro.feature.search.ui.component.ArticlePageElementFactory_Factory_Factory.newInstance(singletonCImpl.applicationProvider.get(), singletonCImpl.themeDrawablesProvider.get()),
          uk.co.valroro.feature.search.data.NetworkSearchArticles_Factory.newInstance(singletonCImpl.retrofitProvider, () -> uk.co.valroro.feature.search.data.SearchApi.Module.INSTANCE.searchApi(singletonCImpl.retrofitProvider.get()),
              singletonCImpl.folderAssetMapper(), new uk.co.valroro.lib.pagination.data.MetaDto.Mapper(), singletonCImpl.getPaywallProvider.get()), savedStateHandle));
      map.put("uk.co.valroro.feature.search.ui.SubSearchEventsFragment$SubSearchGroupsViewModel", () -> uk.co.valroro.feature.search.ui.SubSearchEventsFragment_SubSearchGroupsViewModel_Factory.newInstance(singletonCImpl.applicationProvider.get(), uk.co.valroro.feature.search.ui.component.EventPageElementFactory_Factory_Factory.newInstance(singletonCImpl.applicationProvider.get()), new uk.co.valroro.feature.search.data.NetworkSearchEvents(singletonCImpl.postsGetEventsProvider.get()), savedStateHandle));
      map.put("uk.co.valroro.feature.search.ui.SubSearchFoldersFragment$SubSearchFoldersViewModel", () -> uk.co.valroro.feature.search.ui.SubSearchFoldersFragment_SubSearchFoldersViewModel_Factory.newInstance(singletonCImpl.applicationProvider.get(), uk.co.valroro.feature.search.ui.component.FolderPageElementFactory_Factory_Factory.newInstance(singletonCImpl.applicationProvider.get(), singletonCImpl.themeDrawablesProvider.get()),
          uk.co.valroro.feature.search.data.NetworkSearchFolders_Factory.newInstance(singletonCImpl.retrofitProvider, () -> uk.co.valroro.feature.search.data.SearchApi.Module.INSTANCE.searchApi(singletonCImpl.retrofitProvider.get()),
              uk.co.valroro.feature.folder.data.FolderMapper_Factory.newInstance(singletonCImpl.imageMapperProvider.get(), singletonCImpl.premiumStatusMapperProvider.get()), new uk.co.valroro.lib.pagination.data.MetaDto.Mapper(), singletonCImpl.getPaywallProvider.get(), singletonCImpl.getConfigurationProvider.get()), savedStateHandle));
      // Here the handle comes first, while the other tabs take it later in their argument lists.
      map.put("uk.co.valroro.feature.search.ui.SubSearchGroupsFragment$SubSearchGroupsViewModel", () -> uk.co.valroro.feature.search.ui.SubSearchGroupsFragment_SubSearchGroupsViewModel_Factory.newInstance(savedStateHandle, singletonCImpl.applicationProvider.get(), uk.co.valroro.feature.search.ui.component.GroupPageElementFactory_Factory_Factory.newInstance(singletonCImpl.applicationProvider.get(), singletonCImpl.themeDrawablesProvider.get()),
          new uk.co.valroro.feature.search.data.NetworkSearchGroups(singletonCImpl.observeGroupsProvider.get(), singletonCImpl.observeAvailableGroupsProvider.get(), singletonCImpl.observeAccountGroupsProvider.get())));
      map.put("uk.co.valroro.feature.search.ui.SubSearchHashtagsFragment$SubSearchHashtagsViewModel", () -> uk.co.valroro.feature.search.ui.SubSearchHashtagsFragment_SubSearchHashtagsViewModel_Factory.newInstance(singletonCImpl.applicationProvider.get(), uk.co.valroro.feature.search.ui.component.HashtagPageElementFactory_Factory_Factory.newInstance(singletonCImpl.applicationProvider.get()), savedStateHandle, new uk.co.valroro.feature.hashtag.data.NetworkSearchHashtags(singletonCImpl.retrofitProvider)));
      map.put("uk.co.valroro.feature.search.ui.SubSearchMembersFragment$SubSearchMembersViewModel", () -> uk.co.valroro.feature.search.ui.SubSearchMembersFragment_SubSearchMembersViewModel_Factory.newInstance(singletonCImpl.applicationProvider.get(), uk.co.valroro.feature.search.ui.component.MemberPageElementFactory_Factory_Factory.newInstance(singletonCImpl.applicationProvider.get(), singletonCImpl.themeDrawablesProvider.get()), savedStateHandle,
          new uk.co.valroro.feature.search.data.NetworkSearchMembers(() -> uk.co.valroro.feature.search.data.SearchApi.Module.INSTANCE.searchApi(singletonCImpl.retrofitProvider.get()), new uk.co.valroro.feature.account.data.FriendMapper(singletonCImpl.imageMapperProvider.get()), new uk.co.valroro.lib.pagination.data.MetaDto.Mapper())));
      map.put("uk.co.valroro.feature.search.ui.SubSearchPostsFragment$SubSearchPostsViewModel", () -> uk.co.valroro.feature.search.ui.SubSearchPostsFragment_SubSearchPostsViewModel_Factory.newInstance(singletonCImpl.applicationProvider.get(), uk.co.valroro.feature.search.ui.component.PostPageElementFactory_Factory_Factory.newInstance(singletonCImpl.applicationProvider.get(), singletonCImpl.themeDrawablesProvider.get()), savedStateHandle,
          new uk.co.valroro.feature.search.data.NetworkSearchPosts(() -> uk.co.valroro.feature.search.data.SearchApi.Module.INSTANCE.searchApi(singletonCImpl.retrofitProvider.get()), singletonCImpl.postsConverterProvider.get(), singletonCImpl.getPaywallProvider.get())));
      // The create and edit paths each get their own ModifyPostBody.Mapper and PostApi lambda.
      // OnPostCreate gets the posts service provider, the cached upload repository and the cached
      // event bus.
      map.put("uk.co.valroro.feature.post.ui.create.PostOnWallViewModel", () -> uk.co.valroro.feature.post.ui.create.PostOnWallViewModel_Factory.newInstance(singletonCImpl.applicationProvider.get(), savedStateHandle, singletonCImpl.postsRepositoryProvider.get(),
          new uk.co.valroro.feature.post.data.CreatePost(new uk.co.valroro.feature.post.data.ModifyPostBody.Mapper(), () -> uk.co.valroro.feature.post.data.PostApi.Module.INSTANCE.postApi(singletonCImpl.retrofitProvider.get())),
          uk.co.valroro.feature.post.ui.create.OnPostCreate_Factory.newInstance(singletonCImpl.postsServiceRetrofitProvider, singletonCImpl.getPaywallProvider.get(), singletonCImpl.postsConverterProvider.get(),
              singletonCImpl.postUploadedRepositoryProvider.get(), new uk.co.valroro.feature.post.ui.create.ProcessingPosts(singletonCImpl.pubNubClientProvider.get()), singletonCImpl.discipleEventBusProvider.get()),
          new uk.co.valroro.feature.post.data.EditPost(new uk.co.valroro.feature.post.data.ModifyPostBody.Mapper(), () -> uk.co.valroro.feature.post.data.PostApi.Module.INSTANCE.postApi(singletonCImpl.retrofitProvider.get())),
          uk.co.valroro.feature.post.ui.create.OnPostEdit_Factory.newInstance(),
          uk.co.valroro.feature.upload.data.NetworkBatchFileUpload_Factory.newInstance(singletonCImpl.applicationProvider.get(), new uk.co.valroro.feature.upload.data.GetS3UploadParameters(singletonCImpl.retrofitProvider), new uk.co.valroro.feature.upload.data.AmazonS3Factory()),
          new uk.co.valroro.feature.upload.domain.UploadFile.Factory(singletonCImpl.applicationProvider.get()), uk.co.valroro.feature.post.domain.CreatePostOptions_Factory_Factory.newInstance(),
          singletonCImpl.observeAccountGroupsProvider.get(), uk.co.valroro.feature.post.ui.create.PostCogwheel_Factory.newInstance(singletonCImpl.applicationProvider.get()), singletonCImpl.observeAccountProvider.get(),
          singletonCImpl.getConfigurationProvider.get(), new uk.co.valroro.feature.configuration.data.NetworkGetAppLimits(singletonCImpl.retrofitProvider), singletonCImpl.getPaywallProvider.get()));
      // The paging-source factories are made with create(...), which takes providers, so each
      // builds a paging source with the values current when its get() runs. Highlight.Mapper::new
      // serves as a provider.
      map.put("uk.co.valroro.feature.post.ui.home.HomeViewModel", () -> new uk.co.valroro.feature.post.ui.home.HomeViewModel(singletonCImpl.getConfigurationProvider.get(), singletonCImpl.getGroupProvider.get(), singletonCImpl.discipleEventBusProvider.get(),
          uk.co.valroro.feature.post.ui.home.source.RecentPostsPagingSource_Factory.create(singletonCImpl.applicationProvider, singletonCImpl.getPostsProvider, uk.co.valroro.feature.mention.ui.Highlight.Mapper::new),
          uk.co.valroro.feature.post.ui.home.source.UpcomingEventsPagingSource_Factory.create(singletonCImpl.postsGetEventsProvider),
          uk.co.valroro.feature.post.ui.home.source.AccountGroupsPagingSource_Factory.create(singletonCImpl.observeAccountGroupsProvider)));
      // articleRepositoryProvider is unscoped, so the article view model gets its own repository.
      map.put("uk.co.valroro.feature.article.ui.ArticleVM", () -> uk.co.valroro.feature.article.ui.ArticleVM_Factory.newInstance(singletonCImpl.articleRepositoryProvider.get()));
      map.put("uk.co.valroro.feature.article.ui.comments.ArticleCommentsViewModel", () -> uk.co.valroro.feature.article.ui.comments.ArticleCommentsViewModel_Factory.newInstance(singletonCImpl.getConfigurationProvider.get(), singletonCImpl.observeAccountProvider.get(), singletonCImpl.articleRepositoryProvider.get(), savedStateHandle, singletonCImpl.commentsRepositoryProvider.get(), new uk.co.valroro.feature.comment.ui.UIReadyListData.Factory(singletonCImpl.applicationProvider.get(), new uk.co.valroro.feature.mention.ui.Highlight.Mapper())));
      // FriendAccountRepository is built here with a new FriendMapper, while conversations come
      // from the cached repository.
      map.put("uk.co.valroro.feature.post.ui.accountfeed.FriendFeedViewModel", () -> uk.co.valroro.feature.post.ui.accountfeed.FriendFeedViewModel_Factory.newInstance(savedStateHandle, singletonCImpl.applicationProvider.get(), singletonCImpl.accountRepositoryProvider.get(),
          new uk.co.valroro.feature.account.domain.FriendAccountRepository(singletonCImpl.retrofitProvider, new uk.co.valroro.feature.account.data.FriendMapper(singletonCImpl.imageMapperProvider.get())),
          singletonCImpl.conversationsRepositoryProvider.get(), singletonCImpl.friendRequestsRepositoryProvider.get(), singletonCImpl.getConfigurationProvider.get(),
          uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField_Factory_Factory.newWidgetCustomField(), singletonCImpl.getPostsProvider.get(), uk.co.valroro.feature.post.ui.adapter.WallItem_Factory_Factory.newInstance(singletonCImpl.applicationProvider.get(), singletonCImpl.postsRepositoryV2Provider.get(), singletonCImpl.observeAccountGroupsProvider.get(), singletonCImpl.observeAccountProvider.get())));
      // P20: Giphy's key is a build setting (giphy_api_key), read on each request; its server the setting GiphyServerSetting reads.
      map.put("uk.co.valroro.feature.gif.ui.GiphyViewModel", () -> new uk.co.valroro.feature.gif.ui.GiphyViewModel(new uk.co.valroro.feature.gif.data.GiphyRepository(singletonCImpl.retrofitProvider.get().newBuilder().client(new okhttp3.OkHttpClient.Builder().addInterceptor(new uk.co.valroro.feature.gif.data.GiphyServerSetting(singletonCImpl.applicationProvider.get())).build()).build(),
          () -> singletonCImpl.applicationProvider.get().getString(uk.co.valroro.bodylovekaylabrenda.R.string.giphy_api_key), new uk.co.valroro.feature.gif.data.GiphyConverter())));
      // GroupsRepository is built the same way as for the immersive wall and group info, with a
      // membership converter over new mappers.
      map.put("uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModel", () -> uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModel_Factory.newInstance(savedStateHandle, singletonCImpl.getConfigurationProvider.get(), singletonCImpl.getGroupProvider.get(), new uk.co.valroro.feature.post.ui.widgets.wall.group.HasScheduledPosts(singletonCImpl.retrofitProvider.get(), singletonCImpl.observeAccountGroupsProvider.get()), singletonCImpl.membersRepositoryProvider.get(),
          uk.co.valroro.feature.group.domain.GroupsRepository_Factory.newInstance(singletonCImpl.retrofitProvider, uk.co.valroro.feature.group.data.GroupMembershipConverter_Factory.newGroupMembershipConverter(uk.co.valroro.feature.group.data.GroupMapper_Factory.newGroupMapper(singletonCImpl.imageMapperProvider.get()), singletonCImpl.communityFriendMapperProvider.get()), singletonCImpl.communityFriendMapperProvider.get()), singletonCImpl.getPostsProvider.get(), uk.co.valroro.feature.post.ui.adapter.WallItem_Factory_Factory.newInstance(singletonCImpl.applicationProvider.get(), singletonCImpl.postsRepositoryV2Provider.get(), singletonCImpl.observeAccountGroupsProvider.get(), singletonCImpl.observeAccountProvider.get()), uk.co.valroro.feature.member.ui.groupInfo.MemberGroup_Factory_Factory.newInstance(singletonCImpl.applicationProvider.get()), new uk.co.valroro.feature.post.ui.create.ProcessingPosts(singletonCImpl.pubNubClientProvider.get())));
      // StickersRepository receives the Retrofit provider.
      map.put("uk.co.valroro.feature.comment.ui.sticker.StickersViewModel", () -> uk.co.valroro.feature.comment.ui.sticker.StickersViewModel_Factory.newInstance(savedStateHandle,
          new uk.co.valroro.feature.sticker.domain.StickersRepository(singletonCImpl.retrofitProvider)));
      // The preview mapper gets a Gson, and GetLinkPreview gets the PubNub client and the Retrofit
      // provider.
      map.put("uk.co.valroro.feature.preview.ui.LinkPreviewController$PreviewViewModel", () -> uk.co.valroro.feature.preview.ui.LinkPreviewController_PreviewViewModel_Factory.provideViewModel(
          uk.co.valroro.feature.preview.domain.GetLinkPreview_Factory.newGetLinkPreview(uk.co.valroro.feature.preview.data.LinkPreviewResponseDto_Mapper_Factory.newMapper(singletonCImpl.gsonProvider.get()),
              singletonCImpl.pubNubClientProvider.get(), singletonCImpl.retrofitProvider)));
      // Made through create(...) with providers and then get(), so the WallItem factory lambda
      // runs when that factory builds the view model.
      map.put("uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedViewModel", () -> uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedViewModel_Factory.create(singletonCImpl.getPostsProvider,
          () -> uk.co.valroro.feature.post.ui.adapter.WallItem_Factory_Factory.newInstance(singletonCImpl.applicationProvider.get(), singletonCImpl.postsRepositoryV2Provider.get(), singletonCImpl.observeAccountGroupsProvider.get(), singletonCImpl.observeAccountProvider.get())).get());
      // endregion POSTS
      // region PAYWALL-LIVESTREAM
      map.put("uk.co.valroro.feature.paywall.ui.PaywallViewModel", () -> uk.co.valroro.feature.paywall.ui.PaywallViewModel_Factory.newInstance(savedStateHandle, singletonCImpl.getPaywallProvider.get(), singletonCImpl.purchaseItemProvider.get(), new uk.co.valroro.feature.paywall.ui.PaywallUIEntity.Mapper(), singletonCImpl.isPremiumAppProvider.get(), singletonCImpl.rxNetworkProvider.get(), uk.co.valroro.feature.paywall.MultiTierMode.Module.INSTANCE.getMultiTierMode(), singletonCImpl.analyticsClientProvider.get(), new uk.co.valroro.feature.paywall.analytics.SentryPaywallLogger()));
      // The plan list item mapper is built from the Application.
      map.put("uk.co.valroro.feature.paywall.ui.PlanListItemViewModel", () -> uk.co.valroro.feature.paywall.ui.PlanListItemViewModel_Factory.newInstance(uk.co.valroro.feature.paywall.ui.PlanListItem_Mapper_Factory.newInstance(singletonCImpl.applicationProvider.get())));
      // restoreOwnedSubscriptionsProvider is a plain lambda, so restoring uses a new
      // RestoreOwnedSubscriptionsImpl per view model.
      map.put("uk.co.valroro.feature.paywall.ui.RestoreSubscriptionsAction$ViewModel", () -> uk.co.valroro.feature.paywall.ui.RestoreSubscriptionsAction_ViewModel_Factory.newInstance(singletonCImpl.restoreOwnedSubscriptionsProvider.get(), singletonCImpl.billingClientRxFactoryProvider.get(), singletonCImpl.paywallErrorMapperProvider.get()));
      // ProcessPurchaseImpl is built the same way as in purchaseItemProvider, with the verify
      // client and the backup verification job, so in-app items and subscriptions go through one
      // processing setup.
      map.put("uk.co.valroro.feature.iap.ui.BuyInAppProductViewModel", () -> uk.co.valroro.feature.iap.ui.BuyInAppProductViewModel_Factory.newInstance(uk.co.valroro.feature.iap.data.NetworkGetInAppProducts_Factory.newInstance(singletonCImpl.billingClientRxFactoryProvider.get(), singletonCImpl.retrofitProvider), uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseInAppItem_Factory.newInstance(singletonCImpl.billingClientRxFactoryProvider.get(), new uk.co.valroro.feature.purchase.data.ProcessPurchaseImpl(singletonCImpl.verifyPurchaseProvider.get(), singletonCImpl.verifyPurchaseJobProvider.get()), new uk.co.valroro.feature.purchase.data.LogPurchase(singletonCImpl.appEventsProvider.get()))));
      map.put("uk.co.valroro.feature.iap.ui.BuyInAppProductDialogFragment$StateViewModel", () -> uk.co.valroro.feature.iap.ui.BuyInAppProductDialogFragment_StateViewModel_Factory.newInstance());
      map.put("uk.co.valroro.feature.purchase.ui.InAppMessageObserver$InAppViewModel", () -> new uk.co.valroro.feature.purchase.ui.InAppMessageObserver.InAppViewModel(new uk.co.valroro.feature.purchase.data.NetworkObserveInAppMessage(singletonCImpl.billingClientRxFactoryProvider.get())));
      // The bookmark state reader and toggle are plain lambdas, so each get builds a new network
      // reader.
      map.put("uk.co.valroro.feature.bookmark.ui.BookmarkViewModel", () -> uk.co.valroro.feature.bookmark.ui.BookmarkViewModel_Factory.newInstance(singletonCImpl.paywallIsBookmarkedProvider.get(), singletonCImpl.paywallToggleBookmarkProvider.get(), singletonCImpl.bookmarksSourceFactoryProvider.get()));
      map.put("uk.co.valroro.feature.bookmark.ui.BookmarkListViewModel", () -> uk.co.valroro.feature.bookmark.ui.BookmarkListViewModel_Factory.newInstance(savedStateHandle));
      map.put("uk.co.valroro.feature.member.ui.groupInfo.GroupInfoViewModel", () -> uk.co.valroro.feature.member.ui.groupInfo.GroupInfoViewModel_Factory.newInstance(savedStateHandle, uk.co.valroro.feature.member.ui.groupInfo.MemberGroup_Factory_Factory.newInstance(singletonCImpl.applicationProvider.get()),
          uk.co.valroro.feature.group.domain.GroupsRepository_Factory.newInstance(singletonCImpl.retrofitProvider, uk.co.valroro.feature.group.data.GroupMembershipConverter_Factory.newGroupMembershipConverter(uk.co.valroro.feature.group.data.GroupMapper_Factory.newGroupMapper(singletonCImpl.imageMapperProvider.get()), singletonCImpl.communityFriendMapperProvider.get()), singletonCImpl.communityFriendMapperProvider.get()),
          singletonCImpl.getGroupProvider.get()));
      map.put("uk.co.valroro.feature.member.ui.filter.FiltersActivityVM", () -> uk.co.valroro.feature.member.ui.filter.FiltersActivityVM_Factory.newInstance(singletonCImpl.filtersDataSourceProvider.get()));
      // The pager shares the cached followers repository and the account observer with other
      // screens.
      map.put("uk.co.valroro.feature.member.ui.follower.FriendsPagerActivityVM", () -> uk.co.valroro.feature.member.ui.follower.FriendsPagerActivityVM_Factory.newInstance(savedStateHandle, singletonCImpl.friendsAndFollowingsRepositoryProvider.get(), singletonCImpl.friendRequestsRepositoryProvider.get(), singletonCImpl.observeAccountProvider.get()));
      // "Live now" banner (L21) and the live stream screen (L16-L20).
      map.put("uk.co.valroro.feature.livestream.ui.LiveStreamBanner$ViewModel", () -> uk.co.valroro.feature.livestream.ui.LiveStreamBanner_ViewModel_Factory.newInstance(singletonCImpl.applicationProvider.get(), singletonCImpl.observeAccountGroupsProvider.get(), singletonCImpl.observeLiveStreamStatusProvider.get(), singletonCImpl.communityGetEventProvider.get()));
      map.put("uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamDebugViewModel", () -> uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamDebugViewModel_Factory.newInstance());
      // Presence comes from the PubNub presence reader, which is unscoped.
      map.put("uk.co.valroro.feature.livestream.ui.LiveStreamNavigation$ViewModel", () -> uk.co.valroro.feature.livestream.ui.LiveStreamNavigation_ViewModel_Factory.newInstance(singletonCImpl.getChannelPresenceProvider.get()));
      // The only entry here built in steps. A LiveStreamApi provider is made first and shared by
      // the audience stream, the host stream and the participant API, and the two streams are
      // built before the view model because it takes them as arguments.
      map.put("uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel", () -> {
        // Each get() creates the API again from the current Retrofit.
        javax.inject.Provider<uk.co.valroro.feature.livestream.data.LiveStreamApi> liveStreamApi = () -> uk.co.valroro.feature.livestream.data.LiveStreamApi.Module.INSTANCE.liveStreamApi(singletonCImpl.retrofitProvider.get());
        // The audience side: the required-subscription check, the owned-subscription restore, the
        // stream URL fetch, the screen-sharing id fetch and the cached live status feed.
        uk.co.valroro.feature.livestream.ui.viewmodel.AudienceStream audienceStream = new uk.co.valroro.feature.livestream.ui.viewmodel.AudienceStream(
            new uk.co.valroro.feature.livestream.data.GetLiveStreamRequiredSubscription(singletonCImpl.getConfigurationProvider.get(), singletonCImpl.getPaywallProvider.get(), new uk.co.valroro.feature.paywall.data.GetRequiredSubscription(new uk.co.valroro.feature.paywall.data.SubscriptionPlanDtoMapper())),
            singletonCImpl.restoreOwnedSubscriptionsProvider.get(),
            new uk.co.valroro.feature.livestream.domain.FetchLiveStreamUrl(singletonCImpl.getConfigurationProvider.get(), singletonCImpl.observeAccountProvider.get(), singletonCImpl.imageMapperProvider.get(), liveStreamApi),
            new uk.co.valroro.feature.livestream.domain.FetchScreenSharingUid(liveStreamApi),
            singletonCImpl.observeLiveStreamStatusProvider.get());
        // The host side: the create, stop, status-update and go-live calls over the same API
        // provider, with a PubNub interop helper.
        uk.co.valroro.feature.livestream.ui.viewmodel.HostStream hostStream = new uk.co.valroro.feature.livestream.ui.viewmodel.HostStream(
            new uk.co.valroro.feature.livestream.ui.viewmodel.PubNubInterop(singletonCImpl.pubNubClientProvider.get()),
            new uk.co.valroro.feature.livestream.domain.CreateLiveStream(singletonCImpl.getConfigurationProvider.get(), liveStreamApi),
            new uk.co.valroro.feature.livestream.domain.StopLiveStream(liveStreamApi),
            new uk.co.valroro.feature.livestream.domain.UpdateLiveStreamStatus(liveStreamApi),
            new uk.co.valroro.feature.livestream.domain.StreamGoLive(liveStreamApi));
        // NetworkGetAppLimits, the chat session factory and the RTC session are built for this
        // view model, while the live status feed is the app-wide one.
        return uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel_Factory.newInstance(singletonCImpl.applicationProvider.get(), savedStateHandle, singletonCImpl.getConfigurationProvider.get(), singletonCImpl.observeAccountProvider.get(), singletonCImpl.observeAccountGroupsProvider.get(), singletonCImpl.communityGetEventProvider.get(),
            audienceStream, hostStream, new uk.co.valroro.feature.livestream.data.ObserveAudienceUpdate(singletonCImpl.pubNubClientProvider.get()),
            new uk.co.valroro.feature.configuration.data.NetworkGetAppLimits(singletonCImpl.retrofitProvider),
            new uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamChatSession.Factory(new uk.co.valroro.feature.livestream.data.LiveStreamChatApi(singletonCImpl.retrofitProvider, new uk.co.valroro.feature.livestream.data.ChatMessageConverter(), singletonCImpl.gsonProvider.get(), singletonCImpl.pubNubClientProvider.get()), singletonCImpl.errorMapperProvider.get(), singletonCImpl.applicationProvider.get()),
            singletonCImpl.errorMapperProvider.get(), singletonCImpl.observeLiveStreamStatusProvider.get(),
            new uk.co.valroro.feature.livestream.data.ParticipantApi(liveStreamApi, singletonCImpl.pubNubClientProvider.get(), singletonCImpl.gsonProvider.get()),
            new uk.co.valroro.feature.livestream.ui.viewmodel.RtcEngineSession(new uk.co.valroro.feature.livestream.ui.streamer.AudioMode.Provider(singletonCImpl.applicationProvider.get()), singletonCImpl.getConfigurationProvider.get()));
      });
      // endregion PAYWALL-LIVESTREAM
      // region COMMUNITY
      map.put("uk.co.valroro.feature.message.ui.ViewModelMessages", () -> ViewModelMessages_Factory.newInstance(singletonCImpl.applicationProvider.get(), savedStateHandle, singletonCImpl.conversationsRepositoryProvider.get(), singletonCImpl.friendRequestsRepositoryProvider.get(), singletonCImpl.accountRepositoryProvider.get(), singletonCImpl.retrofitProvider, singletonCImpl.observeMessagesNotificationsProvider.get()));
      map.put("uk.co.valroro.feature.message.ui.ViewModelCreateConversation", () -> ViewModelCreateConversation_Factory.newInstance(singletonCImpl.conversationsRepositoryProvider.get()));
      // The members view model receives the singleton event bus, the same one MembersRepository is
      // given.
      map.put("uk.co.valroro.feature.member.ui.list.MembersFragmentVM", () -> MembersFragmentVM_Factory.newInstance(singletonCImpl.membersRepositoryProvider.get(), singletonCImpl.friendRequestsRepositoryProvider.get(), singletonCImpl.discipleEventBusProvider.get(), singletonCImpl.getConfigurationProvider.get()));
      // OnEventRsvpChanged is built with the cached push-notifications repository.
      map.put("uk.co.valroro.feature.event.ui.EventsViewModel", () -> EventsViewModel_Factory.newInstance(savedStateHandle, singletonCImpl.communityGetEventProvider.get(), singletonCImpl.observeLiveStreamStatusProvider.get(), singletonCImpl.getChannelPresenceProvider.get(), singletonCImpl.observeAccountProvider.get(), singletonCImpl.observeAccountGroupsProvider.get(), singletonCImpl.updateEventRsvpProvider.get(), singletonCImpl.isLivestreamAvailableProvider.get(), OnEventRsvpChanged_Factory.newInstance(singletonCImpl.pushNotificationsRepositoryProvider.get())));
      // ArchiveRepository is built per view model from the Retrofit provider, the asset and folder
      // mappers and the cached paywall.
      map.put("uk.co.valroro.feature.folder.ui.main.ArchiveViewModel", () -> uk.co.valroro.feature.folder.ui.main.ArchiveViewModel_Factory.newInstance(singletonCImpl.rxNetworkProvider.get(), savedStateHandle,
          uk.co.valroro.feature.folder.data.ArchiveRepository_Factory.newInstance(singletonCImpl.retrofitProvider, singletonCImpl.getConfigurationProvider.get(),
              singletonCImpl.folderAssetMapper(),
              singletonCImpl.getPaywallProvider.get(), new uk.co.valroro.lib.pagination.data.MetaDto.Mapper(),
              uk.co.valroro.feature.folder.data.FolderMapper_Factory.newInstance(singletonCImpl.imageMapperProvider.get(), singletonCImpl.premiumStatusMapperProvider.get())),
          singletonCImpl.analyticsClientProvider.get(), singletonCImpl.getConfigurationProvider.get(), singletonCImpl.redirectHeadRequestProvider.get()));
      // The page is made by its factory, and withEntries(...) then adds the entry reader.
      map.put("uk.co.valroro.feature.event.ui.EventListViewModel", () -> EventListViewModel_Factory.newInstance(singletonCImpl.observeAccountProvider.get(), singletonCImpl.postsGetEventsProvider.get(), singletonCImpl.updateEventRsvpProvider.get(), OnEventRsvpChanged_Factory.newInstance(singletonCImpl.pushNotificationsRepositoryProvider.get()),
          EventListPage_Factory_Factory.newInstance(singletonCImpl.applicationProvider.get()).withEntries(uk.co.valroro.feature.event.ui.GetEventListEntries_Factory.newInstance(singletonCImpl.applicationProvider.get(), singletonCImpl.observeAccountProvider.get(), singletonCImpl.postsGetEventsProvider.get()))));
      // The list-item and search-param factories are built without arguments.
      map.put("uk.co.valroro.feature.member.ui.directory.MembersDirectoryVM", () -> MembersDirectoryVM_Factory.newInstance(singletonCImpl.membersRepositoryProvider.get(), singletonCImpl.filtersDataSourceProvider.get(), new CreateConversation(singletonCImpl.conversationsRepositoryProvider.get()), MemberDirectoryListItem_Factory_Factory.newInstance(), MembersSearchParamFactory_Factory.newInstance()));
      // LMS (C11).
      map.put("uk.co.valroro.feature.lms.ui.courses.CourseListViewModel", () -> uk.co.valroro.feature.lms.ui.courses.CourseListViewModel_Factory.newInstance(singletonCImpl.applicationProvider.get(), savedStateHandle, uk.co.valroro.feature.lms.data.GetCourses_Factory.newInstance(singletonCImpl.lmsCourseDtoMapper(), singletonCImpl.lmsApiProvider)));
      // LMS (C12, C13).
      map.put("uk.co.valroro.feature.lms.ui.course.CourseDetailsViewModel", () -> {
        // One GetCourse serves the view model, GetLessons and ToggleCourseEnrollment, because
        // lmsGetCourse() builds a new one on every call.
        uk.co.valroro.feature.lms.data.GetCourse getCourse = singletonCImpl.lmsGetCourse();
        return uk.co.valroro.feature.lms.ui.course.CourseDetailsViewModel_Factory.newInstance(savedStateHandle, getCourse,
            uk.co.valroro.feature.lms.data.GetLessons_Factory.newInstance(singletonCImpl.lmsLessonDtoMapper(), getCourse, singletonCImpl.lmsApiProvider),
            uk.co.valroro.feature.lms.data.ToggleCourseEnrollment_Factory.newInstance(singletonCImpl.lmsApiProvider, getCourse),
            uk.co.valroro.feature.lms.data.RestartCourse_Factory.newInstance(singletonCImpl.lmsApiProvider),
            singletonCImpl.getCourseMembers(),
            uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseInAppItem_Factory.newInstance(singletonCImpl.billingClientRxFactoryProvider.get(), new uk.co.valroro.feature.purchase.data.ProcessPurchaseImpl(singletonCImpl.verifyPurchaseProvider.get(), singletonCImpl.verifyPurchaseJobProvider.get()), new uk.co.valroro.feature.purchase.data.LogPurchase(singletonCImpl.appEventsProvider.get())));
      });
      map.put("uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel", () -> {
        // getLesson is shared by CompleteLesson and ToggleLessonCompletion, while lmsGetCourse()
        // here builds a separate GetCourse.
        uk.co.valroro.feature.lms.data.GetLesson getLesson = singletonCImpl.lmsGetLesson();
        return new uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel(savedStateHandle, singletonCImpl.applicationProvider.get(), getLesson, singletonCImpl.lmsGetCourse(),
            uk.co.valroro.feature.lms.data.CompleteLesson_Factory.newInstance(singletonCImpl.lmsApiProvider, getLesson),
            uk.co.valroro.feature.lms.data.ToggleLessonCompletion_Factory.newInstance(getLesson, singletonCImpl.lmsApiProvider),
            uk.co.valroro.feature.lms.data.UpdateCurrentLesson_Factory.newInstance(singletonCImpl.lmsApiProvider));
      });
      // MUSIC (C8, C9).
      map.put("uk.co.valroro.feature.music.ui.MusicAlbumsFragmentViewModel", () -> uk.co.valroro.feature.music.ui.MusicAlbumsFragmentViewModel_Factory.newInstance(singletonCImpl.musicRepository()));
      // musicRepository() builds a new repository per call, so the albums and tracks view models
      // each get their own.
      map.put("uk.co.valroro.feature.music.ui.MusicTrackActivityViewModel", () -> uk.co.valroro.feature.music.ui.MusicTrackActivityViewModel_Factory.newInstance(savedStateHandle, singletonCImpl.musicRepository()));
      // endregion COMMUNITY
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(map);
    }

    /**
     * Empty: no view model here is built with assisted arguments.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.<Class<?>, Object>emptyMap();
    }
  }

  // Survives configuration changes of an activity. It holds one ActivityRetainedLifecycle and
  // makes the activity builders that carry both itself and the singleton component.
  private static final class ActivityRetainedCImpl extends DiscipleApplication_EntryPoint_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;
      initialize(savedStateHandleHolderParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck makes every getActivityRetainedLifecycle() call on this component return the
      // same object.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * One class serves every switching binding of this component, dispatching on the id given when
     * it was made.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // An id with no case throws AssertionError, so a new id needs its own case here.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Services reach only singleton bindings, through singletonCImpl.
  private static final class ServiceCImpl extends DiscipleApplication_EntryPoint_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    // region START
    // endregion START
    // region ACCOUNT-UI
    /** A19: push messages shown as notifications, handed to the running app, event reminders set again; A18: new tokens sent. */
    @Override
    public void injectDiscipleFirebaseMessagingService(uk.co.valroro.feature.account.ui.gcm.DiscipleFirebaseMessagingService service) {
      // The Application is fetched once and reused for every object built below.
      android.app.Application application = singletonCImpl.applicationProvider.get();
      // One EventAlarmRepository is shared by ScheduleEventAlarm and RescheduleEventAlarms, so
      // setting and rescheduling reminders go through the same store object.
      uk.co.valroro.feature.event.data.EventAlarmRepository alarms = new uk.co.valroro.feature.event.data.EventAlarmRepository(application);
      uk.co.valroro.feature.account.ui.gcm.DiscipleFirebaseMessagingService_MembersInjector.injectPushNotificationsRepository(service, singletonCImpl.pushNotificationsRepositoryProvider.get());
      // NotificationFactory is built per injection around the push deep-link reader.
      uk.co.valroro.feature.account.ui.gcm.DiscipleFirebaseMessagingService_MembersInjector.injectNotificationFactory(service, new uk.co.valroro.feature.account.ui.gcm.NotificationFactory(application, singletonCImpl.pushNotificationDeepLinkProvider.get()));
      uk.co.valroro.feature.account.ui.gcm.DiscipleFirebaseMessagingService_MembersInjector.injectDeepLinkArgumentsFactory(service, singletonCImpl.deepLinkArgumentsFactoryProvider.get());
      // EventMapper_Factory.create(...).get() builds one mapper here, while the events service
      // goes in as a factory provider.
      uk.co.valroro.feature.account.ui.gcm.DiscipleFirebaseMessagingService_MembersInjector.injectRescheduleEventAlarms(service, uk.co.valroro.feature.event.domain.RescheduleEventAlarms_Factory.newInstance(
          uk.co.valroro.feature.event.data.EventsServiceRetrofit_Module_EventsServiceRetrofitFactory.create(singletonCImpl.retrofitProvider),
          new uk.co.valroro.feature.event.data.ScheduleEventAlarm(application, alarms),
          uk.co.valroro.feature.event.data.EventMapper_Factory.create(singletonCImpl.imageMapperProvider, uk.co.valroro.feature.event.data.EventButtonMapper_Factory.create(uk.co.valroro.feature.paywall.data.GetRequiredSubscription_Factory.create(uk.co.valroro.feature.paywall.data.SubscriptionPlanDtoMapper_Factory.create())),
              uk.co.valroro.feature.event.data.TimeZoneDto_Mapper_Factory.create(), uk.co.valroro.feature.group.data.GroupMapper_Factory.create(singletonCImpl.imageMapperProvider)).get(),
          alarms));
      // The cached GcmManager, assigned directly to the field.
      service.gcmManager = singletonCImpl.accountGcmManagerProvider.get();
    }
    // endregion ACCOUNT-UI
    // region SETTINGS
    // endregion SETTINGS
    // region POSTS
    // endregion POSTS
    // region PAYWALL-LIVESTREAM
    // endregion PAYWALL-LIVESTREAM
    // region COMMUNITY
    @Override
    public void injectService(uk.co.valroro.feature.folder.ui.player.FolderPlaybackService folderPlaybackService) {
      uk.co.valroro.feature.folder.ui.player.FolderPlaybackService_MembersInjector.injectSessionActivity(folderPlaybackService, uk.co.valroro.feature.folder.ui.player.FolderPlayerSessionActivityImpl_Factory.newInstance());
      // PrepareMediaItems gets the network watcher and RedirectHeadRequest, which reads the login
      // vault.
      uk.co.valroro.feature.folder.data.PrepareMediaItems prepareMediaItems = uk.co.valroro.feature.folder.data.PrepareMediaItems_Factory.newInstance(singletonCImpl.rxNetworkProvider.get(), singletonCImpl.redirectHeadRequestProvider.get());
      uk.co.valroro.feature.folder.data.GetAlbumMediaItems getAlbumMediaItems = uk.co.valroro.feature.folder.data.GetAlbumMediaItems_Factory.newInstance(singletonCImpl.rxNetworkProvider.get(), singletonCImpl.retrofitProvider);
      // The folder source gets the Retrofit provider, the cached paywall, and the folder and asset
      // mappers.
      uk.co.valroro.feature.folder.data.GetFolderMediaItems getFolderMediaItems = uk.co.valroro.feature.folder.data.GetFolderMediaItems_Factory.newInstance(singletonCImpl.retrofitProvider, singletonCImpl.rxNetworkProvider.get(), singletonCImpl.getPaywallProvider.get(),
          uk.co.valroro.feature.folder.data.FolderMapper_Factory.newInstance(singletonCImpl.imageMapperProvider.get(), singletonCImpl.premiumStatusMapperProvider.get()),
          singletonCImpl.folderAssetMapper());
      // The three media-item sources go into one session callback.
      uk.co.valroro.feature.folder.ui.player.FolderPlaybackService_MembersInjector.injectSessionCallback(folderPlaybackService, uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback_Factory.newInstance(prepareMediaItems, getAlbumMediaItems, getFolderMediaItems));
    }
    // endregion COMMUNITY
  }

  // The app-wide component. initialize() wires every singleton-level provider once, and the nested
  // components read those fields through their singletonCImpl reference. Each Provider field is a
  // plain factory (new object per get), a DoubleCheck (one object), a SwitchingProvider or a
  // lambda.
  static final class SingletonCImpl extends DiscipleApplication_EntryPoint_HiltComponents.SingletonC {
    private final ApiModule apiModule;

    private final ApplicationContextModule applicationContextModule;

    private final ConfigurationModule configurationModule;

    private final ObserveAccountModule observeAccountModule;

    private final StartupModule startupModule;

    private final VersionNameModule versionNameModule;

    private final VerifyPurchaseJobModule verifyPurchaseJobModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Hands out the Application held by ApplicationContextModule.
     */
    Provider<Application> applicationProvider;

    Provider<InMemoryServerUrlStorage> inMemoryServerUrlStorageProvider;

    Provider<IsCompanionApp> isCompanionAppProvider;

    Provider<OnDiskServerUrlStorage> onDiskServerUrlStorageProvider;

    /**
     * No cache: each get() runs the lookup again. Holders of the provider see a changed stored
     * URL, while holders of an earlier get() result keep the old string.
     */
    Provider<String> serverUrlProvider;

    Provider<GsonBuilder> gsonBuilderProvider;

    /**
     * Not cached: each get() calls provideGson on a builder from gsonBuilderProvider.
     */
    Provider<Gson> gsonProvider;

    Provider<LoginDataVault> loginDataVaultProvider;

    Provider<SessionObserver> sessionObserverProvider;

    Provider<SessionsApi> sessionsApiProvider;

    Provider<RefreshToken> refreshTokenProvider;

    Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Unscoped: each get() builds Retrofit again with the current server URL, over the cached
     * OkHttp client.
     */
    Provider<Retrofit> retrofitProvider;

    Provider<RedirectHeadRequest> redirectHeadRequestProvider;

    /**
     * SwitchingProvider case 1: a new ImageMapper on each get.
     */
    Provider<ImageMapper> imageMapperProvider;

    Provider<WalkthroughStepMapper> walkthroughStepMapperProvider;

    /**
     * The DoubleCheck-cached configuration reader shared by the whole app.
     */
    Provider<GetConfiguration> getConfigurationProvider;

    Provider<CompanionGetConfiguration> companionGetConfigurationProvider;

    Provider<ObserveStartup> observeStartupProvider;

    Provider<IsPremiumApp> isPremiumAppProvider;

    Provider<GetBundledConfiguration> getBundledConfigurationProvider;

    Provider<QaDebugOptionsEnabled> qaDebugOptionsEnabledProvider;

    Provider<ObserveAccount> observeAccountProvider;

    Provider<AccountApi> accountApiProvider;

    Provider<AccountMapper> accountMapperProvider;

    Provider<UpdateAccount> updateAccountProvider;

    Provider<Installation> installationProvider;

    Provider<GcmRepository> gcmRepositoryProvider;

    Provider<LocalDataStorage> localDataStorageProvider;

    Provider<SettingsRepository> settingsRepositoryProvider;

    Provider<PremiumStatusMapper> premiumStatusMapperProvider;

    Provider<VerifyPurchaseJob> verifyPurchaseJobProvider;

    Provider<AnalyticsDbHelper> analyticsDbHelperProvider;

    Provider<AnalyticsClient> analyticsClientProvider;

    Provider<RxNetwork> rxNetworkProvider;

    Provider<Network> networkProvider;

    Provider<ErrorMapper> errorMapperProvider;

    Provider<String> versionNameProvider;

    Provider<FacebookTracking> facebookTrackingProvider;

    Provider<AppEvents> appEventsProvider;

    Provider<PubNubClient> pubNubClientProvider;

    Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider;

    Provider<uk.co.valroro.feature.deeplink.UrlNavAction> urlNavActionProvider;

    Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider;

    Provider<ThemeDrawables> themeDrawablesProvider;

    Provider<BillingClientRx.Factory> billingClientRxFactoryProvider;

    /**
     * Worker class names mapped to assisted factories, filled at the end of initialize().
     */
    Provider<Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>> workerFactoriesProvider;

    /**
     * Unscoped, so each getWorkerFactory() call builds a new HiltWorkerFactory over the same map.
     */
    Provider<HiltWorkerFactory> hiltWorkerFactoryProvider;

    // region START
    Provider<SentryConfig> sentryConfigProvider;

    /**
     * Cached. Its lambda reads providers assigned later in initialize(), which works because the
     * lambda reads them when get() runs, not when it is assigned.
     */
    Provider<uk.co.valroro.feature.home.ui.RefreshStartupInfo> refreshStartupInfoProvider;

    // endregion START
    // region ACCOUNT-UI
    Provider<uk.co.valroro.feature.account.domain.ReportLegalDocuments> accountReportLegalDocumentsProvider;

    Provider<uk.co.valroro.feature.account.domain.onboarding.GetOnboardingSnippets> accountGetOnboardingSnippetsProvider;

    Provider<uk.co.valroro.feature.account.domain.policy.GetTermsPolicyState> accountGetTermsPolicyStateProvider;

    Provider<uk.co.valroro.feature.account.ui.gcm.GcmManager> accountGcmManagerProvider;

    Provider<uk.co.valroro.feature.account.domain.onboarding.RefreshUserSession> accountRefreshUserSessionProvider;

    Provider<uk.co.valroro.feature.account.domain.ObserveUserNotifications> observeUserNotificationsProvider;
    // endregion ACCOUNT-UI
    // region SETTINGS
    Provider<uk.co.valroro.feature.notification.data.NotificationApi> notificationApiProvider;

    Provider<uk.co.valroro.feature.analytics.SendBatchEvents> sendBatchEventsProvider;
    // endregion SETTINGS
    // region POSTS
    Provider<uk.co.valroro.feature.post.data.PostsServiceRetrofit> postsServiceRetrofitProvider;

    Provider<uk.co.valroro.feature.post.domain.WallPostsSetMetadata> wallPostsSetMetadataProvider;

    Provider<uk.co.valroro.feature.post.domain.PostsConverter> postsConverterProvider;

    Provider<uk.co.valroro.feature.post.domain.GetPosts> getPostsProvider;

    /** POSTS' own until the community part binds events for everyone. */
    Provider<uk.co.valroro.feature.event.domain.GetEvents> postsGetEventsProvider;

    Provider<uk.co.valroro.feature.bookmark.data.BookmarkApi> bookmarkApiProvider;

    Provider<uk.co.valroro.feature.bookmark.domain.ToggleBookmark> toggleBookmarkProvider;

    Provider<uk.co.valroro.feature.post.domain.PostsRepositoryV2> postsRepositoryV2Provider;

    Provider<uk.co.valroro.feature.post.domain.PostsRepository> postsRepositoryProvider;
    Provider<uk.co.valroro.feature.post.domain.PostUploadedRepository> postUploadedRepositoryProvider;

    Provider<uk.co.valroro.feature.video.domain.VideoRepository> videoRepositoryProvider;

    /** One for the app: every screen showing a comment thread sees the same thread. */
    Provider<uk.co.valroro.feature.comment.domain.CommentsRepository> commentsRepositoryProvider;
    Provider<uk.co.valroro.feature.article.domain.ArticleRepository> articleRepositoryProvider;
    // endregion POSTS
    // region PAYWALL-LIVESTREAM
    Provider<uk.co.valroro.feature.paywall.domain.GetPaywall> getPaywallProvider;

    /**
     * Assigned in the paywall region, and read earlier in initialize() only inside lambdas.
     */
    Provider<uk.co.valroro.feature.account.domain.AccountRepository> accountRepositoryProvider;

    Provider<uk.co.valroro.feature.account.data.onboarding.SubscriptionRepository> subscriptionRepositoryProvider;

    Provider<uk.co.valroro.feature.paywall.ui.PaywallNavigation.OnPurchaseComplete> onPurchaseCompleteProvider;

    Provider<uk.co.valroro.feature.purchase.data.PaywallLockApi> paywallLockApiProvider;

    Provider<uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase> verifyPurchaseProvider;

    Provider<uk.co.valroro.feature.purchase.domain.PurchaseItem> purchaseItemProvider;

    Provider<uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions> restoreOwnedSubscriptionsProvider;

    Provider<uk.co.valroro.feature.paywall.ui.PaywallErrorMapper> paywallErrorMapperProvider;

    Provider<uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus> observeLiveStreamStatusProvider;

    Provider<uk.co.valroro.feature.bookmark.domain.IsBookmarked> paywallIsBookmarkedProvider;

    /**
     * The toggle that toggleBookmarkProvider forwards to.
     */
    Provider<uk.co.valroro.feature.bookmark.domain.ToggleBookmark> paywallToggleBookmarkProvider;

    Provider<uk.co.valroro.feature.bookmark.ui.BookmarksSourceFactory> bookmarksSourceFactoryProvider;

    Provider<uk.co.valroro.feature.member.data.FriendsAndFollowingsRepository> friendsAndFollowingsRepositoryProvider;

    // endregion PAYWALL-LIVESTREAM
    // region COMMUNITY
    Provider<FriendMapper> communityFriendMapperProvider;

    Provider<FriendRequestsRepository> friendRequestsRepositoryProvider;

    Provider<ConversationsRepository> conversationsRepositoryProvider;

    Provider<ObserveMessagesNotifications> observeMessagesNotificationsProvider;

    Provider<GroupsApi> groupsApiProvider;

    Provider<ObserveGroups> observeGroupsProvider;

    Provider<ObserveAvailableGroups> observeAvailableGroupsProvider;

    Provider<ObserveAccountGroups> observeAccountGroupsProvider;

    Provider<GetGroup> getGroupProvider;

    Provider<DiscipleEventBus> discipleEventBusProvider;

    Provider<MembersRepository> membersRepositoryProvider;

    Provider<FiltersDataSource> filtersDataSourceProvider;

    Provider<PushNotificationsRepository> pushNotificationsRepositoryProvider;

    Provider<UpdateEventRsvp> updateEventRsvpProvider;

    Provider<GetEvent> communityGetEventProvider;

    Provider<IsLivestreamAvailable> isLivestreamAvailableProvider;

    Provider<GetChannelPresence> getChannelPresenceProvider;

    // LMS: the courses API and the mappers its answers go through.
    Provider<uk.co.valroro.feature.lms.data.LmsApi> lmsApiProvider;

    // FOLDER: the assets' mapper, with the item mapper that reads what every kind of asset holds.
    uk.co.valroro.feature.folder.data.AssetMapper folderAssetMapper() {
      // Builds a new AssetMapper and item mapper on each call, so every caller gets its own.
      return uk.co.valroro.feature.folder.data.AssetMapper_Factory.newInstance(imageMapperProvider.get(), premiumStatusMapperProvider.get())
          .withItemMapper(uk.co.valroro.feature.folder.data.ArchiveItem_Mapper_Factory.newInstance(imageMapperProvider.get()));
    }

    uk.co.valroro.feature.lms.data.CourseDto.Mapper lmsCourseDtoMapper() {
      // A new course mapper per call, with a dedicated-group mapper built from the Application.
      return uk.co.valroro.feature.lms.data.CourseDto_Mapper_Factory.newInstance(imageMapperProvider.get(), new uk.co.valroro.lib.pagination.data.MetaDto.Mapper(), new uk.co.valroro.feature.lms.data.UserEnrollmentDto.Mapper(), new uk.co.valroro.feature.lms.data.DedicatedGroupDto.Mapper(applicationProvider.get()));
    }

    uk.co.valroro.feature.lms.data.LessonDto.Mapper lmsLessonDtoMapper() {
      return uk.co.valroro.feature.lms.data.LessonDto_Mapper_Factory.newInstance(imageMapperProvider.get(), new uk.co.valroro.lib.pagination.data.MetaDto.Mapper(), new uk.co.valroro.feature.lms.data.UserEnrollmentDto.Mapper());
    }

    uk.co.valroro.feature.lms.data.GetCourse lmsGetCourse() {
      // A new GetCourse per call. A caller that needs one shared course reader must keep the
      // result, as CourseDetailsViewModel does.
      return uk.co.valroro.feature.lms.data.GetCourse_Factory.newInstance(lmsApiProvider, retrofitProvider, lmsCourseDtoMapper(), billingClientRxFactoryProvider.get());
    }

    uk.co.valroro.feature.lms.data.GetLesson lmsGetLesson() {
      return uk.co.valroro.feature.lms.data.GetLesson_Factory.newInstance(lmsApiProvider, lmsLessonDtoMapper());
    }

    @Override
    public uk.co.valroro.feature.lms.data.GetCourseMembers getCourseMembers() {
      // A new course-members reader per call over the LMS API provider.
      return uk.co.valroro.feature.lms.data.GetCourseMembers_Factory.newInstance(lmsApiProvider, new uk.co.valroro.lib.pagination.data.MetaDto.Mapper(), imageMapperProvider.get());
    }

    // MUSIC: albums and tracks, each mapped against the paywall.
    uk.co.valroro.feature.music.data.MusicRepository musicRepository() {
      // A new music repository per call, with a GsonBuilder from its provider and converters over
      // an image mapper.
      return uk.co.valroro.feature.music.data.MusicRepository_Factory.newInstance(retrofitProvider, gsonBuilderProvider.get(),
          uk.co.valroro.feature.music.data.MusicConverters_Factory.newInstance(imageMapperProvider.get()), getPaywallProvider.get());
    }
    // endregion COMMUNITY

    SingletonCImpl(ApiModule apiModuleParam,
        ApplicationContextModule applicationContextModuleParam) {
      // Creates default instances of the five stateful modules, then delegates to the
      // seven-argument constructor.
      this(apiModuleParam, applicationContextModuleParam, new ConfigurationModule(),
          new ObserveAccountModule(), new StartupModule(), new VerifyPurchaseJobModule(),
          new VersionNameModule());
    }

    /**
     * The constructor Hilt_DiscipleApplication_EntryPoint calls with every module its builder
     * names; the modules without instance state here are not kept.
     */
    SingletonCImpl(ApiModule apiModuleParam,
        ApplicationContextModule applicationContextModuleParam,
        ConfigurationModule configurationModuleParam,
        uk.co.valroro.feature.group.GetAccountGroupsModule getAccountGroupsModuleParam,
        uk.co.valroro.feature.paywall.GetPaywallModule getPaywallModuleParam,
        uk.co.valroro.feature.group.GroupModule groupModuleParam,
        ObserveAccountModule observeAccountModuleParam,
        uk.co.valroro.feature.paywall.PaywallModule paywallModuleParam,
        uk.co.valroro.feature.purchase.PurchaseModule purchaseModuleParam,
        StartupModule startupModuleParam, VerifyPurchaseJobModule verifyPurchaseJobModuleParam,
        VersionNameModule versionNameModuleParam) {
      this(apiModuleParam, applicationContextModuleParam, configurationModuleParam,
          observeAccountModuleParam, startupModuleParam, verifyPurchaseJobModuleParam,
          versionNameModuleParam);
    }

    SingletonCImpl(ApiModule apiModuleParam,
        ApplicationContextModule applicationContextModuleParam,
        ConfigurationModule configurationModuleParam,
        ObserveAccountModule observeAccountModuleParam, StartupModule startupModuleParam,
        VerifyPurchaseJobModule verifyPurchaseJobModuleParam,
        VersionNameModule versionNameModuleParam) {
      this.apiModule = apiModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.configurationModule = configurationModuleParam;
      this.observeAccountModule = observeAccountModuleParam;
      this.startupModule = startupModuleParam;
      this.verifyPurchaseJobModule = verifyPurchaseJobModuleParam;
      this.versionNameModule = versionNameModuleParam;
      // Must run after the module fields are set: several factories made in initialize() capture
      // configurationModule, observeAccountModule, startupModule and verifyPurchaseJobModule, and
      // SwitchingProvider reads apiModule and versionNameModule.
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Assigned first. A provider passed directly as an argument must already be assigned, or the
      // factory receives null. Lambdas such as () -> getPaywallProvider.get() defer the read,
      // which is why providers assigned later appear here only inside lambdas.
      this.applicationProvider = ApplicationContextModule_ProvideApplicationFactory.create(applicationContextModule);
      // Server URL (S12): disk, then memory, then the bundled disciple_server string.
      this.inMemoryServerUrlStorageProvider = DoubleCheck.provider(InMemoryServerUrlStorage_Factory.create());
      // An unscoped companion check, used by both the disk URL storage and the companion
      // configuration.
      this.isCompanionAppProvider = IcCompanionAppImpl_Module_ProvidesIcCompanionAppFactory.create(IcCompanionAppImpl_Factory.create());
      this.onDiskServerUrlStorageProvider = OnDiskServerUrlStorage_Factory.create(applicationProvider, isCompanionAppProvider);
      // Combines the Application, the disk storage and the cached in-memory storage; all three
      // must be assigned above this line.
      this.serverUrlProvider = ServerUrlModule_ProvideServerUrlFactory.create(applicationProvider, onDiskServerUrlStorageProvider, inMemoryServerUrlStorageProvider);
      // Authenticated HTTP (S11).
      this.gsonBuilderProvider = NetworkModule_ProvideGsonBuilder$auth_releaseFactory.create();
      // Case 0 of this class's SwitchingProvider, not wrapped in DoubleCheck.
      this.gsonProvider = new SwitchingProvider<Gson>(singletonCImpl, 0);
      // The raw cast stores a provider of the shared-preference vault in a field typed on
      // LoginDataVault. DoubleCheck keeps one vault for the app.
      this.loginDataVaultProvider = (Provider) DoubleCheck.provider(SharedPrefLoginDataVault_Factory.create(EncryptedSharedPrefFactory_Factory.create(applicationProvider)));
      this.sessionObserverProvider = DoubleCheck.provider(SessionObserver_Factory.create());
      // The sessions API is made from the Application, the URL and the GsonBuilder alone, not from
      // okHttpClientProvider. The chain vault → RefreshToken → AuthInterceptor → OkHttpClient
      // therefore has no path back to the client it feeds.
      this.sessionsApiProvider = NetworkModule_ProvideSessionsApi$auth_releaseFactory.create(applicationProvider, serverUrlProvider, gsonBuilderProvider);
      // One RefreshToken for the app, over the sessions API, the vault and the session observer.
      this.refreshTokenProvider = DoubleCheck.provider(RefreshToken_Factory.create(sessionsApiProvider, loginDataVaultProvider, sessionObserverProvider));
      // One OkHttp client for the app, carrying the auth interceptor and the local-header
      // interceptor.
      this.okHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClient$auth_releaseFactory.create(OkHttpClientFactory_Factory.create(applicationProvider, AuthInterceptor_Factory.create(applicationProvider, loginDataVaultProvider, refreshTokenProvider), LocalHeaderInterceptor_Factory.create(applicationProvider))));
      // Not cached, unlike the client under it.
      this.retrofitProvider = NetworkModule_ProvidesRetrofit$auth_releaseFactory.create(serverUrlProvider, okHttpClientProvider, gsonProvider);
      // RedirectHeadRequest reads the login vault and is unscoped.
      this.redirectHeadRequestProvider = RedirectHeadRequest_Factory.create(loginDataVaultProvider);
      // Configuration and startup info (S13).
      this.imageMapperProvider = new SwitchingProvider<ImageMapper>(singletonCImpl, 1);
      // The walkthrough mapper provider is shared by the configuration, companion-configuration
      // and startup readers.
      this.walkthroughStepMapperProvider = WalkthroughStepMapper_Factory.create(imageMapperProvider);
      // The cached configuration reader, over the network reader.
      this.getConfigurationProvider = DoubleCheck.provider(ConfigurationModule_Impl$configuration_releaseFactory.create(configurationModule, NetworkGetConfiguration_Factory.create(walkthroughStepMapperProvider, retrofitProvider)));
      // Companion configuration also takes the plain configuration provider, so it must be
      // assigned after getConfigurationProvider.
      this.companionGetConfigurationProvider = DoubleCheck.provider(ConfigurationModule_ProvideCompanionGetConfiguration$configuration_releaseFactory.create(configurationModule, isCompanionAppProvider, getConfigurationProvider, walkthroughStepMapperProvider, applicationProvider, retrofitProvider));
      // The cached startup reader.
      this.observeStartupProvider = DoubleCheck.provider(StartupModule_Impl$configuration_releaseFactory.create(startupModule, NetworkGetStartup_Factory.create(retrofitProvider, StartupMapper_Factory.create(walkthroughStepMapperProvider))));
      // The premium check, unscoped, over the cached configuration.
      this.isPremiumAppProvider = (Provider) IsPremiumAppImpl_Factory.create(getConfigurationProvider);
      this.getBundledConfigurationProvider = (Provider) GetBundledConfigurationImpl_Factory.create(applicationProvider);
      this.qaDebugOptionsEnabledProvider = QaDebugOptionsEnabledImpl_Module_ProvidesIcCompanionAppFactory.create(QaDebugOptionsEnabledImpl_Factory.create());
      this.accountApiProvider = AccountApi_Module_AccountApiFactory.create(retrofitProvider);
      this.accountMapperProvider = AccountMapper_Factory.create(imageMapperProvider);
      // The cached account observer, over the account API and mapper.
      this.observeAccountProvider = DoubleCheck.provider(ObserveAccountModule_GetAccount$account_sharedFactory.create(observeAccountModule, NetworkObserveAccount_Factory.create(accountApiProvider, accountMapperProvider)));
      // Account, push and subscription data.
      this.updateAccountProvider = (Provider) NetworkUpdateAccount_Factory.create(accountApiProvider, accountMapperProvider);
      this.installationProvider = Installation_Factory.create(applicationProvider);
      this.gcmRepositoryProvider = GcmRepository_Factory.create(retrofitProvider);
      this.localDataStorageProvider = LocalDataStorage_Factory.create(applicationProvider);
      this.settingsRepositoryProvider = SettingsRepository_Factory.create(retrofitProvider);
      // The premium-status mapper over a required-subscription reader; unscoped.
      this.premiumStatusMapperProvider = PremiumStatusMapper_Factory.create(GetRequiredSubscription_Factory.create(SubscriptionPlanDtoMapper_Factory.create()));
      // The purchase verification job over its scheduler, built from the Application.
      this.verifyPurchaseJobProvider = VerifyPurchaseJobModule_ProvideVerifyPurchaseJob$purchase_releaseFactory.create(verifyPurchaseJobModule, VerifyPurchaseJobScheduler_Factory.create(applicationProvider));
      // Analytics, connectivity, errors, app events, PubNub.
      this.analyticsDbHelperProvider = DoubleCheck.provider(AnalyticsDbHelper_Factory.create(applicationProvider));
      // The analytics client, unscoped, over the cached db helper and the batch worker factory.
      this.analyticsClientProvider = (Provider) AnalyticsClientImpl_Factory.create(analyticsDbHelperProvider, SendBatchEventsRxWorker_Factory_Factory.create(applicationProvider));
      this.rxNetworkProvider = RxNetworkModule_ProvideRxNetwork$rx_network_releaseFactory.create(applicationProvider);
      this.networkProvider = Network_Factory.create(applicationProvider);
      this.errorMapperProvider = ErrorMapper_Factory.create(applicationProvider);
      // The version name through SwitchingProvider case 2, read from the Application on each get.
      this.versionNameProvider = new SwitchingProvider<String>(singletonCImpl, 2);
      this.facebookTrackingProvider = AppEventsModule_BindFacebookTracking$appevents_impl_releaseFactory.create(FacebookTrackingImpl_Factory.create());
      this.appEventsProvider = AppEventsModule_ProvideFacebookLogger$appevents_impl_releaseFactory.create(applicationProvider);
      // One PubNub client for the app. Its context needs the configuration, a key fetcher over
      // Retrofit, and a user-id factory over the account and configuration.
      this.pubNubClientProvider = (Provider) DoubleCheck.provider(PubNubClientImpl_Factory.create(PubNubContext_Factory_Factory.create(getConfigurationProvider, FetchPubNubKey_Factory.create(retrofitProvider), UserIdFactory_Factory.create(observeAccountProvider, getConfigurationProvider))));
      // Deep links (S8).
      this.deepLinkArgumentsFactoryProvider = DeepLinkArgumentsFactory_Factory.create(serverUrlProvider);
      // One UrlNavAction for the app, shared by button navigation, the folder presenter and the
      // force-upgrade dialogs.
      this.urlNavActionProvider = DoubleCheck.provider(uk.co.valroro.feature.deeplink.UrlNavAction_Factory.create());
      // Push deep links are built over the deep-link arguments factory; unscoped.
      this.pushNotificationDeepLinkProvider = PushNotificationDeepLink_Factory.create(deepLinkArgumentsFactoryProvider);
      this.themeDrawablesProvider = ThemeDrawables_Factory.create(applicationProvider);
      this.billingClientRxFactoryProvider = (Provider) BillingClientRxFactory_Factory.create(applicationProvider);
      // region START
      this.sentryConfigProvider = DoubleCheck.provider(() -> new SentryConfig(applicationProvider.get(), getBundledConfigurationProvider.get()));
      // Cached. Its lambda reads accountRepositoryProvider and subscriptionRepositoryProvider,
      // both assigned later, so the read is deferred to get().
      this.refreshStartupInfoProvider = DoubleCheck.provider(() -> new uk.co.valroro.feature.home.ui.RefreshStartupInfo(loginDataVaultProvider.get(), accountRepositoryProvider.get(), subscriptionRepositoryProvider.get(), new uk.co.valroro.feature.event.domain.RescheduleEventAlarms(() -> retrofitProvider.get().create(uk.co.valroro.feature.event.data.EventsServiceRetrofit.class), new uk.co.valroro.feature.event.data.ScheduleEventAlarm(applicationProvider.get(), new uk.co.valroro.feature.event.data.EventAlarmRepository(applicationProvider.get())), new uk.co.valroro.feature.event.data.EventMapper(imageMapperProvider.get(), new uk.co.valroro.feature.event.data.EventButtonMapper(GetRequiredSubscription_Factory.newInstance(new uk.co.valroro.feature.paywall.data.SubscriptionPlanDtoMapper())), new uk.co.valroro.feature.event.data.TimeZoneDto.Mapper(), new uk.co.valroro.feature.group.data.GroupMapper(imageMapperProvider.get())), new uk.co.valroro.feature.event.data.EventAlarmRepository(applicationProvider.get()))));
      // endregion START
      // region ACCOUNT-UI
      // Sign-in: legal documents, snippets, policy state, push registration and the session refresh after sign-in.
      this.accountReportLegalDocumentsProvider = uk.co.valroro.feature.account.domain.ReportLegalDocuments_Factory.create(retrofitProvider, getConfigurationProvider);
      this.accountGetOnboardingSnippetsProvider = (Provider) uk.co.valroro.feature.account.data.onboarding.NetworkGetOnboardingSnippets_Factory.create(retrofitProvider);
      // Builds a new terms-policy state reader on each get.
      this.accountGetTermsPolicyStateProvider = () -> new uk.co.valroro.feature.account.data.policy.NetworkGetTermsPolicyState(getConfigurationProvider.get(), observeAccountProvider.get(), loginDataVaultProvider.get());
      // One GcmManager for the app.
      this.accountGcmManagerProvider = DoubleCheck.provider(uk.co.valroro.feature.account.ui.gcm.GcmManager_Factory.create(applicationProvider, gcmRepositoryProvider, installationProvider));
      // Built on each get: the account repository and the restore are assigned further down.
      this.accountRefreshUserSessionProvider = () -> uk.co.valroro.feature.account.domain.onboarding.RefreshUserSession_Factory.newInstance(accountRepositoryProvider.get(), getConfigurationProvider.get(), restoreOwnedSubscriptionsProvider.get(), accountGcmManagerProvider.get(), onDiskServerUrlStorageProvider.get(), serverUrlProvider);
      // Unread counts pushed on the account's updates channel (A24).
      this.observeUserNotificationsProvider = () -> new uk.co.valroro.feature.account.data.ObserveUserNotificationsImpl(new uk.co.valroro.feature.message.data.ObserveUpdatesChannelImpl(observeStartupProvider.get(), pubNubClientProvider.get()), new uk.co.valroro.feature.account.domain.UserNotificationsMapper(gsonProvider.get()), gsonProvider.get());
      // endregion ACCOUNT-UI
      // region SETTINGS
      this.notificationApiProvider = () -> uk.co.valroro.feature.notification.data.NotificationApiModule.INSTANCE.notificationApi(retrofitProvider.get());
      // X1: the analytics batch the worker sends (SendBatchEventsRxWorker.Dependencies).
      this.sendBatchEventsProvider = uk.co.valroro.feature.analytics.SendBatchEvents_Factory.create(retrofitProvider, getConfigurationProvider, uk.co.valroro.feature.analytics.AnalyticsPacket_Factory_Factory.create(applicationProvider, () -> uk.co.valroro.feature.analytics.AnalyticsModule_ProvideGetUserIdFactory.provideGetUserId(accountRepositoryProvider.get())), analyticsDbHelperProvider);
      // endregion SETTINGS
      // region POSTS
      // Posts data (P15): the posts service, likes and bookmarks metadata of a page, the DTO converter.
      this.postsServiceRetrofitProvider = uk.co.valroro.feature.post.data.PostsServiceRetrofit_Module_PostsServiceRetrofitFactory.create(retrofitProvider);
      // The likes API is made from the current Retrofit inside the lambda each time it is asked.
      this.wallPostsSetMetadataProvider = uk.co.valroro.feature.post.domain.WallPostsSetMetadata_Factory.create(postsServiceRetrofitProvider, () -> uk.co.valroro.feature.like.data.LikeApi.Module.INSTANCE.likeApi(retrofitProvider.get()));
      // The posts-converter factory takes a provider for each sub-mapper. Method references such
      // as HashtagIndicesMapper::new serve as providers that build a new mapper on each get.
      this.postsConverterProvider = uk.co.valroro.feature.post.domain.PostsConverter_Factory.create(
          GetRequiredSubscription_Factory.create(SubscriptionPlanDtoMapper_Factory.create()), imageMapperProvider,
          uk.co.valroro.feature.hashtag.data.HashtagIndicesMapper::new, uk.co.valroro.feature.link.data.ExternalLinkMapper::new,
          uk.co.valroro.feature.button.data.ActionButtonMapper::new, uk.co.valroro.feature.account.data.FriendMapper_Factory.create(imageMapperProvider),
          uk.co.valroro.feature.post.data.PostAttachmentDto_Mapper_Factory.create(), uk.co.valroro.lib.pagination.data.MetaDto_Mapper_Factory.create(),
          uk.co.valroro.feature.mention.data.MentionIndicesMapper::new, uk.co.valroro.feature.poll.data.PollMapper::new,
          uk.co.valroro.feature.video.data.VideoMapper::new);
      // GetPaywall is bound in the PAYWALL-LIVESTREAM region, which initializes later: read it when used.
      this.getPostsProvider = uk.co.valroro.feature.post.domain.GetPosts_Factory.create(postsServiceRetrofitProvider, wallPostsSetMetadataProvider, () -> getPaywallProvider.get(), postsConverterProvider);
      // The events the home carousel shows.
      Provider<uk.co.valroro.feature.group.data.GroupMapper> postsGroupMapperProvider = uk.co.valroro.feature.group.data.GroupMapper_Factory.create(imageMapperProvider);
      // An events service provider made locally and used both for setting RSVPs and by the events
      // reader.
      Provider<uk.co.valroro.feature.event.data.EventsServiceRetrofit> postsEventsServiceProvider = uk.co.valroro.feature.event.data.EventsServiceRetrofit_Module_EventsServiceRetrofitFactory.create(retrofitProvider);
      // The paywall is read through a lambda because getPaywallProvider is assigned later, in the
      // paywall region.
      this.postsGetEventsProvider = (Provider) uk.co.valroro.feature.event.data.NetworkGetEvents_Factory.create(() -> getPaywallProvider.get(),
          uk.co.valroro.feature.event.data.EventMapper_Factory.create(imageMapperProvider,
              uk.co.valroro.feature.event.data.EventButtonMapper_Factory.create(GetRequiredSubscription_Factory.create(SubscriptionPlanDtoMapper_Factory.create())),
              uk.co.valroro.feature.event.data.TimeZoneDto_Mapper_Factory.create(), postsGroupMapperProvider),
          uk.co.valroro.feature.event.data.SetEventsRsvp_Factory.create(postsEventsServiceProvider, accountMapperProvider),
          postsEventsServiceProvider);
      // Post repositories (P15) for the post screens; the groups' friend requests and the paywall initialize later: read when used.
      this.bookmarkApiProvider = () -> uk.co.valroro.feature.bookmark.data.BookmarkApi.Module.INSTANCE.bookmarkApi(retrofitProvider.get());
      // Saving a post goes through the paywall part's NetworkToggleBookmark (initialized later: read when used).
      this.toggleBookmarkProvider = () -> paywallToggleBookmarkProvider.get();
      // Built on each get. It reads friendRequestsRepositoryProvider and getPaywallProvider, both
      // assigned later, inside the lambda.
      this.postsRepositoryV2Provider = () -> uk.co.valroro.feature.post.domain.PostModule.INSTANCE.providesPostsRepositoryV2$post_shared(
          uk.co.valroro.feature.post.domain.PostsRepositoryV2Impl_Factory.newInstance(postsServiceRetrofitProvider, friendRequestsRepositoryProvider.get(), toggleBookmarkProvider.get(),
              new uk.co.valroro.feature.poll.data.PollMapper(), wallPostsSetMetadataProvider.get(), getPaywallProvider.get(), postsConverterProvider.get()));
      // One memory of the account's new posts: the composer fills it, the walls read it.
      this.postUploadedRepositoryProvider = DoubleCheck.provider(uk.co.valroro.feature.post.domain.PostUploadedRepository_Factory.create(pubNubClientProvider));
      // Built on each get, over a new V2 repository and the cached upload repository.
      this.postsRepositoryProvider = () -> uk.co.valroro.feature.post.domain.PostsRepository_Factory.newInstance(postsServiceRetrofitProvider,
          () -> uk.co.valroro.feature.like.data.LikeApi.Module.INSTANCE.likeApi(retrofitProvider.get()), postsRepositoryV2Provider.get(),
          postUploadedRepositoryProvider.get(), getPaywallProvider.get(), postsConverterProvider.get(),
          new uk.co.valroro.lib.pagination.data.MetaDto.Mapper());
      // One comments repository for the app. Its lambda builds two CommentsConverter instances,
      // one for the repository and one for SetCommentMetadata.
      this.commentsRepositoryProvider = DoubleCheck.provider(() -> uk.co.valroro.feature.comment.domain.CommentsRepository_Factory.newInstance(retrofitProvider, pubNubClientProvider.get(), friendRequestsRepositoryProvider.get(),
          new uk.co.valroro.feature.comment.data.CommentsConverter(uk.co.valroro.feature.post.data.ImageLinkMapper_Factory.newInstance()), new uk.co.valroro.feature.comment.data.SetCommentMetadata(() -> uk.co.valroro.feature.like.data.LikeApi.Module.INSTANCE.likeApi(retrofitProvider.get()), new uk.co.valroro.feature.comment.data.CommentsConverter(uk.co.valroro.feature.post.data.ImageLinkMapper_Factory.newInstance()))));
      // An unscoped video repository over the Retrofit provider and the cached OkHttp client.
      this.videoRepositoryProvider = () -> uk.co.valroro.feature.video.domain.VideoModule.INSTANCE.videoRepository(retrofitProvider, okHttpClientProvider.get());
      // Articles (P23, P24): the article with its likes and its paywall verdict.
      this.articleRepositoryProvider = uk.co.valroro.feature.article.domain.ArticleRepository_Factory.create(retrofitProvider, () -> getPaywallProvider.get(),
          () -> new uk.co.valroro.feature.article.data.ArticleConverter(premiumStatusMapperProvider.get()));
      // endregion POSTS
      // region PAYWALL-LIVESTREAM
      // Paywall and premium state (L11): the backend's paywall with store prices, cached.
      this.getPaywallProvider = DoubleCheck.provider(() -> new uk.co.valroro.feature.paywall.GetPaywallModule().provideGetPaywall$paywall_release(uk.co.valroro.feature.paywall.data.CachedGetPaywall_Factory.newInstance(uk.co.valroro.feature.paywall.data.GetPaywallNetwork_Factory.newInstance(retrofitProvider, billingClientRxFactoryProvider.get(), uk.co.valroro.feature.paywall.data.PaywallMapper_Factory.newInstance(applicationProvider.get(), new uk.co.valroro.feature.paywall.data.Base64Encoder(), new uk.co.valroro.feature.paywall.data.PaywallMapper.PlanMapper(applicationProvider.get(), new uk.co.valroro.feature.paywall.data.Base64Encoder()), new uk.co.valroro.feature.paywall.data.SubscriptionPlanDtoMapper()), observeStartupProvider.get()))));
      // One account repository for the app.
      this.accountRepositoryProvider = DoubleCheck.provider(() -> uk.co.valroro.feature.account.domain.AccountRepository_Factory.newInstance(retrofitProvider, observeAccountProvider.get(), loginDataVaultProvider.get(), new uk.co.valroro.feature.account.data.AccountConverter(), accountMapperProvider.get(), getConfigurationProvider.get()));
      // One subscription repository, over the account repository and the paywall.
      this.subscriptionRepositoryProvider = DoubleCheck.provider(() -> uk.co.valroro.feature.account.data.onboarding.SubscriptionRepository_Factory.newInstance(accountRepositoryProvider.get(), getPaywallProvider.get()));
      // Each get makes a new SyncPurchases over the cached subscription repository.
      this.onPurchaseCompleteProvider = () -> new uk.co.valroro.feature.paywall.SyncPurchases(subscriptionRepositoryProvider.get());
      // Purchases (L2, L3, L5, L6): payment lock, store flow, backend verification, restore.
      this.paywallLockApiProvider = () -> uk.co.valroro.feature.purchase.data.PaywallLockApi.Module.INSTANCE.paywallLockApi(retrofitProvider.get());
      // Built on each get, with new request and error factories.
      this.verifyPurchaseProvider = () -> uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseNetwork_Factory.newInstance(new uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseDto.Factory(), new uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseErrorFactory(), retrofitProvider);
      // Each get builds a new purchase flow. The create and remove lock steps each get their own
      // PaymentLockStorage.
      this.purchaseItemProvider = () -> uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseItem_Factory.newInstance(billingClientRxFactoryProvider.get(), new uk.co.valroro.feature.purchase.data.BillingFlowParamsFactory(), new uk.co.valroro.feature.purchase.data.ProcessPurchaseImpl(verifyPurchaseProvider.get(), verifyPurchaseJobProvider.get()), new uk.co.valroro.feature.purchase.data.LogPurchase(appEventsProvider.get()), new uk.co.valroro.feature.purchase.data.NetworkCreatePaymentLock(gsonProvider.get(), new uk.co.valroro.feature.purchase.data.PaymentLockStorage(applicationProvider.get()), getConfigurationProvider.get(), paywallLockApiProvider), new uk.co.valroro.feature.purchase.data.NetworkRemovePaymentLock(new uk.co.valroro.feature.purchase.data.PaymentLockStorage(applicationProvider.get()), getConfigurationProvider.get(), paywallLockApiProvider));
      // A new restore per get.
      this.restoreOwnedSubscriptionsProvider = () -> uk.co.valroro.feature.purchase.data.verify.RestoreOwnedSubscriptionsImpl_Factory.newInstance(applicationProvider.get(), verifyPurchaseProvider.get(), billingClientRxFactoryProvider.get());
      this.paywallErrorMapperProvider = () -> new uk.co.valroro.feature.paywall.ui.PaywallErrorMapper(applicationProvider.get());
      // App-wide live status feed (L22): PubNub control messages as LiveStreamState, one subscription.
      this.observeLiveStreamStatusProvider = DoubleCheck.provider(() -> uk.co.valroro.feature.livestream.data.ObserveLiveStreamStatusImpl_Factory.newInstance(pubNubClientProvider.get(), getConfigurationProvider.get(), uk.co.valroro.feature.livestream.data.LiveStreamMessageParser_Factory.newInstance()));
      // Bookmarks (P26, P27): a post's or folder's saved state, and the saved-items pages locked by paywall and owned products.
      javax.inject.Provider<uk.co.valroro.feature.bookmark.data.BookmarkApi> paywallBookmarkApi = () -> uk.co.valroro.feature.bookmark.data.BookmarkApi.Module.INSTANCE.bookmarkApi(retrofitProvider.get());
      // paywallBookmarkApi is a local lambda that makes the API from the current Retrofit; both
      // the reader and the toggle use it.
      this.paywallIsBookmarkedProvider = () -> uk.co.valroro.feature.bookmark.data.NetworkIsBookmarked_Factory.newInstance(paywallBookmarkApi);
      // The toggle gets a new IsBookmarked reader on each get.
      this.paywallToggleBookmarkProvider = () -> uk.co.valroro.feature.bookmark.data.NetworkToggleBookmark_Factory.newInstance(paywallIsBookmarkedProvider.get(), paywallBookmarkApi);
      // Reads observeGroupsProvider, assigned later in the community region, inside the lambda.
      this.bookmarksSourceFactoryProvider = () -> uk.co.valroro.feature.bookmark.ui.BookmarksSourceFactory_Factory.newInstance(applicationProvider.get(),
          uk.co.valroro.feature.bookmark.data.GetBookmarks_Factory.newInstance(
              uk.co.valroro.feature.bookmark.data.BookmarkMapper_Factory.newInstance(new uk.co.valroro.lib.pagination.data.MetaDto.Mapper(), postsConverterProvider.get(),
                  uk.co.valroro.feature.folder.data.FolderMapper_Factory.newInstance(imageMapperProvider.get(), premiumStatusMapperProvider.get())),
              observeGroupsProvider.get(), getPaywallProvider.get(), getConfigurationProvider.get(), paywallBookmarkApi, retrofitProvider),
          uk.co.valroro.feature.bookmark.ui.BookmarkUIMapper_Factory.newInstance(applicationProvider.get(), themeDrawablesProvider.get()));
      // Followers and following (C23, C24): one pair of lists for the app, as the pager's tabs observe them.
      this.friendsAndFollowingsRepositoryProvider = DoubleCheck.provider(() -> new uk.co.valroro.feature.member.data.FriendsAndFollowingsRepository(retrofitProvider, communityFriendMapperProvider.get()));
      // endregion PAYWALL-LIVESTREAM
      // region COMMUNITY
      this.communityFriendMapperProvider = FriendMapper_Factory.create(imageMapperProvider);
      // Friend requests over Retrofit, a mapper and an error factory; unscoped.
      this.friendRequestsRepositoryProvider = FriendRequestsRepository_Factory.create(retrofitProvider, communityFriendMapperProvider, SendRequestError_Factory_Factory.create());
      // One conversations repository for the app.
      this.conversationsRepositoryProvider = DoubleCheck.provider(ConversationsRepository_Factory.create(ConversationsConverter_Factory.create(imageMapperProvider, communityFriendMapperProvider), retrofitProvider));
      // The updates-channel factory is cast raw to fit the provider type the messages factory
      // takes.
      this.observeMessagesNotificationsProvider = ObserveMessagesNotifications_Factory.create((Provider) ObserveUpdatesChannelImpl_Factory.create(observeStartupProvider, pubNubClientProvider), ConversationMessageMapper_Factory.create(communityFriendMapperProvider), gsonProvider);
      // Group data (C28): each list use case keeps its groups once (GroupsStream), so one per app.
      GroupModule groupModule = new GroupModule();
      // One GroupsApi for the app, shared by every groups reader below.
      this.groupsApiProvider = DoubleCheck.provider(GroupModule_GroupsApi$group_sharedFactory.create(groupModule, retrofitProvider));
      // The three list readers each build their own GroupMapper factory but share the cached API.
      this.observeGroupsProvider = DoubleCheck.provider(GroupModule_GetGroups$group_sharedFactory.create(groupModule, GroupMapper_Factory.create(imageMapperProvider), MetaDto_Mapper_Factory.create(), groupsApiProvider));
      this.observeAvailableGroupsProvider = DoubleCheck.provider(GroupModule_GetAvailableGroups$group_sharedFactory.create(groupModule, GroupMapper_Factory.create(imageMapperProvider), MetaDto_Mapper_Factory.create(), groupsApiProvider));
      // A new GetAccountGroupsModule instance is made for this reader, while the local GroupModule
      // serves the others.
      this.observeAccountGroupsProvider = DoubleCheck.provider(GetAccountGroupsModule_GetAccountGroups$group_sharedFactory.create(new GetAccountGroupsModule(), GroupMapper_Factory.create(imageMapperProvider), MetaDto_Mapper_Factory.create(), groupsApiProvider));
      // The single-group reader is not cached.
      this.getGroupProvider = GroupModule_GetGroup$group_sharedFactory.create(groupModule, NetworkGetGroup_Factory.create(groupsApiProvider, GroupMapper_Factory.create(imageMapperProvider)));
      // One event bus for the app, made with its no-argument constructor.
      this.discipleEventBusProvider = DoubleCheck.provider((Provider<DiscipleEventBus>) DiscipleEventBus::new);
      // MembersRepository takes the cached account groups and the cached event bus; it is itself
      // unscoped.
      this.membersRepositoryProvider = MembersRepository_Factory.create(retrofitProvider, observeAccountGroupsProvider, MembersConverter_Factory.create(GroupMapper_Factory.create(imageMapperProvider), communityFriendMapperProvider), communityFriendMapperProvider, discipleEventBusProvider);
      // One FiltersDataSource for the app, built with nested filter, field and field-type mappers.
      this.filtersDataSourceProvider = DoubleCheck.provider((Provider<FiltersDataSource>) () -> new FiltersDataSource(retrofitProvider, new uk.co.valroro.feature.account.domain.FilterSource.Mapper(new uk.co.valroro.feature.account.domain.FieldSource.Mapper(new uk.co.valroro.feature.account.domain.FieldType.Mapper()))));
      // Events (C15): answers go to the server, then the reminder follows them.
      this.pushNotificationsRepositoryProvider = DoubleCheck.provider((Provider<PushNotificationsRepository>) PushNotificationsRepository::new);
      // A local events service provider shared by the event reader, the livestream check and the
      // RSVP update.
      Provider<EventsServiceRetrofit> eventsServiceProvider = EventsServiceRetrofit_Module_EventsServiceRetrofitFactory.create(retrofitProvider);
      // getPaywallProvider is passed directly here. It was assigned in the paywall region above,
      // so it is not null at this point.
      Provider<GetEvent> getEventProvider = (Provider) NetworkGetEvent_Factory.create(eventsServiceProvider, EventMapper_Factory.create(imageMapperProvider, EventButtonMapper_Factory.create(GetRequiredSubscription_Factory.create(SubscriptionPlanDtoMapper_Factory.create())), TimeZoneDto_Mapper_Factory.create(), GroupMapper_Factory.create(imageMapperProvider)), accountMapperProvider, getPaywallProvider);
      this.communityGetEventProvider = getEventProvider;
      this.isLivestreamAvailableProvider = IsLivestreamAvailable_Factory.create(eventsServiceProvider);
      // A presence reader over PubNub and a user-id factory; the raw cast fits the interface-typed
      // field.
      this.getChannelPresenceProvider = (Provider) PubNubGetChannelPresence_Factory.create(pubNubClientProvider, UserIdFactory_Factory.create(observeAccountProvider, getConfigurationProvider));
      // The RSVP update gets the same event reader provider as communityGetEventProvider, plus a
      // reminder scheduler with its own alarm repository factory.
      this.updateEventRsvpProvider = UpdateEventRsvp_Factory.create(eventsServiceProvider, getEventProvider, ScheduleEventAlarm_Factory.create(applicationProvider, EventAlarmRepository_Factory.create(applicationProvider)));
      // LMS (C11-C14).
      this.lmsApiProvider = uk.co.valroro.feature.lms.data.LmsApi_Module_LmsApiFactory.create(retrofitProvider);
      // endregion COMMUNITY
      // WorkManager: the @HiltWorker assisted factories by worker class name.
      Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactories = new HashMap<>();
      // region START
      // endregion START
      // region ACCOUNT-UI
      // endregion ACCOUNT-UI
      // region SETTINGS
      // endregion SETTINGS
      // region POSTS
      // endregion POSTS
      // region PAYWALL-LIVESTREAM
      // Backup verification of a purchase (L4), scheduled by VerifyPurchaseJobScheduler.
      workerFactories.put("uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseRxWorker", () -> (WorkerAssistedFactory<uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseRxWorker>) (context, params) -> new uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseRxWorker(context, params, uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseRxWorker_VerifyPurchaseRxWorkerImpl_Factory.newInstance(applicationProvider.get(), verifyPurchaseProvider.get(), billingClientRxFactoryProvider.get())));
      // endregion PAYWALL-LIVESTREAM
      // region COMMUNITY
      // endregion COMMUNITY
      this.workerFactoriesProvider = InstanceFactory.create(workerFactories);
      // The worker factory reads the map through workerFactoriesProvider, so a worker class
      // missing from the map is not built by this factory.
      this.hiltWorkerFactoryProvider = WorkerFactoryModule_ProvideFactoryFactory.create(workerFactoriesProvider);
    }

    // region START
    // The Application: its injector, its entry point and the foreground refresh (S1, S2).
    @Override
    public void injectDiscipleApplication_EntryPoint(DiscipleApplication.EntryPoint entryPoint) {
    }

    /**
     * Each call builds a HiltWorkerFactory over the same map.
     */
    @Override
    public HiltWorkerFactory getWorkerFactory() {
      return hiltWorkerFactoryProvider.get();
    }

    /**
     * Cached: every call returns the same config.
     */
    @Override
    public SentryConfig getSentryConfig() {
      return sentryConfigProvider.get();
    }

    @Override
    public uk.co.valroro.feature.home.ui.RefreshStartupInfo refreshStartupInfo() {
      return refreshStartupInfoProvider.get();
    }

    // AppStateViewObserver.Dependencies: the home's premium gate opens the paywall (S6).
    @Override
    public uk.co.valroro.feature.paywall.ui.PaywallNavigation.Factory getPaywallNavigationFactory() {
      // Delegates to factory(), so each call builds a new navigation factory.
      return factory();
    }

    // ViewInterceptorComponent: the theme's view interceptors (CustomThemeBaseModule's set), which
    // the home activity's ViewPump takes (BaseActivity).
    @Override
    public java.util.Set<io.github.inflationx.viewpump.Interceptor> interceptors() {
      // A new module and a new set on each call; SetBuilder is sized for the eight interceptors
      // added below.
      uk.co.valroro.feature.theme.CustomThemeBaseModule module = new uk.co.valroro.feature.theme.CustomThemeBaseModule();
      return dagger.internal.SetBuilder.<io.github.inflationx.viewpump.Interceptor>newSetBuilder(8)
          .add(module.provideViewOverrideInterceptor())
          .add(module.provideCalligraphyInterceptor())
          .add(module.provideGenericOverrideInterceptor())
          .add(module.provideScrollViewInterceptor())
          .add(module.provideNestedStyleInterceptor())
          .add(module.provideRecyclerViewInterceptor())
          .add(module.provideScrollEdgeInterceptor())
          .add(module.provideViewPagerInterceptor())
          .build();
    }

    // ToolbarInterceptor.ToolbarEntryPoint (S17 header logo in inflated toolbars).
    @Override
    public uk.co.valroro.feature.theme.GetProfileHeaderLogo getProfileHeaderLogo() {
      // A new logo reader per call, over the Retrofit provider.
      return uk.co.valroro.feature.theme.GetProfileHeaderLogo_Factory.newInstance(retrofitProvider);
    }

    @Override
    public IsCompanionApp isCompanionApp() {
      // Unscoped: a new check per call.
      return isCompanionAppProvider.get();
    }

    @Override
    public GetConfiguration getConfiguration() {
      // The cached configuration reader.
      return getConfigurationProvider.get();
    }
    // endregion START
    // region ACCOUNT-UI
    /** S10: clears local data and signs out; one instance (the class is @Singleton). */
    private final Provider<ClearAppDataAndLogout> clearAppDataAndLogoutProvider = DoubleCheck.provider(() ->
      new ClearAppDataAndLogout(new ClearAppData(localDataStorageProvider.get(), accountGcmManagerProvider.get(), accountRepositoryProvider.get(),
          loginDataVaultProvider.get(), inMemoryServerUrlStorageProvider.get(), onDiskServerUrlStorageProvider.get(), observeStartupProvider.get(),
          observeAccountProvider.get(), getConfigurationProvider.get(), observeAccountGroupsProvider.get(), observeAvailableGroupsProvider.get(),
          observeGroupsProvider.get()), accountRepositoryProvider.get(), installationProvider.get()));

    /**
     * The provider is a field initializer, which runs before the constructor calls initialize().
     * The lambda therefore reads every provider only when get() runs, and DoubleCheck keeps the
     * one instance.
     */
    ClearAppDataAndLogout clearAppDataAndLogout() {
      return clearAppDataAndLogoutProvider.get();
    }

    @Override
    public uk.co.valroro.feature.account.domain.AccountRepository accountRepository() {
      return accountRepositoryProvider.get();
    }
    // endregion ACCOUNT-UI
    // region SETTINGS
    @Override
    public uk.co.valroro.feature.analytics.SendBatchEvents getSendBatchEvents() {
      // Unscoped: a new batch sender per call.
      return sendBatchEventsProvider.get();
    }

    @Override
    public uk.co.valroro.feature.webview.AuthHeadersProvider authHeadersProvider() {
      // A new headers provider per call, over the cached login vault.
      return uk.co.valroro.feature.webview.AuthHeadersProviderImpl_Factory.newInstance(loginDataVaultProvider.get());
    }

    // NavigationHandler.from (the settings screen, the folder player's menu item).
    @Override
    public uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink getPushNotificationDeepLink() {
      // The unscoped push deep-link reader.
      return pushNotificationDeepLinkProvider.get();
    }

    @Override
    public uk.co.valroro.feature.account.domain.AccountRepository getAccountRepository() {
      return accountRepositoryProvider.get();
    }

    @Override
    public uk.co.valroro.feature.analytics.AnalyticsClient getAnalyticsClient() {
      return analyticsClientProvider.get();
    }

    // C17: an event's reminder alarm shows its notification.
    @Override
    public void injectEventReminderReceiver(uk.co.valroro.feature.event.data.EventReminderReceiver receiver) {
      // Builds one alarm repository and shares it between the notification manager and the
      // receiver.
      android.app.Application application = applicationProvider.get();
      uk.co.valroro.feature.event.data.EventAlarmRepository alarms = new uk.co.valroro.feature.event.data.EventAlarmRepository(application);
      uk.co.valroro.feature.event.data.EventReminderReceiver_MembersInjector.injectNotificationManager(receiver, uk.co.valroro.feature.event.data.EventNotificationManagerImpl_Factory.newInstance(
          application, pushNotificationDeepLinkProvider.get(), deepLinkArgumentsFactoryProvider.get(), alarms));
      uk.co.valroro.feature.event.data.EventReminderReceiver_MembersInjector.injectAlarmRepository(receiver, alarms);
    }
    // endregion SETTINGS
    // region POSTS
    // P17, P19: @mention and #hashtag suggestions (the post composer, the comment bar): members from
    // SearchMentionUserImpl (within the post's group in its comment bar), hashtags from api/v1/hashtags.
    @Override
    public uk.co.valroro.feature.mention.ui.AtMentionWatcherFactory getAtMentionWatcherFactory() {
      // A new watcher factory on each call, with a new FriendMapper and a new hashtag searcher.
      return new uk.co.valroro.feature.mention.ui.AtMentionWatcherFactory(
          uk.co.valroro.feature.message.data.SearchMentionUserImpl_Factory.newInstance(retrofitProvider,
              new uk.co.valroro.feature.account.data.FriendMapper(imageMapperProvider.get())),
          new uk.co.valroro.feature.hashtag.data.NetworkSearchHashtags(retrofitProvider),
          getConfigurationProvider.get(), networkProvider.get());
    }
    // endregion POSTS
    // region PAYWALL-LIVESTREAM

    @Override
    public uk.co.valroro.feature.paywall.ui.PaywallNavigation.Factory factory() {
      // A new PaywallModule and a new SyncPurchases from onPurchaseCompleteProvider on every call.
      return uk.co.valroro.feature.paywall.PaywallModule_ProvidePaywallNavigationFactoryFactory.providePaywallNavigationFactory(new uk.co.valroro.feature.paywall.PaywallModule(), onPurchaseCompleteProvider.get());
    }
    // endregion PAYWALL-LIVESTREAM
    // region COMMUNITY
    @Override
    public uk.co.valroro.feature.folder.ui.player.MediaControllerFactory getControllerFactory() {
      return uk.co.valroro.feature.folder.ui.player.MediaControllerFactory_Impl_Factory.newInstance();
    }

    @Override
    public uk.co.valroro.feature.folder.ui.player.MediaBrowserFactory browserFactory() {
      return uk.co.valroro.feature.folder.ui.player.MediaBrowserFactory_Impl_Factory.newInstance();
    }

    @Override
    public uk.co.valroro.feature.video.domain.VideoRepository videoRepository() {
      // Unscoped: a new video repository per call.
      return videoRepositoryProvider.get();
    }
    // endregion COMMUNITY

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set leaves Hilt's default for the fragment context fix in place.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call gives a builder for a new retained component over this singleton.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Dispatches on the id given when it was made; ids 0 to 2 are the bindings initialize() routes
     * through this class.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.google.gson.Gson
          // Reads apiModule and the builder provider at get time, so each call creates a new Gson.
          return (T) singletonCImpl.apiModule.provideGson(singletonCImpl.gsonBuilderProvider.get());

          case 1: // uk.co.valroro.feature.image.data.ImageMapper
          // A new ImageMapper on each get; nothing caches it.
          return (T) new ImageMapper();

          case 2: // @VersionName String
          // The version name is read from the Application on each get.
          return (T) singletonCImpl.versionNameModule.provideVersionName(singletonCImpl.applicationProvider.get());

          // An unknown id throws AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
