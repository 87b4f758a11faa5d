/*
 * Startup screen that shows the store logo and then either loads server settings followed by the
 * user step, or goes straight to the user step, which logs a remembered user in, possibly after
 * asking for a PIN. onCreate sets the loading type from the injected LoadingParams: the user flag
 * always, and the config flag when a configuration was passed. onBind dispatches on those flags.
 * Once settings load, continueToLoadProfile clears the config flag and calls onBind again to run
 * the user step. Failures end in handleError, which opens the login screen with the current
 * configuration and user when the device is online.
 */
package com.quanenix.servicestore.modules.loading.ui.screen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.ui.ResProgressBar;
import com.quanenix.servicestore.core.app.BaseScreen;
import com.quanenix.servicestore.core.app.PinHandler;
import com.quanenix.servicestore.core.utils.BitUtils;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.listeners.OnCloseListener;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.data.RequestManager;
import com.quanenix.servicestore.modules.loading.bean.Branding;
import com.quanenix.servicestore.modules.loading.bean.Configuration;
import com.quanenix.servicestore.modules.loading.bean.LoadingParams;
import com.quanenix.servicestore.modules.loading.bean.MobileSecurity;
import com.quanenix.servicestore.modules.loading.bean.base.UserBase;
import com.quanenix.servicestore.modules.loading.bo.ConfigurationBo;
import com.quanenix.servicestore.modules.loading.bo.UserBo;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import javax.inject.Inject;
import javax.inject.Named;

public class LoadingScreen extends BaseScreen implements OnCloseListener, InjectedScreen {
    /**
     * Flag values combined through BitUtils into mLoadingType; the config step runs before the
     * user step.
     */
    private static final int LOADING_TYPE_CONFIG = 1;
    private static final int LOADING_TYPE_USER = 2;
    private int mLoadingType;

    @Inject
    protected ConfigurationBo mConfigurationBo;
    @Inject
    protected UserBo mUserBo;
    @Inject
    @Named("SCREEN_ARG_LOADING_PARAMS")
    LoadingParams mLoadingParams;
    @Inject
    @Named("SCREEN_ARG_AUTO_LOAD")
    boolean mAutoLoad;

    @BindView(R.id.niv_loading)
    NetworkImageView mNetworkImageView;
    @BindView(R.id.pb_loading)
    protected ResProgressBar mProgressBar;

    private Configuration mConfiguration;
    private UserBase mUser;

    /**
     * The user flag set in onCreate makes this return the USER style.
     */
    @Override
    protected BrandingBo.ResStyle getScreenStyle() {
        return BitUtils.isSet(mLoadingType, LOADING_TYPE_USER) ? BrandingBo.ResStyle.USER : BrandingBo.ResStyle.RES;
    }

    @Override
    public void inject(ScreenComponent screenComponent) {
        screenComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The configuration to load may be null; the user is the one to log in.
        mConfiguration = mLoadingParams.getConfiguration();
        mUser = mLoadingParams.getCurrentUser();

        // With a configuration both flags are set, so onBind loads settings first. Without one
        // only the user flag is set, and onBind goes straight to the login step.
        mLoadingType = LOADING_TYPE_USER;

        if (mConfiguration != null) {
            mLoadingType = BitUtils.set(mLoadingType, LOADING_TYPE_CONFIG);
        }
    }

    @Override
    protected int getViewResource() {
        return R.layout.screen_loading;
    }

    @Override
    public void onInitView(View view, @Nullable Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);

        mNetworkImageView.setDefaultImageResId(R.drawable.logo_service_store);

