/*
 * Wires screens, tabs, dialogs and one view holder to their dependencies through Dagger provider
 * and members-injector objects that are built once for each component instance. The Builder
 * collects a ScreenModule, an ActivityModule and an ActivityComponent, and it refuses to build
 * unless all three are set. It then hands itself to the constructor, which runs initialize and
 * then initialize2 to fill the provider and injector fields. Those fields form a dependency graph:
 * module-backed providers and business-object providers are created first and passed into the
 * members injectors that need them, so a provider must be assigned before any injector that takes
 * it. Afterwards each inject method forwards its argument to the matching stored injector, except
 * for the two message screens, which get a no-op injector.
 */
package dagger.components;

import android.support.v4.os.ResultReceiver;
import android.support.v7.app.AppCompatActivity;

import com.quanenix.servicestore.core.push.bo.AbsNotificationBo;
import com.quanenix.servicestore.core.ui.dialog.DatePickerDialog;
import com.quanenix.servicestore.core.ui.dialog.DatePickerDialog_MembersInjector;
import com.quanenix.servicestore.core.ui.dialog.FileChooserScreen;
import com.quanenix.servicestore.core.ui.dialog.FileChooserScreen_MembersInjector;
import com.quanenix.servicestore.core.ui.dialog.SingleChoiceDialogFragment;
import com.quanenix.servicestore.core.ui.dialog.SingleChoiceDialogFragment_MembersInjector;
import com.quanenix.servicestore.core.ui.dialog.TimePickerDialog;
import com.quanenix.servicestore.core.ui.dialog.TimePickerDialog_MembersInjector;
import com.quanenix.servicestore.core.utils.listeners.OnFileSelectedListener;
import com.quanenix.servicestore.modules.loading.bean.Delegation;
import com.quanenix.servicestore.modules.loading.bean.LoadingParams;
import com.quanenix.servicestore.modules.loading.bean.PasswordResetQuestions;
import com.quanenix.servicestore.modules.loading.bo.ConfigurationBo;
import com.quanenix.servicestore.modules.loading.bo.ConfigurationBo_Factory;
import com.quanenix.servicestore.modules.loading.bo.UserBo;
import com.quanenix.servicestore.modules.loading.bo.UserBo_Factory;
import com.quanenix.servicestore.modules.loading.bo.UserBo_MembersInjector;
import com.quanenix.servicestore.modules.loading.ui.dialog.ChangePinDialog;
import com.quanenix.servicestore.modules.loading.ui.dialog.ChangePinDialog_MembersInjector;
import com.quanenix.servicestore.modules.loading.ui.dialog.InputPinDialog;
import com.quanenix.servicestore.modules.loading.ui.dialog.InputPinDialog_MembersInjector;
import com.quanenix.servicestore.modules.loading.ui.dialog.SetPinDialog;
import com.quanenix.servicestore.modules.loading.ui.dialog.SetPinDialog_MembersInjector;
import com.quanenix.servicestore.modules.loading.ui.screen.LoadingScreen;
import com.quanenix.servicestore.modules.loading.ui.screen.LoadingScreen_MembersInjector;
import com.quanenix.servicestore.modules.loading.ui.screen.LoginScreen;
import com.quanenix.servicestore.modules.loading.ui.screen.LoginScreen_MembersInjector;
import com.quanenix.servicestore.modules.message.bean.Message;
import com.quanenix.servicestore.modules.message.bo.MessageBo;
import com.quanenix.servicestore.modules.message.bo.MessageBo_Factory;
import com.quanenix.servicestore.modules.message.network.OrganizationCheck;
import com.quanenix.servicestore.modules.message.ui.holder.v7.MessageProvideInfoOrganizationViewHolderV7;
import com.quanenix.servicestore.modules.message.ui.holder.v7.MessageProvideInfoOrganizationViewHolderV7_MembersInjector;
import com.quanenix.servicestore.modules.message.ui.screen.CascadingSingleChoiceDialogFragment;
import com.quanenix.servicestore.modules.message.ui.screen.CascadingSingleChoiceDialogFragment_MembersInjector;
import com.quanenix.servicestore.modules.message.ui.screen.DynamicCascadingSingleChoiceDialogFragment;
import com.quanenix.servicestore.modules.message.ui.screen.DynamicCascadingSingleChoiceDialogFragment_MembersInjector;
import com.quanenix.servicestore.modules.message.ui.screen.MessageApprovalScreen;
import com.quanenix.servicestore.modules.message.ui.screen.MessageApprovalScreen_MembersInjector;
import com.quanenix.servicestore.modules.message.ui.screen.MessageFilterScreen;
import com.quanenix.servicestore.modules.message.ui.screen.MessageFilterScreen_MembersInjector;
import com.quanenix.servicestore.modules.message.ui.screen.MessageNotificationScreen;
import com.quanenix.servicestore.modules.message.ui.screen.MessageNotificationScreen_MembersInjector;
import com.quanenix.servicestore.modules.message.ui.screen.MessagePinScreen;
import com.quanenix.servicestore.modules.message.ui.screen.MessagePinScreen_MembersInjector;
import com.quanenix.servicestore.modules.message.ui.screen.MessagePreProvideInfoScreen;
import com.quanenix.servicestore.modules.message.ui.screen.MessagePreProvideInfoScreen_MembersInjector;
import com.quanenix.servicestore.modules.message.ui.screen.MessageProvideInfoScreen;
import com.quanenix.servicestore.modules.message.ui.screen.MessageProvideInfoScreen_MembersInjector;
import com.quanenix.servicestore.modules.message.ui.screen.MessageTasksScreen;
import com.quanenix.servicestore.modules.message.ui.screen.MessageTasksScreen_MembersInjector;
import com.quanenix.servicestore.modules.message.ui.screen.MessagesTab;
import com.quanenix.servicestore.modules.message.ui.screen.MessagesTab_MembersInjector;
import com.quanenix.servicestore.modules.message.ui.screen.MobileMessagesScreen;
import com.quanenix.servicestore.modules.message.ui.screen.TabletMessagesScreen;
import com.quanenix.servicestore.modules.message.utils.CascadingListItem;
import com.quanenix.servicestore.modules.message.utils.DynamicCascadingListItem;
import com.quanenix.servicestore.modules.message.utils.OnSelectSingleChoiceCascading;
import com.quanenix.servicestore.modules.message.utils.OnSelectSingleChoiceDynamicCascading;
import com.quanenix.servicestore.modules.navigation.ui.NavigationFragment;
import com.quanenix.servicestore.modules.navigation.ui.NavigationFragment_MembersInjector;
import com.quanenix.servicestore.modules.panel.bean.PanelInstancesContainer;
import com.quanenix.servicestore.modules.panel.bean.PanelsRequestCheckResult;
import com.quanenix.servicestore.modules.panel.bean.Person;
import com.quanenix.servicestore.modules.panel.bo.PanelBo;
import com.quanenix.servicestore.modules.panel.bo.PanelBo_Factory;
import com.quanenix.servicestore.modules.panel.ui.screen.MobilePanelPeopleDetailsScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.MobilePanelPeopleDetailsScreen_MembersInjector;
import com.quanenix.servicestore.modules.panel.ui.screen.MobilePanelServiceDetailsScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.MobilePanelServiceDetailsScreen_MembersInjector;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelMessagePreProvideInfoScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelMessagePreProvideInfoScreen_MembersInjector;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelPeopleFilterScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelPeopleFilterScreen_MembersInjector;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelPeoplePendingDetailsScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelPeoplePendingDetailsScreen_MembersInjector;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelServiceFilterScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelServiceFilterScreen_MembersInjector;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelServicePendingDetailsScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelServicePendingDetailsScreen_MembersInjector;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelsScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelsScreen_MembersInjector;
import com.quanenix.servicestore.modules.panel.ui.screen.TabletPanelPeopleDetailsScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.TabletPanelPeopleDetailsScreen_MembersInjector;
import com.quanenix.servicestore.modules.panel.ui.screen.TabletPanelServiceDetailsScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.TabletPanelServiceDetailsScreen_MembersInjector;
import com.quanenix.servicestore.modules.panel.ui.screen.variants.PanelSelectInstancesScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.variants.PanelSelectInstancesScreen_MembersInjector;
import com.quanenix.servicestore.modules.panel.ui.screen.variants.PanelSelectPeopleScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.variants.PanelSelectPeopleScreen_MembersInjector;
import com.quanenix.servicestore.modules.panel.ui.screen.variants.PanelSelectServicesScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.variants.PanelSelectServicesScreen_MembersInjector;
import com.quanenix.servicestore.modules.panel.ui.tabs.PanelPeopleAboutTab;
import com.quanenix.servicestore.modules.panel.ui.tabs.PanelPeopleAboutTab_MembersInjector;
import com.quanenix.servicestore.modules.panel.ui.tabs.PanelPeopleTab;
import com.quanenix.servicestore.modules.panel.ui.tabs.PanelPeopleTab_MembersInjector;
import com.quanenix.servicestore.modules.panel.ui.tabs.PanelServiceExtendedTab;
import com.quanenix.servicestore.modules.panel.ui.tabs.PanelServiceExtendedTab_MembersInjector;
import com.quanenix.servicestore.modules.panel.ui.tabs.PanelServicesTab;
import com.quanenix.servicestore.modules.panel.ui.tabs.PanelServicesTab_MembersInjector;
import com.quanenix.servicestore.modules.panel.ui.tabs.variants.PanelPeopleAvailableTab;
import com.quanenix.servicestore.modules.panel.ui.tabs.variants.PanelPeopleAvailableTab_MembersInjector;
import com.quanenix.servicestore.modules.panel.ui.tabs.variants.PanelPeopleDeliveredTab;
import com.quanenix.servicestore.modules.panel.ui.tabs.variants.PanelPeopleDeliveredTab_MembersInjector;
import com.quanenix.servicestore.modules.panel.ui.tabs.variants.PanelPeoplePendingTab;
import com.quanenix.servicestore.modules.panel.ui.tabs.variants.PanelPeoplePendingTab_MembersInjector;
import com.quanenix.servicestore.modules.panel.ui.tabs.variants.PanelServiceQualifiedTab;
import com.quanenix.servicestore.modules.panel.ui.tabs.variants.PanelServiceQualifiedTab_MembersInjector;
import com.quanenix.servicestore.modules.panel.ui.tabs.variants.PanelServiceSubscribersTab;
import com.quanenix.servicestore.modules.panel.ui.tabs.variants.PanelServiceSubscribersTab_MembersInjector;
import com.quanenix.servicestore.modules.panel.ui.tabs.variants.PanelServicesPendingTab;
import com.quanenix.servicestore.modules.panel.ui.tabs.variants.PanelServicesPendingTab_MembersInjector;
import com.quanenix.servicestore.modules.panel.utils.OnDataSelectedListener;
import com.quanenix.servicestore.modules.panel.utils.PanelHelper;
import com.quanenix.servicestore.modules.panel.utils.PanelHelper_Factory;
import com.quanenix.servicestore.modules.panel.utils.PanelHelper_MembersInjector;
import com.quanenix.servicestore.modules.passwordreset.bo.PasswordResetBo;
import com.quanenix.servicestore.modules.passwordreset.bo.PasswordResetBo_Factory;
import com.quanenix.servicestore.modules.passwordreset.ui.PasswordResetFinalScreen;
import com.quanenix.servicestore.modules.passwordreset.ui.PasswordResetFinalScreen_MembersInjector;
import com.quanenix.servicestore.modules.passwordreset.ui.PasswordResetOneTimeInit;
import com.quanenix.servicestore.modules.passwordreset.ui.PasswordResetOneTimeInit_MembersInjector;
import com.quanenix.servicestore.modules.passwordreset.ui.PasswordResetOneTimeInput;
import com.quanenix.servicestore.modules.passwordreset.ui.PasswordResetOneTimeInput_MembersInjector;
import com.quanenix.servicestore.modules.passwordreset.ui.PasswordResetUserScreen;
import com.quanenix.servicestore.modules.passwordreset.ui.PasswordResetUserScreen_MembersInjector;
import com.quanenix.servicestore.modules.passwordreset.ui.QuestionsScreen;
import com.quanenix.servicestore.modules.passwordreset.ui.QuestionsScreen_MembersInjector;
import com.quanenix.servicestore.modules.passwordreset.utils.PasswordResetHelper;
import com.quanenix.servicestore.modules.passwordreset.utils.PasswordResetHelper_Factory;
import com.quanenix.servicestore.modules.passwordreset.utils.PasswordResetHelper_MembersInjector;
import com.quanenix.servicestore.modules.service.bean.CascadingDropdownConfiguration;
import com.quanenix.servicestore.modules.service.bean.CheckServiceResult;
import com.quanenix.servicestore.modules.service.bean.Filter;
import com.quanenix.servicestore.modules.service.bean.Service;
import com.quanenix.servicestore.modules.service.bo.ServiceBo;
import com.quanenix.servicestore.modules.service.bo.ServiceBo_Factory;
import com.quanenix.servicestore.modules.service.ui.DescriptionScreen;
import com.quanenix.servicestore.modules.service.ui.DescriptionScreen_MembersInjector;
import com.quanenix.servicestore.modules.service.ui.ImageGalleryScreen;
import com.quanenix.servicestore.modules.service.ui.ImageGalleryScreen_MembersInjector;
import com.quanenix.servicestore.modules.service.ui.ImageScreen;
import com.quanenix.servicestore.modules.service.ui.ImageScreen_MembersInjector;
import com.quanenix.servicestore.modules.service.ui.ServiceDetailsScreen;
import com.quanenix.servicestore.modules.service.ui.ServiceDetailsScreen_MembersInjector;
import com.quanenix.servicestore.modules.service.ui.ServiceFilterScreen;
import com.quanenix.servicestore.modules.service.ui.ServiceFilterScreen_MembersInjector;
import com.quanenix.servicestore.modules.service.ui.ServiceInstancesScreen;
import com.quanenix.servicestore.modules.service.ui.ServiceInstancesScreen_MembersInjector;
import com.quanenix.servicestore.modules.service.ui.ServiceRatingsScreen;
import com.quanenix.servicestore.modules.service.ui.ServiceRatingsScreen_MembersInjector;
import com.quanenix.servicestore.modules.service.ui.ServicesScreen;
import com.quanenix.servicestore.modules.service.ui.ServicesScreen_MembersInjector;
import com.quanenix.servicestore.modules.service.ui.ServicesTab;
import com.quanenix.servicestore.modules.service.ui.ServicesTab_MembersInjector;
import com.quanenix.servicestore.modules.service.utils.ServiceHelper;
import com.quanenix.servicestore.modules.service.utils.ServiceHelper_Factory;
import com.quanenix.servicestore.modules.service.utils.ServiceHelper_MembersInjector;
import com.quanenix.servicestore.modules.settings.SettingsDelegationScreen;
import com.quanenix.servicestore.modules.settings.SettingsDelegationScreen_MembersInjector;
import com.quanenix.servicestore.modules.settings.ui.screen.SettingsScreen;
import com.quanenix.servicestore.modules.settings.ui.screen.SettingsScreen_MembersInjector;
import com.quanenix.servicestore.modules.transaction.bean.Transaction;
import com.quanenix.servicestore.modules.transaction.bo.TransactionBo;
import com.quanenix.servicestore.modules.transaction.bo.TransactionBo_Factory;
import com.quanenix.servicestore.modules.transaction.ui.screen.TransactionDetailsScreen;
import com.quanenix.servicestore.modules.transaction.ui.screen.TransactionDetailsScreen_MembersInjector;
import com.quanenix.servicestore.modules.transaction.ui.screen.TransactionFilterScreen;
import com.quanenix.servicestore.modules.transaction.ui.screen.TransactionFilterScreen_MembersInjector;
import com.quanenix.servicestore.modules.transaction.ui.screen.TransactionsTab;
import com.quanenix.servicestore.modules.transaction.ui.screen.TransactionsTab_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.modules.ActivityModule;
import dagger.modules.ActivityModule_GetAbsNotificationBoFactory;
import dagger.modules.ActivityModule_GetContextFactory;
import dagger.modules.ScreenModule;
import dagger.modules.ScreenModule_ProvideAutoLoadFactory;
import dagger.modules.ScreenModule_ProvideCheckServiceResultFactory;
import dagger.modules.ScreenModule_ProvideDescriptionFactory;
import dagger.modules.ScreenModule_ProvideDialogResultReceiverFactory;
import dagger.modules.ScreenModule_ProvideFilterTypeFactory;
import dagger.modules.ScreenModule_ProvideFiltersFactory;
import dagger.modules.ScreenModule_ProvideFiltersListenerFactory;
import dagger.modules.ScreenModule_ProvideGalleryImagesFactory;
import dagger.modules.ScreenModule_ProvideGalleryStartPositionFactory;
import dagger.modules.ScreenModule_ProvideGoBackFactory;
import dagger.modules.ScreenModule_ProvideImageFactory;
import dagger.modules.ScreenModule_ProvideLoadingParamsFactory;
import dagger.modules.ScreenModule_ProvideLoginFromErrorFactory;
import dagger.modules.ScreenModule_ProvideLoginParamsFactory;
import dagger.modules.ScreenModule_ProvideMessageFactory;
import dagger.modules.ScreenModule_ProvideOnDataSelectedListenerFactory;
import dagger.modules.ScreenModule_ProvideOrganizationCheckFactory;
import dagger.modules.ScreenModule_ProvidePanelCheckServicesResultFactory;
import dagger.modules.ScreenModule_ProvidePanelIdFactory;
import dagger.modules.ScreenModule_ProvidePanelInstancesFactory;
import dagger.modules.ScreenModule_ProvidePanelPeopleFactory;
import dagger.modules.ScreenModule_ProvidePanelRequestOrReturnFactory;
import dagger.modules.ScreenModule_ProvidePanelServiceDetailsFactory;
import dagger.modules.ScreenModule_ProvidePanelServicesFactory;
import dagger.modules.ScreenModule_ProvidePersonFactory;
import dagger.modules.ScreenModule_ProvidePickerDateFactory;
import dagger.modules.ScreenModule_ProvideResetQuestionsFactory;
import dagger.modules.ScreenModule_ProvideServiceFactory;
import dagger.modules.ScreenModule_ProvideSingleChoiceCascadingConfigurationFactory;
import dagger.modules.ScreenModule_ProvideSingleChoiceCascadingItemsFactory;
import dagger.modules.ScreenModule_ProvideSingleChoiceCascadingListenerFactory;
import dagger.modules.ScreenModule_ProvideSingleChoiceCascadingSelectedFactory;
import dagger.modules.ScreenModule_ProvideSingleChoiceCascadingSelectedIdFactory;
import dagger.modules.ScreenModule_ProvideSingleChoiceDynamicCascadingItemsFactory;
import dagger.modules.ScreenModule_ProvideSingleChoiceDynamicCascadingListenerFactory;
import dagger.modules.ScreenModule_ProvideSingleChoiceItemsFactory;
import dagger.modules.ScreenModule_ProvideSingleChoiceRequiredFactory;
import dagger.modules.ScreenModule_ProvideSingleChoiceSelectedFactory;
import dagger.modules.ScreenModule_ProvideTransactionFactory;
import dagger.modules.ScreenModule_ProvidesDelegationFactory;
import dagger.modules.ScreenModule_ProvidesDialogTitleFactory;
import dagger.modules.ScreenModule_ProvidesDoubleBackFactory;
import dagger.modules.ScreenModule_ProvidesFileLocationFactory;
import dagger.modules.ScreenModule_ProvidesListTypeFactory;
import dagger.modules.ScreenModule_ProvidesMimeTypeFactory;
import dagger.modules.ScreenModule_ProvidesOnFileSelectedListenerFactory;
import dagger.modules.ScreenModule_ProvidesPanelDefaultIconListFactory;
import dagger.modules.ScreenModule_ProvidesPanelDefaultIconTitleFactory;
import dagger.modules.ScreenModule_ProvidesPanelPeopleIdsFactory;
import dagger.modules.ScreenModule_ProvidesPanelServiceIdsFactory;
import dagger.modules.ScreenModule_ProvidesScreenTitleFactory;

