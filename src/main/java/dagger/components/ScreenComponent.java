/*
 * Declares the Dagger component that performs field injection into dialogs, screens, tabs and one
 * view holder. It resolves their dependencies from ActivityModule, ScreenModule and
 * ActivityComponent. Each inject overload becomes a generated method that fills the @Inject
 * members of exactly its declared parameter type, so a caller must pass a reference whose static
 * type matches one of these overloads. Building it requires an ActivityComponent instance. Because
 * ActivityModule has only a constructor taking an AppCompatActivity, the builder must also be
 * given an ActivityModule before build() is called.
 */
package dagger.components;

import com.quanenix.servicestore.core.ui.dialog.DatePickerDialog;
import com.quanenix.servicestore.core.ui.dialog.FileChooserScreen;
import com.quanenix.servicestore.core.ui.dialog.SingleChoiceDialogFragment;
import com.quanenix.servicestore.core.ui.dialog.TimePickerDialog;
import com.quanenix.servicestore.modules.loading.ui.dialog.ChangePinDialog;
import com.quanenix.servicestore.modules.loading.ui.dialog.InputPinDialog;
import com.quanenix.servicestore.modules.loading.ui.dialog.SetPinDialog;
import com.quanenix.servicestore.modules.loading.ui.screen.LoadingScreen;
import com.quanenix.servicestore.modules.loading.ui.screen.LoginScreen;
import com.quanenix.servicestore.modules.message.ui.holder.v7.MessageProvideInfoOrganizationViewHolderV7;
import com.quanenix.servicestore.modules.message.ui.screen.CascadingSingleChoiceDialogFragment;
import com.quanenix.servicestore.modules.message.ui.screen.DynamicCascadingSingleChoiceDialogFragment;
import com.quanenix.servicestore.modules.message.ui.screen.MessageApprovalScreen;
import com.quanenix.servicestore.modules.message.ui.screen.MessageFilterScreen;
import com.quanenix.servicestore.modules.message.ui.screen.MessageNotificationScreen;
import com.quanenix.servicestore.modules.message.ui.screen.MessagePinScreen;
import com.quanenix.servicestore.modules.message.ui.screen.MessagePreProvideInfoScreen;
import com.quanenix.servicestore.modules.message.ui.screen.MessageProvideInfoScreen;
import com.quanenix.servicestore.modules.message.ui.screen.MessageTasksScreen;
import com.quanenix.servicestore.modules.message.ui.screen.MessagesTab;
import com.quanenix.servicestore.modules.message.ui.screen.MobileMessagesScreen;
import com.quanenix.servicestore.modules.message.ui.screen.TabletMessagesScreen;
import com.quanenix.servicestore.modules.navigation.ui.NavigationFragment;
import com.quanenix.servicestore.modules.panel.ui.screen.MobilePanelPeopleDetailsScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.MobilePanelServiceDetailsScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelMessagePreProvideInfoScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelPeopleFilterScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelPeoplePendingDetailsScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelServiceFilterScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelServicePendingDetailsScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelsScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.TabletPanelPeopleDetailsScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.TabletPanelServiceDetailsScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.variants.PanelSelectInstancesScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.variants.PanelSelectPeopleScreen;
import com.quanenix.servicestore.modules.panel.ui.screen.variants.PanelSelectServicesScreen;
import com.quanenix.servicestore.modules.panel.ui.tabs.PanelPeopleAboutTab;
import com.quanenix.servicestore.modules.panel.ui.tabs.PanelPeopleTab;
import com.quanenix.servicestore.modules.panel.ui.tabs.PanelServiceExtendedTab;
import com.quanenix.servicestore.modules.panel.ui.tabs.PanelServicesTab;
import com.quanenix.servicestore.modules.panel.ui.tabs.variants.PanelPeopleAvailableTab;
import com.quanenix.servicestore.modules.panel.ui.tabs.variants.PanelPeopleDeliveredTab;
import com.quanenix.servicestore.modules.panel.ui.tabs.variants.PanelPeoplePendingTab;
import com.quanenix.servicestore.modules.panel.ui.tabs.variants.PanelServiceQualifiedTab;
import com.quanenix.servicestore.modules.panel.ui.tabs.variants.PanelServiceSubscribersTab;
import com.quanenix.servicestore.modules.panel.ui.tabs.variants.PanelServicesPendingTab;
import com.quanenix.servicestore.modules.passwordreset.ui.PasswordResetFinalScreen;
import com.quanenix.servicestore.modules.passwordreset.ui.PasswordResetOneTimeInit;
import com.quanenix.servicestore.modules.passwordreset.ui.PasswordResetOneTimeInput;
import com.quanenix.servicestore.modules.passwordreset.ui.PasswordResetUserScreen;
import com.quanenix.servicestore.modules.passwordreset.ui.QuestionsScreen;
import com.quanenix.servicestore.modules.service.ui.DescriptionScreen;
import com.quanenix.servicestore.modules.service.ui.ImageGalleryScreen;
import com.quanenix.servicestore.modules.service.ui.ImageScreen;
import com.quanenix.servicestore.modules.service.ui.ServiceDetailsScreen;
import com.quanenix.servicestore.modules.service.ui.ServiceFilterScreen;
import com.quanenix.servicestore.modules.service.ui.ServiceInstancesScreen;
import com.quanenix.servicestore.modules.service.ui.ServiceRatingsScreen;
import com.quanenix.servicestore.modules.service.ui.ServicesScreen;
import com.quanenix.servicestore.modules.service.ui.ServicesTab;
import com.quanenix.servicestore.modules.settings.SettingsDelegationScreen;
import com.quanenix.servicestore.modules.settings.ui.screen.SettingsScreen;
import com.quanenix.servicestore.modules.transaction.ui.screen.TransactionDetailsScreen;
import com.quanenix.servicestore.modules.transaction.ui.screen.TransactionFilterScreen;
import com.quanenix.servicestore.modules.transaction.ui.screen.TransactionsTab;