        // Loading starts as soon as the views are bound.
        onBind();
    }

    @Override
    public void onBind() {
        // The branding is switched to this screen's style, but the logo is always taken from the
        // RES branding.
        BrandingBo.getInstance().setCurrentBranding(getScreenStyle());

        Branding branding = BrandingBo.getInstance().getBranding(BrandingBo.ResStyle.RES);

        RequestManager.getInstance().loadBranding(branding.getStoreLogoId(), mNetworkImageView);

        // Config takes precedence; the user branch runs only after continueToLoadProfile has
        // cleared the config flag.
        if (BitUtils.isSet(mLoadingType, LOADING_TYPE_CONFIG)) {
            loadConfiguration(false);
        } else if (BitUtils.isSet(mLoadingType, LOADING_TYPE_USER)) {
            MobileSecurity mobileSecurity = DataManager.getInstance().getMobileSecurity();
            UserBase oldUser = mUserBo.getUser();

            // A PIN is asked here only when the incoming user wants to be remembered, the server
            // allows remember-me and a PIN is stored.
            if (mUser.isRememberMe() && mobileSecurity.isRememberMeEnabled() && mConfigurationBo.isSecurityPinSet()) {
                UserBase newUser = mUser;

                // If there is no stored user, or the username matches ignoring case, the stored
                // PIN applies. A different user makes that PIN obsolete, so it is cleared and the
                // login proceeds without one.
                if (oldUser == null || newUser.getLoginUsername().equalsIgnoreCase(oldUser.getLoginUsername())) {
                    requestPin(false);
                } else {
                    mConfigurationBo.clearSecurityPin();
                    doLogin();
                }
            } else if (oldUser != null && oldUser.isRememberMe() && mConfigurationBo.isSecurityPinSet()) {
                // Reached when the incoming user does not qualify but the stored user was
                // remembered with a PIN. The PIN is asked once and cleared only after a correct
                // entry.
                requestPin(true);
            } else {
                doLogin();
            }
        }
    }

    private void requestPin(final boolean clearAfterInput) {
        Bundle bundle = new Bundle();
        // The handler travels in the bundle as a Serializable. true continues the login; false
        // drops the password and opens the login screen with the same configuration.
        bundle.putSerializable("ARG_PIN_HANDLER", (PinHandler) (result) -> {
            if (result) {
                if (clearAfterInput) {
                    mConfigurationBo.clearSecurityPin();
                }
                doLogin();
            } else {
                mUser.setPassword(null);
                showLoginScreen(new LoadingParams(mConfiguration, mUser));
            }
        });

        // The PIN prompt is requested through a global action; its result comes back later through
        // the handler.
        Globals.requestAction("ACTION_PIN_INPUT", bundle);
    }

    private void showLoginScreen(final LoadingParams params) {
        // Writes into this screen's own arguments, so the login parameters and the from-loading
        // flag are added to whatever they already hold.
        Bundle bundle = getArguments();
        bundle.putSerializable("SCREEN_ARG_LOGIN_PARAMS", params);
        bundle.putSerializable("SCREEN_ARG_LOGIN_FROM_LOADING", true);

        Globals.requestFirstScreen("navigation.com.quanenix.servicestore.login", bundle);
    }

    private void doLogin() {
        mUserBo.doLogin(mUser, new RequestHandler<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // On success the completed login is announced as a global action; this screen does
                // not navigate by itself.
                Globals.requestAction("action.com.quanenix.servicestore.login.complete");
            }

            @Override
            public void onError(VolleyError error) {
                handleError();
            }
        });
    }

    private void handleError() {
        // When offline, the error is ignored and the screen stays as it is.
        if (Globals.isOnline()) {
            showLoginScreen(new LoadingParams(mConfiguration, mUser));
        }
    }

    /**
     * Needs mConfiguration to be non-null, which holds because onBind calls this only while the
     * config flag is set. skipAutoDiscovery true is used for the second pass, after a DNS lookup
     * has replaced the configuration.
     */
    private void loadConfiguration(final boolean skipAutoDiscovery) {
        String domain = mConfiguration.getAutoDiscoverDomain();
        // Auto-discovery is tried only for a remembered user and a configuration with a non-empty
        // discovery domain.
        boolean tryAutoDiscovery = mUser != null && mUser.isRememberMe()
                && !TextUtils.isEmpty(mConfiguration.getAutoDiscoverDomain());

        if (!skipAutoDiscovery && tryAutoDiscovery) {
            mConfigurationBo.searchDnsEntry(domain, new RequestHandler<String>() {
                @Override
                public void onSuccess(String newServerUrl) {
                    if (!TextUtils.isEmpty(newServerUrl)) {
                        boolean secure = !newServerUrl.startsWith("http://");
                        final String baseUrl = Globals.sanitizeServerUrl(newServerUrl);
                        // The discovered server replaces the configuration and keeps the domain.
                        // The recursive call with skip set to true then loads settings from that
                        // server instead of looking it up again.
                        mConfiguration = new Configuration();
                        mConfiguration.setBaseURL(baseUrl);
                        mConfiguration.setSecure(secure);
                        mConfiguration.setAutoDiscoverDomain(domain);

                        loadConfiguration(true);
                    } else {
                        handleError();
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    handleError();
                }
            });
        } else {
            RequestHandler<Void> requestHandler = new RequestHandler<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    MobileSecurity mobileSecurity = DataManager.getInstance().getMobileSecurity();

                    // Order matters here. With auto-load, an enforced PIN and no stored PIN, a
                    // remembered user is sent to login with no user at all. Otherwise, if the
                    // server disables remember-me, the stored PIN and the password are dropped
                    // before login. In any other case loading moves on to the profile.
                    if (mAutoLoad && mobileSecurity.isPinEnforced() && mUser.isRememberMe() && !mConfigurationBo.isSecurityPinSet()) {
                        showLoginScreen(new LoadingParams(mConfiguration, null));
                    } else if (mAutoLoad && !mobileSecurity.isRememberMeEnabled()) {
                        mConfigurationBo.clearSecurityPin();
                        mUser.setPassword(null);
                        showLoginScreen(new LoadingParams(mConfiguration, mUser));
                    } else continueToLoadProfile();
                }

                @Override
                public void onError(VolleyError error) {
                    handleError();
                }
            };

            mConfigurationBo.loadServerSettings(mConfiguration, requestHandler);
        }
    }

    private void continueToLoadProfile() {
        // Clearing the config flag leaves only the user flag, so the repeated onBind runs the
        // login branch.
        mLoadingType = BitUtils.clear(mLoadingType, LOADING_TYPE_CONFIG);

        onBind();
    }

    /**
     * A null next screen means the screen closes with nowhere to go: the error path runs and true
     * is returned. Otherwise the pending loads of both business objects are cancelled and false is
     * returned.
     */
    @Override
    public boolean onClose(String nextScreen, Bundle bundle) {
        boolean lastScreen;
        if (nextScreen == null) {
            handleError();
            lastScreen = true;
        } else {
            mUserBo.cancelLoading();
            mConfigurationBo.cancelLoading();
            lastScreen = false;
        }

        return lastScreen;
    }
}