import java.util.Date;
import java.util.List;

import javax.inject.Provider;

/**
 * One instance holds injectors tied to the exact module objects given to its builder, so every
 * screen injected through the same instance reads values from the same ScreenModule and
 * ActivityModule.
 */
public final class DaggerScreenComponent implements ScreenComponent {
    /**
     * Shared by the message and transaction filter screens only; ServiceFilterScreen and the two
     * panel filter screens are built without it.
     */
    private Provider<Integer> provideFilterTypeProvider;
    /**
     * One provider feeds five filter screens: message, service, transaction, panel service and
     * panel people. Any change to its binding affects all of them at once.
     */
    private Provider<List<Filter>> provideFiltersProvider;
    private MembersInjector<MessageFilterScreen> messageFilterScreenMembersInjector;
    private MembersInjector<ServiceFilterScreen> serviceFilterScreenMembersInjector;
    private MembersInjector<TransactionFilterScreen> transactionFilterScreenMembersInjector;
    private Provider<LoadingParams> provideLoginParamsProvider;
    private Provider<Boolean> provideLoginFromErrorProvider;
    /**
     * Consumed by the login and loading screens, the UserBo injector, the navigation fragment, the
     * three PIN dialogs and the settings screen. It is not wrapped in a caching provider here, so
     * any sharing of one ConfigurationBo depends on the factory itself.
     */
    private Provider<ConfigurationBo> configurationBoProvider;
    private MembersInjector<LoginScreen> loginScreenMembersInjector;
    /**
     * Comes from ActivityModule rather than ScreenModule, and its only consumer in this class is
     * the UserBo members injector.
     */
    private Provider<AbsNotificationBo> getAbsNotificationBoProvider;
    private Provider<Boolean> provideAutoLoadProvider;
    private Provider<LoadingParams> provideLoadingParamsProvider;
    private MembersInjector<LoadingScreen> loadingScreenMembersInjector;
    private Provider<String> provideDescriptionProvider;
    private Provider<Integer> providesScreenTitleProvider;
    private MembersInjector<DescriptionScreen> descriptionScreenMembersInjector;
    private Provider<TransactionBo> transactionBoProvider;
    private Provider<Transaction> provideTransactionProvider;
    private MembersInjector<TransactionDetailsScreen> transactionDetailsScreenMembersInjector;
    /**
     * Feeds every message screen (notification, approval, provide-info, pre-provide-info, tasks,
     * PIN) and also the panel pre-provide-info screen.
     */
    private Provider<Message> provideMessageProvider;
    private Provider<MessageBo> messageBoProvider;
    private MembersInjector<MessageNotificationScreen> messageNotificationScreenMembersInjector;
    private MembersInjector<MessageApprovalScreen> messageApprovalScreenMembersInjector;
    /**
     * Used directly by several service screens and tabs, and also inside ServiceHelper through
     * serviceHelperMembersInjector, so ServiceHelper must be wired after it.
     */
    private Provider<ServiceBo> serviceBoProvider;
    private Provider<Service> provideServiceProvider;
    private MembersInjector<ServiceHelper> serviceHelperMembersInjector;
    /**
     * Built by ServiceHelper_Factory from serviceHelperMembersInjector, so a ServiceHelper
     * obtained here arrives with its ServiceBo dependency wired through that injector.
     */
    private Provider<ServiceHelper> serviceHelperProvider;
    private MembersInjector<ServiceDetailsScreen> serviceDetailsScreenMembersInjector;
    private MembersInjector<ServiceRatingsScreen> serviceRatingsScreenMembersInjector;
    private Provider<List<String>> provideGalleryImagesProvider;
    private Provider<Integer> provideGalleryStartPositionProvider;
    private MembersInjector<ImageGalleryScreen> imageGalleryScreenMembersInjector;
    private Provider<String> provideImageProvider;
    private MembersInjector<ImageScreen> imageScreenMembersInjector;
    private MembersInjector<MessageProvideInfoScreen> messageProvideInfoScreenMembersInjector;
    private Provider<CheckServiceResult> provideCheckServiceResultProvider;
    private MembersInjector<MessagePreProvideInfoScreen> messagePreProvideInfoScreenMembersInjector;
    private MembersInjector<MessageTasksScreen> messageTasksScreenMembersInjector;
    private Provider<String> providesListTypeProvider;
    private Provider<Boolean> provideGoBackProvider;
    private MembersInjector<TransactionsTab> transactionsTabMembersInjector;
    private MembersInjector<ServicesTab> servicesTabMembersInjector;
    private MembersInjector<MessagesTab> messagesTabMembersInjector;
    private Provider<Date> providePickerDateProvider;
    /**
     * A single ResultReceiver binding is shared by the date picker, time picker and single-choice
     * dialogs; whichever of them is injected reads the value from the same ScreenModule.
     */
    private Provider<ResultReceiver> provideDialogResultReceiverProvider;
    private MembersInjector<DatePickerDialog> datePickerDialogMembersInjector;
    private Provider<String[]> provideSingleChoiceItemsProvider;
    private Provider<Integer> provideSingleChoiceSelectedProvider;
    /**
     * Shared by the single-choice dialog and both cascading single-choice dialogs.
     */
    private Provider<String> providesDialogTitleProvider;
    private MembersInjector<SingleChoiceDialogFragment> singleChoiceDialogFragmentMembersInjector;
    private MembersInjector<TimePickerDialog> timePickerDialogMembersInjector;
    private Provider<PasswordResetBo> passwordResetBoProvider;
    private Provider<PasswordResetQuestions> provideResetQuestionsProvider;
    private MembersInjector<QuestionsScreen> questionsScreenMembersInjector;
    /**
     * The most widely shared panel binding, read by the panel tabs, details screens, filter
     * screens and select screens to identify the current panel.
     */
    private Provider<String> providePanelIdProvider;
    /**
     * Built with a no-op members injector, so no field injection is added after construction. It
     * is passed both directly to panel screens and into PanelHelper.
     */
    private Provider<PanelBo> panelBoProvider;
    /**
     * Supplies the AppCompatActivity from ActivityModule, and is used only by the PanelHelper
     * members injector.
     */
    private Provider<AppCompatActivity> getContextProvider;
    private MembersInjector<PanelHelper> panelHelperMembersInjector;
    /**
     * Produced by PanelHelper_Factory from panelHelperMembersInjector, which carries both
     * panelBoProvider and getContextProvider, so both must already be set when this is created.
     */
    private Provider<PanelHelper> panelHelperProvider;
    private MembersInjector<PanelServicesTab> panelServicesTabMembersInjector;
    /**
     * A second Service-typed provider that is separate from provideServiceProvider. The panel
     * service tabs and details screens read this one, while the service screens read
     * provideServiceProvider.
     */
    private Provider<Service> providePanelServiceDetailsProvider;
    private MembersInjector<PanelServiceExtendedTab> panelServiceExtendedTabMembersInjector;
    /**
     * Shared by four panel tabs: qualified, subscribers, people-available and people-delivered.
     */
    private Provider<OnDataSelectedListener> provideOnDataSelectedListenerProvider;
    private MembersInjector<PanelServiceQualifiedTab> panelServiceQualifiedTabMembersInjector;
    private MembersInjector<PanelServiceSubscribersTab> panelServiceSubscribersTabMembersInjector;
    private MembersInjector<MobilePanelServiceDetailsScreen> mobilePanelServiceDetailsScreenMembersInjector;
    private MembersInjector<PanelServicesPendingTab> panelServicesPendingTabMembersInjector;
    private MembersInjector<PanelServicePendingDetailsScreen> panelServicePendingDetailsScreenMembersInjector;
    /**
     * The listener type is nested in PanelsScreen, yet only the two panel filter screens receive
     * it; the PanelsScreen injector takes just panelBoProvider.
     */
    private Provider<PanelsScreen.OnApplyFiltersListener> provideFiltersListenerProvider;
    private MembersInjector<PanelServiceFilterScreen> panelServiceFilterScreenMembersInjector;
    private MembersInjector<PanelsScreen> panelsScreenMembersInjector;
    private MembersInjector<PanelPeopleTab> panelPeopleTabMembersInjector;
    private Provider<Person> providePersonProvider;
    private MembersInjector<MobilePanelPeopleDetailsScreen> mobilePanelPeopleDetailsScreenMembersInjector;
    private MembersInjector<TabletPanelPeopleDetailsScreen> tabletPanelPeopleDetailsScreenMembersInjector;
    private MembersInjector<PanelPeopleAboutTab> panelPeopleAboutTabMembersInjector;
    private MembersInjector<PanelPeopleAvailableTab> panelPeopleAvailableTabMembersInjector;
    private MembersInjector<PanelPeopleDeliveredTab> panelPeopleDeliveredTabMembersInjector;
    private MembersInjector<PanelPeoplePendingTab> panelPeoplePendingTabMembersInjector;
    private MembersInjector<PanelPeoplePendingDetailsScreen> panelPeoplePendingDetailsScreenMembersInjector;
    private MembersInjector<PanelPeopleFilterScreen> panelPeopleFilterScreenMembersInjector;
    private MembersInjector<TabletPanelServiceDetailsScreen> tabletPanelServiceDetailsScreenMembersInjector;
    private Provider<List<Service>> providePanelServicesProvider;
    private Provider<List<Person>> providePanelPeopleProvider;
    private Provider<Boolean> providePanelRequestOrReturnProvider;
    private MembersInjector<PanelSelectServicesScreen> panelSelectServicesScreenMembersInjector;
    private MembersInjector<PanelSelectPeopleScreen> panelSelectPeopleScreenMembersInjector;
    private Provider<PanelsRequestCheckResult> providePanelCheckServicesResultProvider;
    private MembersInjector<PanelMessagePreProvideInfoScreen> panelMessagePreProvideInfoScreenMembersInjector;
    private MembersInjector<NavigationFragment> navigationFragmentMembersInjector;
    private MembersInjector<ServicesScreen> servicesScreenMembersInjector;
    private MembersInjector<UserBo> userBoMembersInjector;
    /**
     * Created by UserBo_Factory around userBoMembersInjector, which needs
     * getAbsNotificationBoProvider and configurationBoProvider to be set first.
     */
    private Provider<UserBo> userBoProvider;
    private MembersInjector<PasswordResetHelper> passwordResetHelperMembersInjector;
    /**
     * Wraps passwordResetHelperMembersInjector, so the helper it yields is wired with
     * passwordResetBoProvider.
     */
    private Provider<PasswordResetHelper> passwordResetHelperProvider;
    private MembersInjector<PasswordResetUserScreen> passwordResetUserScreenMembersInjector;
    private MembersInjector<PasswordResetOneTimeInit> passwordResetOneTimeInitMembersInjector;
    private MembersInjector<PasswordResetOneTimeInput> passwordResetOneTimeInputMembersInjector;
    private MembersInjector<PasswordResetFinalScreen> passwordResetFinalScreenMembersInjector;
    private Provider<OnFileSelectedListener> providesOnFileSelectedListenerProvider;
    private Provider<String> providesMimeTypeProvider;
    private Provider<String> providesFileLocationProvider;
    private MembersInjector<FileChooserScreen> fileChooserScreenMembersInjector;
    private MembersInjector<InputPinDialog> inputPinDialogMembersInjector;
    private MembersInjector<SetPinDialog> setPinDialogMembersInjector;
    private MembersInjector<ChangePinDialog> changePinDialogMembersInjector;
    private MembersInjector<SettingsScreen> settingsScreenMembersInjector;
    private MembersInjector<ServiceInstancesScreen> serviceInstancesScreenMembersInjector;
    private Provider<List<String>> providesPanelServiceIdsProvider;
    private Provider<List<String>> providesPanelPeopleIdsProvider;
    private Provider<PanelInstancesContainer> providePanelInstancesProvider;
    private Provider<Integer> providesPanelDefaultIconTitleProvider;
    private Provider<Integer> providesPanelDefaultIconListProvider;
    private Provider<Boolean> providesDoubleBackProvider;
    private MembersInjector<PanelSelectInstancesScreen> panelSelectInstancesScreenMembersInjector;
    private MembersInjector<MessagePinScreen> messagePinScreenMembersInjector;
    private Provider<Delegation> providesDelegationProvider;
    private MembersInjector<SettingsDelegationScreen> settingsDelegationScreenMembersInjector;
    private Provider<List<CascadingListItem>> provideSingleChoiceCascadingItemsProvider;
    private Provider<List<Integer>> provideSingleChoiceCascadingSelectedProvider;
    private Provider<OnSelectSingleChoiceCascading> provideSingleChoiceCascadingListenerProvider;
    /**
     * Shared by the static and dynamic cascading dialogs, so both use the same dropdown
     * configuration from ScreenModule.
     */
    private Provider<CascadingDropdownConfiguration> provideSingleChoiceCascadingConfigurationProvider;
    private MembersInjector<CascadingSingleChoiceDialogFragment> cascadingSingleChoiceDialogFragmentMembersInjector;
    private Provider<List<DynamicCascadingListItem>> provideSingleChoiceDynamicCascadingItemsProvider;
    private Provider<String> provideSingleChoiceCascadingSelectedIdProvider;
    private Provider<OnSelectSingleChoiceDynamicCascading> provideSingleChoiceDynamicCascadingListenerProvider;
    private Provider<Boolean> provideSingleChoiceRequiredProvider;
    private Provider<OrganizationCheck> provideOrganizationCheckProvider;
    private MembersInjector<DynamicCascadingSingleChoiceDialogFragment> dynamicCascadingSingleChoiceDialogFragmentMembersInjector;
    /**
     * This is the last injector field. It is assigned at the end of initialize2 and serves the
     * only view holder injected by this component.
     */
    private MembersInjector<MessageProvideInfoOrganizationViewHolderV7> messageProvideInfoOrganizationViewHolderV7MembersInjector;