import dagger.Component;
import dagger.modules.ActivityModule;
import dagger.modules.ScreenModule;

/**
 * A component dependency exposes only its provision methods, and ActivityComponent declares none
 * beyond inject. ActivityModule is therefore installed here again so that AppCompatActivity and
 * AbsNotificationBo can still be supplied to these targets.
 */
@Component(dependencies = ActivityComponent.class,
           modules = { ActivityModule.class, ScreenModule.class })
public interface ScreenComponent {

    //Dialogs
    void inject(DatePickerDialog fragment);

    // It sits with the dialogs under its own name, but where a method sits in this interface does
    // not change the generated code; only the parameter type matters.
    void inject(FileChooserScreen fragment);

    // Dagger fills only the members of SingleChoiceDialogFragment and its supertypes, so a
    // subclass instance passed through this overload keeps its own @Inject fields null.
    void inject(SingleChoiceDialogFragment singleChoiceDialogFragment);

    void inject(TimePickerDialog fragment);

    // Each PIN dialog needs its own overload because members injection is keyed on the exact
    // declared type, not on any shared base class.
    void inject(ChangePinDialog fragment);

    void inject(InputPinDialog fragment);

    void inject(SetPinDialog fragment);

    //Screens
    void inject(LoadingScreen loadingScreen);

    void inject(LoginScreen loginScreen);

    // A target does not have to be a fragment: any class with @Inject members can be listed, as
    // this view holder is.
    void inject(MessageProvideInfoOrganizationViewHolderV7 viewHolder);

    // Java overload resolution picks the most specific matching parameter type at compile time, so
    // a reference typed as this class reaches this method rather than the
    // SingleChoiceDialogFragment one.
    void inject(CascadingSingleChoiceDialogFragment singleChoiceDialogFragment);

    // The parameter name differs from the type; only the type decides which generated injector
    // runs.
    void inject(DynamicCascadingSingleChoiceDialogFragment chooseDynamicEventScreen);

    void inject(MessageApprovalScreen messageApprovalScreen);

    void inject(MessageFilterScreen fragment);

    void inject(MessageNotificationScreen screen);

    void inject(MessagePinScreen screen);

    void inject(MessagePreProvideInfoScreen messagePreProvideInfoScreen);

    void inject(MessageProvideInfoScreen messageProvideInfoScreen);

