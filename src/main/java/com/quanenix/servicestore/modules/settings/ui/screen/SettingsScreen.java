/*
 * Builds and drives a settings list. setContent fills the adapter with rows for the language, the
 * PIN toggle, PIN change, an optional delegation entry, the server URL, the app version and a
 * privacy link, and records the positions of the first three. Clicks are routed by position. The
 * PIN toggle either clears the stored PIN at once or asks for one through ACTION_PIN_SET and
 * updates both PIN rows from the handler. Other rows open a custom URL screen or request their
 * action. A BaseMessageReceiver, created in onCreate and forwarded the pause, resume and destroy
 * callbacks, listens for the language-set-complete broadcast and rewrites the language row's
 * value.
 */
package com.quanenix.servicestore.modules.settings.ui.screen;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.BaseMessageReceiver;
import com.quanenix.servicestore.core.app.PinHandler;
import com.quanenix.servicestore.core.ui.DividerItemDecoration;
import com.quanenix.servicestore.core.ui.screen.BaseListScreen;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.modules.loading.bean.Delegation;
import com.quanenix.servicestore.modules.loading.bean.MobileSecurity;
import com.quanenix.servicestore.modules.loading.bean.base.UserBase;
import com.quanenix.servicestore.modules.loading.bo.ConfigurationBo;
import com.quanenix.servicestore.modules.loading.utils.VersioningUtils;
import com.quanenix.servicestore.modules.localization.bo.TextBo;
import com.quanenix.servicestore.modules.settings.bean.SettingListItem;
import com.quanenix.servicestore.modules.settings.ui.adapter.SettingsAdapter;
import com.quanenix.servicestore.modules.settings.ui.holder.SettingsViewHolder;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SettingsScreen
        extends BaseListScreen<SettingsAdapter, SettingsViewHolder, SettingListItem>
        implements BaseMessageReceiver.MessageHandler, InjectedScreen
{
    /**
     * Filled by SettingsScreen_MembersInjector when inject runs, and read both while building the
     * rows and inside the PIN click handlers.
     */
    @Inject
    protected ConfigurationBo mConfigurationBo;

    /**
     * Positions of the three rows that clicks and messages look up again. The PIN indexes start at
     * -1, which matches no adapter position, so before setContent runs no click reaches the PIN
     * branches. With the rows built in order they become 0, 1 and 2.
     */
    private int mLanguageIndex, mPinEnabledIndex = -1, mPinInputIndex = -1;
    private BaseMessageReceiver mMessageReceiver;

    @Override
    protected int getViewResource()
    {
        return R.layout.screen_settings;
    }


    @Override
    protected void setContent()
    {
        MobileSecurity mobileSecurity = DataManager.getInstance().getMobileSecurity();

        // PIN available
        UserBase user = DataManager.getInstance().getUser();
        // A PIN can only be offered when the user chose remember-me and the security settings
        // allow remember-me. If either is false, the toggle row below is disabled.
        boolean pinAvailable = user.isRememberMe() && mobileSecurity.isRememberMeEnabled();
        boolean pinEnforced = mobileSecurity.isPinEnforced();

        List<SettingListItem> settings = new ArrayList<>();

        mLanguageIndex = settings.size();
        SettingListItem languageSetting = new SettingListItem();
        languageSetting.setAction("action.com.quanenix.servicestore.language.set");
        languageSetting.setSettingName(R.string.str_language);
        // The language number from TextBo is used directly as an index into the language_names
        // array, the same array handleMessage reads when the language changes.
        languageSetting.setSettingValue(getResources().getStringArray(R.array.language_names)[TextBo
                .getInstance()
                .getLanguage()]);
        languageSetting.setIcon(R.drawable.ic_nav_language);
        settings.add(languageSetting);

        // Each index is taken as settings.size() just before its add, so it stays right for rows
        // added later, such as the conditional delegation row.
        mPinEnabledIndex = settings.size();
        SettingListItem pinSetting = new SettingListItem();
        pinSetting.setAction("ACTION_PIN_ENABLE");
        pinSetting.setSettingName(R.string.str_security_pin);
        pinSetting.setIcon(R.drawable.ic_nav_enable_pin);
        pinSetting.setCheckable(true);
        // The toggle shows whether a PIN is stored right now, not whether one may be set.
        pinSetting.setChecked(this.mConfigurationBo.isSecurityPinSet());
        // Enabled only when pinAvailable is true and pinEnforced is false. For example, available
        // and enforced gives a disabled but possibly checked toggle, and unavailable always gives
        // a disabled one.
        if (pinAvailable)
        {
            // If pin enforced setting is disabled, because we can't unset the pin
            pinSetting.setEnabled(!pinEnforced);
        }
        else
        {
            // If remember me is not enabled, we can't set a PIN
            pinSetting.setEnabled(false);
        }
        settings.add(pinSetting);

        mPinInputIndex = settings.size();
        SettingListItem pinInputSetting = new SettingListItem();
        pinInputSetting.setAction("ACTION_PIN_CHANGE");
        pinInputSetting.setSettingName(R.string.str_change_pin);
        pinInputSetting.setIcon(R.drawable.ic_nav_pin);
        // Read back from the list so the change-PIN row is usable only while the toggle row is
        // checked.
        pinInputSetting.setEnabled(settings.get(mPinEnabledIndex).isChecked());
        settings.add(pinInputSetting);

        // The delegation row exists only when the server level is at least 5 and the user has a
        // delegation. It then sits at position 3 and pushes the URL row to 4.
        if (VersioningUtils.getServerLevel() >= 5)
        {
            // delegations
            Delegation delegation = user.getDelegation();

            if (delegation != null)
            {
                SettingListItem myAccountSetting = new SettingListItem();
                myAccountSetting.setSettingName(R.string.str_delegation);
                myAccountSetting.setAction("ACTION_GET_DELEGATION");
                myAccountSetting.setIcon(R.drawable.ic_nav_delegation);
                settings.add(myAccountSetting);
            }
        }

        SettingListItem urlSetting = new SettingListItem();
        urlSetting.setSettingName(R.string.str_config_server_url);
        urlSetting.setSettingValue(DataManager.getInstance()
                                              .getConfiguration()
                                              .getFullURL());
        urlSetting.setIcon(R.drawable.ic_nav_world);
        // Disabled rows are dropped by the isEnabled check at the top of onItemClick, so the URL
        // and version rows only display values.
        urlSetting.setEnabled(false);
        settings.add(urlSetting);

        SettingListItem versionSetting = new SettingListItem();
        versionSetting.setSettingName(R.string.app_name);
        versionSetting.setSettingValue(Globals.getVersionName(getActivity()));
        versionSetting.setIcon(R.drawable.ic_nav_store);
        versionSetting.setEnabled(false);
        settings.add(versionSetting);

        SettingListItem privacySetting = new SettingListItem();
        privacySetting.setAction("ACTION_PRIVACY");
        privacySetting.setSettingName(R.string.str_privacy_policy);
        privacySetting.setIcon(R.drawable.ic_privacy);
        privacySetting.setEnabled(true);
        settings.add(privacySetting);

        // The whole list is replaced and fully refreshed, so every row reflects the state read
        // above.
        this.getAdapter()
            .setContentList(settings);
        this.getAdapter()
            .notifyDataSetChanged();

    }


    @Override
    protected void onItemClick(SettingListItem navigationListItem, int position)
    {
        // Disabled rows, including PIN rows switched off in setContent, ignore clicks entirely.
        if (!navigationListItem.isEnabled())
        {
            return;

        }

        if (position == mPinEnabledIndex)
        {
            if (!navigationListItem.isCheckable())
            {
                return;

            }

            SettingsAdapter adapter = this.getAdapter();
            List<SettingListItem> items = adapter.getContentList();

            final SettingListItem pinEnableListItem = navigationListItem;
            final SettingListItem pinInputListItem = items.get(mPinInputIndex);

            // A checked toggle means a PIN is stored, so this click removes it without any prompt.
            // The change-PIN row is disabled together with it.
            if (pinEnableListItem.isChecked())
            {
                // UNSETTING PIN

                // Clear PIN
                this.mConfigurationBo.clearSecurityPin();

                // Uncheck pin enable
                pinEnableListItem.setChecked(false);

                // Disable pin input bean
                pinInputListItem.setEnabled(false);

                // And refresh the adapter
                adapter.notifyContentItemChanged(mPinEnabledIndex);
                adapter.notifyContentItemChanged(mPinInputIndex);
            } else
            {
                // SETTING PIN

                // Prompt PIN
                Bundle pinBundle = new Bundle();
                // The handler touches the rows only when result is true. A cancelled or failed
                // prompt leaves the toggle unchecked and the change-PIN row disabled.
                pinBundle.putSerializable("ARG_PIN_HANDLER",
                                          (PinHandler) result ->
                                          {
                                              if (result)
                                              {
                                                  // Check the pin enable toggle
                                                  pinEnableListItem.setChecked(true);

                                                  // Enable input bean
                                                  pinInputListItem.setEnabled(true);

                                                  // And refresh the adapter
                                                  adapter.notifyContentItemChanged(mPinEnabledIndex);
                                                  adapter.notifyContentItemChanged(mPinInputIndex);
                                              }
                                          });
                Globals.requestAction("ACTION_PIN_SET", pinBundle);
            }
        } else if (position == mPinInputIndex)
        {
            // Once the change dialog closes, both PIN rows follow the stored PIN, which Remove
            // PIN clears.
            Bundle pinBundle = new Bundle();
            // The result flag is ignored here, and the stored PIN state is read again instead.
            pinBundle.putSerializable("ARG_PIN_HANDLER", (PinHandler) result ->
            {
                boolean pinSet = this.mConfigurationBo.isSecurityPinSet();
                SettingsAdapter adapter = this.getAdapter();
                adapter.getContentList().get(mPinEnabledIndex).setChecked(pinSet);
                adapter.getContentList().get(mPinInputIndex).setEnabled(pinSet);
                adapter.notifyContentItemChanged(mPinEnabledIndex);
                adapter.notifyContentItemChanged(mPinInputIndex);
            });
            Globals.requestAction(navigationListItem.getAction(), pinBundle);
        } else
        {
            // A custom URL takes precedence over the action. A row with neither does nothing when
            // clicked.
            Bundle bundle = navigationListItem.getBundle();
            String url = navigationListItem.getCustomUrl();
            if (url != null)
            {
                Globals.requestScreen(url, bundle);
            } else
            {
                String action = navigationListItem.getAction();
                if (action != null)
                {
                    Globals.requestAction(action, bundle);
                }
            }
        }
    }


    /**
     * Dividers are attached before setContent so the first layout of the rows already includes
     * them.
     */
    @Override
    public void onInitView(View view, @Nullable Bundle savedInstanceState)
    {
        super.onInitView(view, savedInstanceState);
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(
                getActivity());
        getRecyclerView().addItemDecoration(itemDecoration);

        setContent();
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The receiver is created here and released in onDestroy, so the pause and resume
        // forwarding relies on onCreate having run first.
        mMessageReceiver = new BaseMessageReceiver(this);
    }


    ///////////////////////////////////////////////////////////////////////////
    // DI
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void inject(ScreenComponent screenComponent)
    {
        screenComponent.inject(this);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Message Handler Methods
    ///////////////////////////////////////////////////////////////////////////


    @Override
    public void onPause()
    {
        super.onPause();
        mMessageReceiver.onPause();
    }


    @Override
    public void onResume()
    {
        super.onResume();
        mMessageReceiver.onResume();
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        mMessageReceiver.onDestroy();
        // Cleared after destroy so the receiver is not kept by this screen.
        mMessageReceiver = null;
    }


    /**
     * Only the language-set-complete broadcast is delivered to handleMessage.
     */
    @Override
    public IntentFilter getEventFilter()
    {
        return new IntentFilter("action.com.quanenix.servicestore.language.set.complete");
    }


    @Override
    public void handleMessage(@NonNull Intent intent, @NonNull Bundle arguments)
    {
        switch (intent.getAction())
        {
            case "action.com.quanenix.servicestore.language.set.complete":

                // The new language index comes under ARG_INT and falls back to 0 when absent. It
                // indexes the same language_names array used in setContent.
                int index = arguments.getInt("ARG_INT", 0);

                SettingsAdapter adapter = this.getAdapter();
                List<SettingListItem> items = adapter.getContentList();
                // The label is updated in place on the adapter's item before onBind is called.
                SettingListItem item = items.get(mLanguageIndex);
                item.setSettingValue(getResources().getStringArray(R.array.language_names)[index]);

                onBind();
                break;
        }
    }


    @Override
    public boolean isDestroyable()
    {
        return false;
    }


    @Override
    public boolean canRemoveDuplicateMessages()
    {
        return false;
    }
}