    /**
     * Reached only through Builder.build, after all three builder fields have passed their null
     * checks.
     */
    private DaggerScreenComponent(Builder builder) {
        // This check runs only when Java assertions are enabled; the normal path through
        // builder().build() never passes null.
        assert builder != null;
        // Must run before initialize2, because that method reads fields set here, such as
        // configurationBoProvider, messageBoProvider, panelHelperProvider,
        // providesDialogTitleProvider and providesOnFileSelectedListenerProvider. Reversing the
        // two calls would hand null providers to those injectors.
        initialize(builder);
        initialize2(builder);
    }

    /**
     * This is the only way to obtain a Builder, because its constructor is private. Callers set
     * all three dependencies and then call build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds the first part of the graph in dependency order. Each create call captures the
     * current field values, so a provider must be assigned on an earlier line than any injector or
     * factory that receives it.
     */
    private void initialize(final Builder builder) {
        // A no-op members injector means ConfigurationBo receives no field injection beyond what
        // its own construction does.
        this.configurationBoProvider = ConfigurationBo_Factory.create(MembersInjectors.<ConfigurationBo>noOp());
        // This and every other ScreenModule factory here take the same builder.screenModule, so
        // their values reflect that one module object's state.
        this.provideLoginParamsProvider = ScreenModule_ProvideLoginParamsFactory.create(builder.screenModule);
        this.provideLoginFromErrorProvider = ScreenModule_ProvideLoginFromErrorFactory.create(builder.screenModule);
        // The arguments are positional and must follow the create signature. For example, swapping
        // the two Provider<Boolean> arguments of LoginScreen or LoadingScreen would still compile
        // but would inject the wrong flag.
        this.loginScreenMembersInjector = LoginScreen_MembersInjector.create(this.configurationBoProvider, this.provideLoginParamsProvider, this.provideLoginFromErrorProvider);
        this.getAbsNotificationBoProvider = ActivityModule_GetAbsNotificationBoFactory.create(builder.activityModule);
        this.userBoMembersInjector = UserBo_MembersInjector.create(this.getAbsNotificationBoProvider, this.configurationBoProvider);
        // From here on, userBoProvider can be passed to screens: loading, the filter screens,
        // panel people about, navigation and settings delegation.
        this.userBoProvider = UserBo_Factory.create(userBoMembersInjector);
        this.provideLoadingParamsProvider = ScreenModule_ProvideLoadingParamsFactory.create(builder.screenModule);
        this.provideAutoLoadProvider = ScreenModule_ProvideAutoLoadFactory.create(builder.screenModule);
        this.loadingScreenMembersInjector = LoadingScreen_MembersInjector.create(this.configurationBoProvider, this.userBoProvider, this.provideLoadingParamsProvider, this.provideAutoLoadProvider);
        this.provideDescriptionProvider = ScreenModule_ProvideDescriptionFactory.create(builder.screenModule);
        this.providesScreenTitleProvider = ScreenModule_ProvidesScreenTitleFactory.create(builder.screenModule);
        // Combines a description string with a title stored as an Integer.
        this.descriptionScreenMembersInjector = DescriptionScreen_MembersInjector.create(this.provideDescriptionProvider, this.providesScreenTitleProvider);
        this.provideFiltersProvider = ScreenModule_ProvideFiltersFactory.create(builder.screenModule);
        this.provideFilterTypeProvider = ScreenModule_ProvideFilterTypeFactory.create(builder.screenModule);
        // The message and transaction filter screens take three providers, including the filter
        // type.
        this.messageFilterScreenMembersInjector = MessageFilterScreen_MembersInjector.create(this.provideFiltersProvider, this.provideFilterTypeProvider, this.userBoProvider);
        // The service filter takes only filters and UserBo, with no filter type.
        this.serviceFilterScreenMembersInjector = ServiceFilterScreen_MembersInjector.create(this.provideFiltersProvider, this.userBoProvider);
        this.transactionFilterScreenMembersInjector = TransactionFilterScreen_MembersInjector.create(this.provideFiltersProvider, this.provideFilterTypeProvider, this.userBoProvider);
        // Like ConfigurationBo, TransactionBo is created with a no-op injector and no caching
        // wrapper.
        this.transactionBoProvider = TransactionBo_Factory.create(MembersInjectors.<TransactionBo>noOp());
        this.provideTransactionProvider = ScreenModule_ProvideTransactionFactory.create(builder.screenModule);
        this.transactionDetailsScreenMembersInjector = TransactionDetailsScreen_MembersInjector.create(this.transactionBoProvider, this.provideTransactionProvider);
        this.provideMessageProvider = ScreenModule_ProvideMessageFactory.create(builder.screenModule);
        this.messageBoProvider = MessageBo_Factory.create(MembersInjectors.<MessageBo>noOp());
        this.messageNotificationScreenMembersInjector = MessageNotificationScreen_MembersInjector.create(this.provideMessageProvider, this.messageBoProvider);
        // The approval screen gets exactly the same two providers as the notification screen.
        this.messageApprovalScreenMembersInjector = MessageApprovalScreen_MembersInjector.create(this.provideMessageProvider, this.messageBoProvider);
        this.serviceBoProvider = ServiceBo_Factory.create(MembersInjectors.<ServiceBo>noOp());
        this.provideServiceProvider = ScreenModule_ProvideServiceFactory.create(builder.screenModule);
        this.serviceHelperMembersInjector = ServiceHelper_MembersInjector.create(this.serviceBoProvider);
        this.serviceHelperProvider = ServiceHelper_Factory.create(serviceHelperMembersInjector);
        this.serviceDetailsScreenMembersInjector = ServiceDetailsScreen_MembersInjector.create(this.serviceBoProvider, this.provideServiceProvider, this.serviceHelperProvider);
        // The ratings screen needs the business object and the service, but not the helper.
        this.serviceRatingsScreenMembersInjector = ServiceRatingsScreen_MembersInjector.create(this.serviceBoProvider, this.provideServiceProvider);
        this.provideGalleryImagesProvider = ScreenModule_ProvideGalleryImagesFactory.create(builder.screenModule);
        this.provideGalleryStartPositionProvider = ScreenModule_ProvideGalleryStartPositionFactory.create(builder.screenModule);
        // A gallery of image strings plus an Integer start position.
        this.imageGalleryScreenMembersInjector = ImageGalleryScreen_MembersInjector.create(this.provideGalleryImagesProvider, this.provideGalleryStartPositionProvider);
        this.provideImageProvider = ScreenModule_ProvideImageFactory.create(builder.screenModule);
        // A single image string with no business object.
        this.imageScreenMembersInjector = ImageScreen_MembersInjector.create(this.provideImageProvider);
        this.messageProvideInfoScreenMembersInjector = MessageProvideInfoScreen_MembersInjector.create(this.provideMessageProvider, this.messageBoProvider);
        this.provideCheckServiceResultProvider = ScreenModule_ProvideCheckServiceResultFactory.create(builder.screenModule);
        this.messagePreProvideInfoScreenMembersInjector = MessagePreProvideInfoScreen_MembersInjector.create(this.provideMessageProvider, this.messageBoProvider, this.serviceBoProvider, this.provideCheckServiceResultProvider, this.provideServiceProvider);
        // The argument order here is MessageBo first, then message, which is the reverse of the
        // other message screens; follow each create signature rather than a common pattern.
        this.messageTasksScreenMembersInjector = MessageTasksScreen_MembersInjector.create(this.messageBoProvider, this.provideMessageProvider);
        this.providesListTypeProvider = ScreenModule_ProvidesListTypeFactory.create(builder.screenModule);
        this.transactionsTabMembersInjector = TransactionsTab_MembersInjector.create(this.providesListTypeProvider, this.transactionBoProvider);
        // The services tab is the only tab that also receives serviceHelperProvider.
        this.servicesTabMembersInjector = ServicesTab_MembersInjector.create(this.providesListTypeProvider, this.serviceBoProvider, this.serviceHelperProvider);
        this.messagesTabMembersInjector = MessagesTab_MembersInjector.create(this.providesListTypeProvider, this.messageBoProvider);
        this.providePickerDateProvider = ScreenModule_ProvidePickerDateFactory.create(builder.screenModule);
        this.provideDialogResultReceiverProvider = ScreenModule_ProvideDialogResultReceiverFactory.create(builder.screenModule);
        this.datePickerDialogMembersInjector = DatePickerDialog_MembersInjector.create(this.providePickerDateProvider, this.provideDialogResultReceiverProvider);
        this.provideSingleChoiceItemsProvider = ScreenModule_ProvideSingleChoiceItemsFactory.create(builder.screenModule);
        this.provideSingleChoiceSelectedProvider = ScreenModule_ProvideSingleChoiceSelectedFactory.create(builder.screenModule);
        this.providesDialogTitleProvider = ScreenModule_ProvidesDialogTitleFactory.create(builder.screenModule);
        // The single-choice dialog takes items, the selected index, the result receiver shared
        // with the pickers, and the dialog title.
        this.singleChoiceDialogFragmentMembersInjector = SingleChoiceDialogFragment_MembersInjector.create(this.provideSingleChoiceItemsProvider, this.provideSingleChoiceSelectedProvider, this.provideDialogResultReceiverProvider, this.providesDialogTitleProvider);
        this.timePickerDialogMembersInjector = TimePickerDialog_MembersInjector.create(this.providePickerDateProvider, this.provideDialogResultReceiverProvider);
        this.passwordResetBoProvider = PasswordResetBo_Factory.create(MembersInjectors.<PasswordResetBo>noOp());
        this.provideResetQuestionsProvider = ScreenModule_ProvideResetQuestionsFactory.create(builder.screenModule);
        this.questionsScreenMembersInjector = QuestionsScreen_MembersInjector.create(this.passwordResetBoProvider, this.provideResetQuestionsProvider);
        this.providePanelIdProvider = ScreenModule_ProvidePanelIdFactory.create(builder.screenModule);
        this.panelBoProvider = PanelBo_Factory.create(MembersInjectors.<PanelBo>noOp());
        // The second and last ActivityModule binding, needed by PanelHelper on the next line.
        this.getContextProvider = ActivityModule_GetContextFactory.create(builder.activityModule);
        this.panelHelperMembersInjector = PanelHelper_MembersInjector.create(this.panelBoProvider, this.getContextProvider);
        // From here on, panelHelperProvider can be given to panel tabs and screens;
        // panelSelectInstancesScreenMembersInjector in initialize2 also depends on it.
        this.panelHelperProvider = PanelHelper_Factory.create(panelHelperMembersInjector);
        // The panel services tab takes the panel id, PanelBo and PanelHelper.
        this.panelServicesTabMembersInjector = PanelServicesTab_MembersInjector.create(this.providePanelIdProvider, this.panelBoProvider, this.panelHelperProvider);
        this.providePanelServiceDetailsProvider = ScreenModule_ProvidePanelServiceDetailsFactory.create(builder.screenModule);
        // The extended tab reads only the panel service details, with no business object.
        this.panelServiceExtendedTabMembersInjector = PanelServiceExtendedTab_MembersInjector.create(this.providePanelServiceDetailsProvider);
        this.provideOnDataSelectedListenerProvider = ScreenModule_ProvideOnDataSelectedListenerFactory.create(builder.screenModule);
        this.panelServiceQualifiedTabMembersInjector = PanelServiceQualifiedTab_MembersInjector.create(this.provideOnDataSelectedListenerProvider, this.providePanelServiceDetailsProvider, this.panelBoProvider, this.providePanelIdProvider);
        this.panelServiceSubscribersTabMembersInjector = PanelServiceSubscribersTab_MembersInjector.create(this.provideOnDataSelectedListenerProvider, this.providePanelServiceDetailsProvider, this.panelBoProvider, this.providePanelIdProvider);
        this.mobilePanelServiceDetailsScreenMembersInjector = MobilePanelServiceDetailsScreen_MembersInjector.create(this.panelBoProvider, this.panelHelperProvider, this.providePanelServiceDetailsProvider, this.providePanelIdProvider);
        // The pending tab uses PanelBo, panel id and service details, in that order.
        this.panelServicesPendingTabMembersInjector = PanelServicesPendingTab_MembersInjector.create(this.panelBoProvider, this.providePanelIdProvider, this.providePanelServiceDetailsProvider);
        this.panelServicePendingDetailsScreenMembersInjector = PanelServicePendingDetailsScreen_MembersInjector.create(this.provideTransactionProvider, this.panelBoProvider);
        this.provideFiltersListenerProvider = ScreenModule_ProvideFiltersListenerFactory.create(builder.screenModule);
        this.panelServiceFilterScreenMembersInjector = PanelServiceFilterScreen_MembersInjector.create(this.provideFiltersProvider, this.userBoProvider, this.providePanelIdProvider, this.provideFiltersListenerProvider);
        // PanelsScreen receives only PanelBo.
        this.panelsScreenMembersInjector = PanelsScreen_MembersInjector.create(this.panelBoProvider);
        // The people tab takes the panel id and PanelBo.
        this.panelPeopleTabMembersInjector = PanelPeopleTab_MembersInjector.create(this.providePanelIdProvider, this.panelBoProvider);
        this.providePersonProvider = ScreenModule_ProvidePersonFactory.create(builder.screenModule);
        // The mobile and tablet people details screens take the same four providers in the same
        // order.
        this.mobilePanelPeopleDetailsScreenMembersInjector = MobilePanelPeopleDetailsScreen_MembersInjector.create(this.panelBoProvider, this.panelHelperProvider, this.providePersonProvider, this.providePanelIdProvider);
        this.tabletPanelPeopleDetailsScreenMembersInjector = TabletPanelPeopleDetailsScreen_MembersInjector.create(this.panelBoProvider, this.panelHelperProvider, this.providePersonProvider, this.providePanelIdProvider);
        this.panelPeopleAboutTabMembersInjector = PanelPeopleAboutTab_MembersInjector.create(this.providePersonProvider, this.userBoProvider);
        this.panelPeopleAvailableTabMembersInjector = PanelPeopleAvailableTab_MembersInjector.create(this.provideOnDataSelectedListenerProvider, this.providePersonProvider, this.panelBoProvider, this.providePanelIdProvider);
        // The available and delivered tabs mirror the service qualified and subscribers tabs, with
        // the person in place of the service details.
        this.panelPeopleDeliveredTabMembersInjector = PanelPeopleDeliveredTab_MembersInjector.create(this.provideOnDataSelectedListenerProvider, this.providePersonProvider, this.panelBoProvider, this.providePanelIdProvider);
        // The people pending tab puts the person last, unlike the two tabs above.
        this.panelPeoplePendingTabMembersInjector = PanelPeoplePendingTab_MembersInjector.create(this.panelBoProvider, this.providePanelIdProvider, this.providePersonProvider);
        this.panelPeoplePendingDetailsScreenMembersInjector = PanelPeoplePendingDetailsScreen_MembersInjector.create(this.provideTransactionProvider, this.panelBoProvider);
        this.panelPeopleFilterScreenMembersInjector = PanelPeopleFilterScreen_MembersInjector.create(this.provideFiltersProvider, this.userBoProvider, this.providePanelIdProvider, this.provideFiltersListenerProvider);
        this.tabletPanelServiceDetailsScreenMembersInjector = TabletPanelServiceDetailsScreen_MembersInjector.create(this.panelBoProvider, this.panelHelperProvider, this.providePanelServiceDetailsProvider, this.providePanelIdProvider);
        this.providePanelServicesProvider = ScreenModule_ProvidePanelServicesFactory.create(builder.screenModule);
        this.providePanelPeopleProvider = ScreenModule_ProvidePanelPeopleFactory.create(builder.screenModule);
        this.providePanelRequestOrReturnProvider = ScreenModule_ProvidePanelRequestOrReturnFactory.create(builder.screenModule);
        this.panelSelectServicesScreenMembersInjector = PanelSelectServicesScreen_MembersInjector.create(this.panelBoProvider, this.panelHelperProvider, this.providePanelIdProvider, this.providePanelServicesProvider, this.providePanelPeopleProvider, this.providePanelRequestOrReturnProvider);
        this.panelSelectPeopleScreenMembersInjector = PanelSelectPeopleScreen_MembersInjector.create(this.panelBoProvider, this.panelHelperProvider, this.providePanelIdProvider, this.providePanelServicesProvider, this.providePanelPeopleProvider, this.providePanelRequestOrReturnProvider);
        this.providePanelCheckServicesResultProvider = ScreenModule_ProvidePanelCheckServicesResultFactory.create(builder.screenModule);
        this.provideGoBackProvider = ScreenModule_ProvideGoBackFactory.create(builder.screenModule);
        this.panelMessagePreProvideInfoScreenMembersInjector = PanelMessagePreProvideInfoScreen_MembersInjector.create(this.provideMessageProvider, this.messageBoProvider, this.panelBoProvider, this.providePanelCheckServicesResultProvider, this.provideGoBackProvider);
        // The navigation fragment takes four business objects, so it can only be wired after all
        // four providers exist.
        this.navigationFragmentMembersInjector = NavigationFragment_MembersInjector.create(this.userBoProvider, this.messageBoProvider, this.transactionBoProvider, this.configurationBoProvider);
        // The services screen takes only ServiceBo.
        this.servicesScreenMembersInjector = ServicesScreen_MembersInjector.create(this.serviceBoProvider);
        this.passwordResetHelperMembersInjector = PasswordResetHelper_MembersInjector.create(this.passwordResetBoProvider);
        // The helper chain is the same as for ServiceHelper and PanelHelper: injector first, then
        // a factory wrapping it.
        this.passwordResetHelperProvider = PasswordResetHelper_Factory.create(passwordResetHelperMembersInjector);
        this.passwordResetUserScreenMembersInjector = PasswordResetUserScreen_MembersInjector.create(this.passwordResetBoProvider, this.passwordResetHelperProvider);
        this.passwordResetOneTimeInitMembersInjector = PasswordResetOneTimeInit_MembersInjector.create(this.passwordResetHelperProvider, this.passwordResetBoProvider);
        this.passwordResetOneTimeInputMembersInjector = PasswordResetOneTimeInput_MembersInjector.create(this.passwordResetBoProvider, this.passwordResetHelperProvider);
        this.passwordResetFinalScreenMembersInjector = PasswordResetFinalScreen_MembersInjector.create(this.passwordResetBoProvider);
        // This provider is set as the last step of initialize but is consumed by the file chooser
        // in initialize2, which is one reason initialize must run first.
        this.providesOnFileSelectedListenerProvider = ScreenModule_ProvidesOnFileSelectedListenerFactory.create(builder.screenModule);
    }