    void inject(MessageTasksScreen screen);

    void inject(MessagesTab messagesTab);

    // Mobile and tablet variants are separate targets, so the @Inject fields of each are filled by
    // its own generated injector.
    void inject(MobileMessagesScreen mobileMessagesScreen);

    void inject(TabletMessagesScreen tabletMessagesScreen);

    void inject(NavigationFragment navigationFragment);

    void inject(MobilePanelPeopleDetailsScreen mobilePanelPeopleDetailsScreen);

    void inject(MobilePanelServiceDetailsScreen mobilePanelServiceDetailsScreen);

    void inject(PanelMessagePreProvideInfoScreen panelMessagePreProvideInfoScreen);

    void inject(PanelPeopleFilterScreen panelPeopleFilterScreen);

    void inject(PanelPeoplePendingDetailsScreen panelPeoplePendingDetailsScreen);

    void inject(PanelServiceFilterScreen panelServiceFilterScreen);

    void inject(PanelServicePendingDetailsScreen panelServicePendingDetailsScreen);

    void inject(PanelsScreen panelsScreen);

    void inject(TabletPanelPeopleDetailsScreen tabletPanelPeopleDetailsScreen);

    void inject(TabletPanelServiceDetailsScreen tabletPanelServiceDetailsScreen);

    // The variant screens and tabs are listed one by one for the same reason. A new variant class
    // without an overload here either falls back to the closest supertype overload, leaving its
    // own fields unset, or fails to compile if no overload applies.
    void inject(PanelSelectInstancesScreen fragment);

    void inject(PanelSelectPeopleScreen panelSelectPeopleScreen);

    void inject(PanelSelectServicesScreen fragment);

    void inject(PanelPeopleAboutTab panelPeopleAboutTab);

    void inject(PanelPeopleTab panelPeopleTab);

    void inject(PanelServiceExtendedTab panelServiceExtendedTab);

    void inject(PanelServicesTab panelServicesTab);

    void inject(PanelPeopleAvailableTab panelPeopleAvailableTab);

    void inject(PanelPeopleDeliveredTab panelPeopleDeliveredTab);

    void inject(PanelPeoplePendingTab panelPeoplePendingTab);

    void inject(PanelServiceQualifiedTab panelServiceQualifiedTab);

    void inject(PanelServiceSubscribersTab panelServiceSubscribersTab);

    void inject(PanelServicesPendingTab panelServicesPendingTab);

    // The component has no scope annotation, so ActivityModule's unscoped @Provides methods run
    // again for every field they fill, including in these password-reset targets.
    void inject(PasswordResetFinalScreen passwordResetFinalScreen);

    void inject(PasswordResetOneTimeInit passwordResetOneTimeInit);

    void inject(PasswordResetOneTimeInput passwordResetOneTimeInput);

    void inject(PasswordResetUserScreen passwordResetUserScreen);

    void inject(QuestionsScreen questionsScreen);

    void inject(DescriptionScreen descriptionScreen);

    void inject(ImageGalleryScreen imageGalleryScreen);

    void inject(ImageScreen imageScreen);

    // Each service screen below gets its own overload even if the screens share a base class, so
    // fields declared on a concrete screen are still filled.
    void inject(ServiceDetailsScreen serviceDetailsScreen);

    void inject(ServiceFilterScreen serviceFilterScreen);

    void inject(ServiceInstancesScreen serviceInstancesScreen);

    void inject(ServiceRatingsScreen serviceRatingsScreen);

    void inject(ServicesScreen servicesScreen);

    void inject(ServicesTab servicesTab);

    // SettingsDelegationScreen is imported from the settings package rather than its ui.screen
    // subpackage; the fully qualified type must match the class the caller passes.
    void inject(SettingsDelegationScreen settingsDelegationScreen);

    void inject(SettingsScreen settingsScreen);

    void inject(TransactionDetailsScreen transactionDetailsScreen);

    void inject(TransactionFilterScreen transactionFilterScreen);

    // A new injectable screen needs an overload here, and that screen must call inject before it
    // reads its @Inject fields, which stay null until then.
    void inject(TransactionsTab transactionsTab);

}