    /**
     * Finishes the graph. It assumes every provider from initialize is already assigned, and it
     * adds the file, PIN, settings, instance-selection, delegation and cascading-dialog injectors.
     */
    private void initialize2(final Builder builder) {
        this.providesMimeTypeProvider = ScreenModule_ProvidesMimeTypeFactory.create(builder.screenModule);
        this.providesFileLocationProvider = ScreenModule_ProvidesFileLocationFactory.create(builder.screenModule);
        this.fileChooserScreenMembersInjector = FileChooserScreen_MembersInjector.create(this.providesOnFileSelectedListenerProvider, this.providesMimeTypeProvider, this.providesFileLocationProvider);
        this.inputPinDialogMembersInjector = InputPinDialog_MembersInjector.create(this.configurationBoProvider);
        this.setPinDialogMembersInjector = SetPinDialog_MembersInjector.create(this.configurationBoProvider);
        this.changePinDialogMembersInjector = ChangePinDialog_MembersInjector.create(this.configurationBoProvider);
        this.settingsScreenMembersInjector = SettingsScreen_MembersInjector.create(this.configurationBoProvider);
        // The service instances screen reuses the service binding and ServiceHelper from
        // initialize.
        this.serviceInstancesScreenMembersInjector = ServiceInstancesScreen_MembersInjector.create(this.provideServiceProvider, this.serviceHelperProvider);
        this.providesPanelServiceIdsProvider = ScreenModule_ProvidesPanelServiceIdsFactory.create(builder.screenModule);
        this.providesPanelPeopleIdsProvider = ScreenModule_ProvidesPanelPeopleIdsFactory.create(builder.screenModule);
        this.providePanelInstancesProvider = ScreenModule_ProvidePanelInstancesFactory.create(builder.screenModule);
        this.providesPanelDefaultIconTitleProvider = ScreenModule_ProvidesPanelDefaultIconTitleFactory.create(builder.screenModule);
        this.providesPanelDefaultIconListProvider = ScreenModule_ProvidesPanelDefaultIconListFactory.create(builder.screenModule);
        this.providesDoubleBackProvider = ScreenModule_ProvidesDoubleBackFactory.create(builder.screenModule);
        this.panelSelectInstancesScreenMembersInjector = PanelSelectInstancesScreen_MembersInjector.create(this.providesPanelServiceIdsProvider, this.providesPanelPeopleIdsProvider, this.providePanelInstancesProvider, this.providesPanelDefaultIconTitleProvider, this.providesPanelDefaultIconListProvider, this.providesDoubleBackProvider, this.providePanelIdProvider, this.panelHelperProvider);
        // The message PIN screen uses the same message and MessageBo providers as the other
        // message screens.
        this.messagePinScreenMembersInjector = MessagePinScreen_MembersInjector.create(this.provideMessageProvider, this.messageBoProvider);
        this.providesDelegationProvider = ScreenModule_ProvidesDelegationFactory.create(builder.screenModule);
        // The delegation screen pairs the delegation value with UserBo.
        this.settingsDelegationScreenMembersInjector = SettingsDelegationScreen_MembersInjector.create(this.providesDelegationProvider, this.userBoProvider);
        this.provideSingleChoiceCascadingItemsProvider = ScreenModule_ProvideSingleChoiceCascadingItemsFactory.create(builder.screenModule);
        this.provideSingleChoiceCascadingSelectedProvider = ScreenModule_ProvideSingleChoiceCascadingSelectedFactory.create(builder.screenModule);
        this.provideSingleChoiceCascadingListenerProvider = ScreenModule_ProvideSingleChoiceCascadingListenerFactory.create(builder.screenModule);
        this.provideSingleChoiceCascadingConfigurationProvider = ScreenModule_ProvideSingleChoiceCascadingConfigurationFactory.create(builder.screenModule);
        // The static cascading dialog takes items, selected indices, listener, title and
        // configuration, sharing the title with the single-choice dialog.
        this.cascadingSingleChoiceDialogFragmentMembersInjector = CascadingSingleChoiceDialogFragment_MembersInjector.create(this.provideSingleChoiceCascadingItemsProvider, this.provideSingleChoiceCascadingSelectedProvider, this.provideSingleChoiceCascadingListenerProvider, this.providesDialogTitleProvider, this.provideSingleChoiceCascadingConfigurationProvider);
        this.provideSingleChoiceDynamicCascadingItemsProvider = ScreenModule_ProvideSingleChoiceDynamicCascadingItemsFactory.create(builder.screenModule);
        this.provideSingleChoiceCascadingSelectedIdProvider = ScreenModule_ProvideSingleChoiceCascadingSelectedIdFactory.create(builder.screenModule);
        this.provideSingleChoiceDynamicCascadingListenerProvider = ScreenModule_ProvideSingleChoiceDynamicCascadingListenerFactory.create(builder.screenModule);
        this.provideSingleChoiceRequiredProvider = ScreenModule_ProvideSingleChoiceRequiredFactory.create(builder.screenModule);
        this.provideOrganizationCheckProvider = ScreenModule_ProvideOrganizationCheckFactory.create(builder.screenModule);
        this.dynamicCascadingSingleChoiceDialogFragmentMembersInjector = DynamicCascadingSingleChoiceDialogFragment_MembersInjector.create(this.provideSingleChoiceDynamicCascadingItemsProvider, this.provideSingleChoiceCascadingSelectedIdProvider, this.provideSingleChoiceDynamicCascadingListenerProvider, this.provideSingleChoiceRequiredProvider, this.providesDialogTitleProvider, this.provideSingleChoiceCascadingConfigurationProvider, this.provideOrganizationCheckProvider, this.messageBoProvider);
        // The view holder receives only MessageBo.
        this.messageProvideInfoOrganizationViewHolderV7MembersInjector = MessageProvideInfoOrganizationViewHolderV7_MembersInjector.create(this.messageBoProvider);
    }

    /**
     * Fills the login screen with ConfigurationBo, login parameters and the login-from-error flag.
     */
    @Override
    public void inject(LoginScreen loginScreen) {
        loginScreenMembersInjector.injectMembers(loginScreen);
    }

    /**
     * Fills the loading screen with ConfigurationBo, UserBo, loading parameters and the auto-load
     * flag.
     */
    @Override
    public void inject(LoadingScreen loadingScreen) {
        loadingScreenMembersInjector.injectMembers(loadingScreen);
    }

    /**
     * Gives the description screen its text and an Integer title.
     */
    @Override
    public void inject(DescriptionScreen descriptionScreen) {
        descriptionScreenMembersInjector.injectMembers(descriptionScreen);
    }

    /**
     * Gives the message filter screen its filters, filter type and UserBo.
     */
    @Override
    public void inject(MessageFilterScreen messageFilterScreen) {
        messageFilterScreenMembersInjector.injectMembers(messageFilterScreen);
    }

    /**
     * Gives the service filter screen its filters and UserBo.
     */
    @Override
    public void inject(ServiceFilterScreen serviceFilterScreen) {
        serviceFilterScreenMembersInjector.injectMembers(serviceFilterScreen);
    }

    /**
     * Gives the transaction filter screen the same three providers as the message filter.
     */
    @Override
    public void inject(TransactionFilterScreen transactionFilterScreen) {
        transactionFilterScreenMembersInjector.injectMembers(transactionFilterScreen);
    }

    /**
     * Gives the transaction details screen TransactionBo and the transaction from ScreenModule.
     */
    @Override
    public void inject(TransactionDetailsScreen transactionDetailsScreen) {
        transactionDetailsScreenMembersInjector.injectMembers(transactionDetailsScreen);
    }

    /**
     * Gives the notification screen the message and MessageBo.
     */
    @Override
    public void inject(MessageNotificationScreen messageNotificationScreen) {
        messageNotificationScreenMembersInjector.injectMembers(messageNotificationScreen);
    }

    /**
     * Uses the same two bindings as the notification screen.
     */
    @Override
    public void inject(MessageApprovalScreen messageApprovalScreen) {
        messageApprovalScreenMembersInjector.injectMembers(messageApprovalScreen);
    }

    /**
     * Gives the service details screen ServiceBo, the service and ServiceHelper.
     */
    @Override
    public void inject(ServiceDetailsScreen serviceDetailsScreen) {
        serviceDetailsScreenMembersInjector.injectMembers(serviceDetailsScreen);
    }

    /**
     * Gives the ratings screen ServiceBo and the service.
     */
    @Override
    public void inject(ServiceRatingsScreen serviceRatingsScreen) {
        serviceRatingsScreenMembersInjector.injectMembers(serviceRatingsScreen);
    }

    /**
     * Gives the gallery its image list and start position.
     */
    @Override
    public void inject(ImageGalleryScreen imageGalleryScreen) {
        imageGalleryScreenMembersInjector.injectMembers(imageGalleryScreen);
    }

    /**
     * Gives the image screen its single image string.
     */
    @Override
    public void inject(ImageScreen imageScreen) {
        imageScreenMembersInjector.injectMembers(imageScreen);
    }

    /**
     * Gives the provide-info screen the message and MessageBo.
     */
    @Override
    public void inject(MessageProvideInfoScreen messageProvideInfoScreen) {
        messageProvideInfoScreenMembersInjector.injectMembers(messageProvideInfoScreen);
    }

    /**
     * Gives the pre-provide-info screen five bindings: message, MessageBo, ServiceBo, the check
     * result and the service.
     */
    @Override
    public void inject(MessagePreProvideInfoScreen messageProvideInfoScreen) {
        messagePreProvideInfoScreenMembersInjector.injectMembers(messageProvideInfoScreen);
    }

    /**
     * Gives the tasks screen MessageBo and the message.
     */
    @Override
    public void inject(MessageTasksScreen messageTasksScreen) {
        messageTasksScreenMembersInjector.injectMembers(messageTasksScreen);
    }

    /**
     * No field is kept for this screen; a no-op injector is fetched on each call, so the screen
     * receives nothing from this component.
     */
    @Override
    public void inject(TabletMessagesScreen tabletMessagesScreen) {
        MembersInjectors.<TabletMessagesScreen>noOp().injectMembers(tabletMessagesScreen);
    }

    /**
     * Gives the tab the list type and TransactionBo.
     */
    @Override
    public void inject(TransactionsTab transactionsTabScreen) {
        transactionsTabMembersInjector.injectMembers(transactionsTabScreen);
    }

    /**
     * Gives the tab the list type, ServiceBo and ServiceHelper.
     */
    @Override
    public void inject(ServicesTab servicesTabScreen) {
        servicesTabMembersInjector.injectMembers(servicesTabScreen);
    }

    /**
     * Gives the tab the list type and MessageBo.
     */
    @Override
    public void inject(MessagesTab messagesTabScreen) {
        messagesTabMembersInjector.injectMembers(messagesTabScreen);
    }

    /**
     * Gives the date picker its date and the shared result receiver.
     */
    @Override
    public void inject(DatePickerDialog datePickerFragment) {
        datePickerDialogMembersInjector.injectMembers(datePickerFragment);
    }

    /**
     * Gives the dialog its items, selected index, result receiver and title.
     */
    @Override
    public void inject(SingleChoiceDialogFragment singleChoiceDialogFragment) {
        singleChoiceDialogFragmentMembersInjector.injectMembers(singleChoiceDialogFragment);
    }

    /**
     * Uses the same date and receiver bindings as the date picker.
     */
    @Override
    public void inject(TimePickerDialog timePickerDialog) {
        timePickerDialogMembersInjector.injectMembers(timePickerDialog);
    }

    /**
     * Gives the questions screen PasswordResetBo and the reset questions.
     */
    @Override
    public void inject(QuestionsScreen questionsScreen) {
        questionsScreenMembersInjector.injectMembers(questionsScreen);
    }

    /**
     * Gives the tab the panel id, PanelBo and PanelHelper.
     */
    @Override
    public void inject(PanelServicesTab panelServicesTab) {
        panelServicesTabMembersInjector.injectMembers(panelServicesTab);
    }

    /**
     * Gives the extended tab only the panel service details.
     */
    @Override
    public void inject(PanelServiceExtendedTab panelServiceDetailsExtendedScreen) {
        panelServiceExtendedTabMembersInjector.injectMembers(panelServiceDetailsExtendedScreen);
    }

    /**
     * Gives the tab the selection listener, service details, PanelBo and panel id.
     */
    @Override
    public void inject(PanelServiceQualifiedTab panelServiceDetailsQualifiedScreen) {
        panelServiceQualifiedTabMembersInjector.injectMembers(panelServiceDetailsQualifiedScreen);
    }

    /**
     * Uses the same four bindings as the qualified tab.
     */
    @Override
    public void inject(PanelServiceSubscribersTab panelServiceDetailsSubscribersScreen) {
        panelServiceSubscribersTabMembersInjector.injectMembers(panelServiceDetailsSubscribersScreen);
    }

    /**
     * Gives the screen PanelBo, PanelHelper, service details and panel id.
     */
    @Override
    public void inject(MobilePanelServiceDetailsScreen panelServiceDetailsScreen) {
        mobilePanelServiceDetailsScreenMembersInjector.injectMembers(panelServiceDetailsScreen);
    }

    /**
     * Gives the pending tab PanelBo, panel id and service details.
     */
    @Override
    public void inject(PanelServicesPendingTab panelServiceDetailsPendingScreen) {
        panelServicesPendingTabMembersInjector.injectMembers(panelServiceDetailsPendingScreen);
    }

    /**
     * Gives the screen the Transaction binding and PanelBo.
     */
    @Override
    public void inject(PanelServicePendingDetailsScreen panelServiceDetailsPendingDetails) {
        panelServicePendingDetailsScreenMembersInjector.injectMembers(panelServiceDetailsPendingDetails);
    }

    /**
     * Gives the screen filters, UserBo, panel id and the apply-filters listener.
     */
    @Override
    public void inject(PanelServiceFilterScreen panelServiceFilterScreen) {
        panelServiceFilterScreenMembersInjector.injectMembers(panelServiceFilterScreen);
    }

    /**
     * Gives the screen only PanelBo.
     */
    @Override
    public void inject(PanelsScreen panelsScreen) {
        panelsScreenMembersInjector.injectMembers(panelsScreen);
    }

    /**
     * Gives the tab the panel id and PanelBo.
     */
    @Override
    public void inject(PanelPeopleTab panelPeopleTab) {
        panelPeopleTabMembersInjector.injectMembers(panelPeopleTab);
    }

    /**
     * Gives the screen PanelBo, PanelHelper, the person and the panel id.
     */
    @Override
    public void inject(MobilePanelPeopleDetailsScreen mobilePanelPersonDetailsScreen) {
        mobilePanelPeopleDetailsScreenMembersInjector.injectMembers(mobilePanelPersonDetailsScreen);
    }

    /**
     * Uses the same bindings as the mobile people details screen.
     */
    @Override
    public void inject(TabletPanelPeopleDetailsScreen mobilePanelPersonDetailsScreen) {
        tabletPanelPeopleDetailsScreenMembersInjector.injectMembers(mobilePanelPersonDetailsScreen);
    }

    /**
     * Gives the tab the person and UserBo.
     */
    @Override
    public void inject(PanelPeopleAboutTab personAboutTab) {
        panelPeopleAboutTabMembersInjector.injectMembers(personAboutTab);
    }

    /**
     * Gives the tab the selection listener, the person, PanelBo and the panel id.
     */
    @Override
    public void inject(PanelPeopleAvailableTab panelPersonAvailableTab) {
        panelPeopleAvailableTabMembersInjector.injectMembers(panelPersonAvailableTab);
    }

    /**
     * Uses the same four bindings as the available tab.
     */
    @Override
    public void inject(PanelPeopleDeliveredTab personDeliveredTab) {
        panelPeopleDeliveredTabMembersInjector.injectMembers(personDeliveredTab);
    }

    /**
     * Gives the tab PanelBo, the panel id and the person.
     */
    @Override
    public void inject(PanelPeoplePendingTab panelPersonPendingTab) {
        panelPeoplePendingTabMembersInjector.injectMembers(panelPersonPendingTab);
    }

    /**
     * Gives the screen the Transaction binding and PanelBo.
     */
    @Override
    public void inject(PanelPeoplePendingDetailsScreen panelPersonPendingDetailsScreen) {
        panelPeoplePendingDetailsScreenMembersInjector.injectMembers(panelPersonPendingDetailsScreen);
    }

    /**
     * Gives the screen the same four bindings as the panel service filter screen.
     */
    @Override
    public void inject(PanelPeopleFilterScreen panelServiceFilterScreen) {
        panelPeopleFilterScreenMembersInjector.injectMembers(panelServiceFilterScreen);
    }

    /**
     * Like the tablet messages screen, this fetches a fresh no-op injector, so nothing is
     * injected.
     */
    @Override
    public void inject(MobileMessagesScreen mobileMessagesScreen) {
        MembersInjectors.<MobileMessagesScreen>noOp().injectMembers(mobileMessagesScreen);
    }

    /**
     * Gives the tablet service details screen the same four bindings as the mobile one.
     */
    @Override
    public void inject(TabletPanelServiceDetailsScreen mobileMessagesScreen) {
        tabletPanelServiceDetailsScreenMembersInjector.injectMembers(mobileMessagesScreen);
    }

    /**
     * Gives the screen PanelBo, PanelHelper, panel id, services, people and the request-or-return
     * flag.
     */
    @Override
    public void inject(PanelSelectServicesScreen panelSelectServicesScreen) {
        panelSelectServicesScreenMembersInjector.injectMembers(panelSelectServicesScreen);
    }

    /**
     * Uses the same six bindings as the select services screen.
     */
    @Override
    public void inject(PanelSelectPeopleScreen panelSelectPeopleScreen) {
        panelSelectPeopleScreenMembersInjector.injectMembers(panelSelectPeopleScreen);
    }

    /**
     * Gives the screen message, MessageBo, PanelBo, the panel check result and the go-back flag.
     */
    @Override
    public void inject(PanelMessagePreProvideInfoScreen panelMessagePreProvideInfoScreen) {
        panelMessagePreProvideInfoScreenMembersInjector.injectMembers(panelMessagePreProvideInfoScreen);
    }

    /**
     * Gives the fragment UserBo, MessageBo, TransactionBo and ConfigurationBo.
     */
    @Override
    public void inject(NavigationFragment navigationFragment) {
        navigationFragmentMembersInjector.injectMembers(navigationFragment);
    }

    /**
     * Gives the screen only ServiceBo.
     */
    @Override
    public void inject(ServicesScreen servicesScreen) {
        servicesScreenMembersInjector.injectMembers(servicesScreen);
    }

    /**
     * Gives the screen PasswordResetBo and PasswordResetHelper.
     */
    @Override
    public void inject(PasswordResetUserScreen passwordResetUserScreen) {
        passwordResetUserScreenMembersInjector.injectMembers(passwordResetUserScreen);
    }

    /**
     * Gives the screen the same two bindings in the opposite order in its injector.
     */
    @Override
    public void inject(PasswordResetOneTimeInit passwordResetOneTimeInit) {
        passwordResetOneTimeInitMembersInjector.injectMembers(passwordResetOneTimeInit);
    }

    /**
     * Gives the screen PasswordResetBo and the helper.
     */
    @Override
    public void inject(PasswordResetOneTimeInput passwordResetOneTimeInput) {
        passwordResetOneTimeInputMembersInjector.injectMembers(passwordResetOneTimeInput);
    }

    /**
     * Gives the final screen only PasswordResetBo.
     */
    @Override
    public void inject(PasswordResetFinalScreen passwordResetFinalScreen) {
        passwordResetFinalScreenMembersInjector.injectMembers(passwordResetFinalScreen);
    }

    /**
     * Gives the chooser its listener, MIME type and file location.
     */
    @Override
    public void inject(FileChooserScreen fileChooserScreen) {
        fileChooserScreenMembersInjector.injectMembers(fileChooserScreen);
    }

    /**
     * Gives the dialog only ConfigurationBo.
     */
    @Override
    public void inject(InputPinDialog inputPinDialog) {
        inputPinDialogMembersInjector.injectMembers(inputPinDialog);
    }

    /**
     * Gives the dialog only ConfigurationBo.
     */
    @Override
    public void inject(SetPinDialog setPinDialog) {
        setPinDialogMembersInjector.injectMembers(setPinDialog);
    }

    /**
     * Gives the dialog only ConfigurationBo.
     */
    @Override
    public void inject(ChangePinDialog changePinDialog) {
        changePinDialogMembersInjector.injectMembers(changePinDialog);
    }

    /**
     * Gives the settings screen only ConfigurationBo.
     */
    @Override
    public void inject(SettingsScreen settingsScreen) {
        settingsScreenMembersInjector.injectMembers(settingsScreen);
    }

    /**
     * Gives the screen the service and ServiceHelper.
     */
    @Override
    public void inject(ServiceInstancesScreen serviceInstancesScreen) {
        serviceInstancesScreenMembersInjector.injectMembers(serviceInstancesScreen);
    }

    /**
     * Gives the screen all eight instance-selection bindings.
     */
    @Override
    public void inject(PanelSelectInstancesScreen panelSelectInstancesScreen) {
        panelSelectInstancesScreenMembersInjector.injectMembers(panelSelectInstancesScreen);
    }

    /**
     * Gives the screen the message and MessageBo.
     */
    @Override
    public void inject(MessagePinScreen messagePinScreen) {
        messagePinScreenMembersInjector.injectMembers(messagePinScreen);
    }

    /**
     * Gives the screen the delegation and UserBo.
     */
    @Override
    public void inject(SettingsDelegationScreen settingsDelegationScreen) {
        settingsDelegationScreenMembersInjector.injectMembers(settingsDelegationScreen);
    }

    /**
     * Gives the dialog items, selected indices, listener, title and configuration.
     */
    @Override
    public void inject(CascadingSingleChoiceDialogFragment cascadingSingleChoiceDialogFragment) {
        cascadingSingleChoiceDialogFragmentMembersInjector.injectMembers(cascadingSingleChoiceDialogFragment);
    }

    /**
     * Gives the dialog its eight bindings, including the organization check and MessageBo.
     */
    @Override
    public void inject(DynamicCascadingSingleChoiceDialogFragment cascadingSingleChoiceDynamicDialogFragment) {
        dynamicCascadingSingleChoiceDialogFragmentMembersInjector.injectMembers(cascadingSingleChoiceDynamicDialogFragment);
    }

    /**
     * Gives the view holder MessageBo.
     */
    @Override
    public void inject(MessageProvideInfoOrganizationViewHolderV7 messageProvideInfoOrganizationViewHolderV7) {
        messageProvideInfoOrganizationViewHolderV7MembersInjector.injectMembers(messageProvideInfoOrganizationViewHolderV7);
    }

    /**
     * Collects the three required dependencies; build() will not return a component until each one
     * has been set.
     */
    public static final class Builder {
        /**
         * Feeds the two ActivityModule bindings: the notification business object and the context.
         */
        private ActivityModule activityModule;
        /**
         * Backs every ScreenModule factory in both initialize methods.
         */
        private ScreenModule screenModule;
        /**
         * Checked in build() before the component is created.
         */
        private ActivityComponent activityComponent;

        /**
         * Private, so a Builder can only be obtained through DaggerScreenComponent.builder().
         */
        private Builder() {
        }

        /**
         * Checks each dependency in a fixed order and reports only the first one missing. For
         * example, a builder given only a ScreenModule fails at the activityModule check, with the
         * ActivityModule canonical class name followed by " must be set".
         */
        public ScreenComponent build() {
            // A null here means screenModule(...) was never called, because the setter itself
            // rejects null.
            if (screenModule == null) {
                throw new IllegalStateException(ScreenModule.class.getCanonicalName() + " must be set");
            }
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            // Required even though the other checks already passed; leaving it unset still throws
            // IllegalStateException.
            if (activityComponent == null) {
                throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
            }
            // Each call builds a new component with its own provider and injector fields, all tied
            // to the modules held by this builder.
            return new DaggerScreenComponent(this);
        }

        /**
         * Rejects null at once through Preconditions.checkNotNull, so build() only ever sees a
         * missing module, never a null one that was set explicitly. It returns the builder so
         * calls can be chained.
         */
        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Null is rejected here in the same way as activityModule; calling the setter again
         * replaces the earlier module.
         */
        public Builder screenModule(ScreenModule screenModule) {
            this.screenModule = Preconditions.checkNotNull(screenModule);
            return this;
        }

        /**
         * Null is rejected the same way, and the setter returns the builder for chaining.
         */
        public Builder activityComponent(ActivityComponent activityComponent) {
            this.activityComponent = Preconditions.checkNotNull(activityComponent);
            return this;
        }
    }
}
