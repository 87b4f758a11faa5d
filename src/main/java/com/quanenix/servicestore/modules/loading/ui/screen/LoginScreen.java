/*
 * Shows the login form and keeps its server configuration in step with what the user types. The
 * server URL comes from the user, from the stored configuration, or from a DNS lookup on the
 * domain of an email-style username. loadConfiguration asks ConfigurationBo to load settings for
 * that server. Its callbacks re-run validateFields and onBind, so the login button's state and the
 * branding follow the result. doLogin navigates to the loading screen only once DataManager holds
 * both a configuration and branding and no load is in progress. If a load first has to start,
 * doLogin runs again when that load succeeds.
 */
package com.quanenix.servicestore.modules.loading.ui.screen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.ui.ResView;
import com.quanenix.servicestore.core.app.BaseScreen;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;
import com.quanenix.servicestore.core.utils.EmailAddress;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.listeners.OnCloseListener;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.data.RequestManager;
import com.quanenix.servicestore.modules.loading.bean.Branding;
import com.quanenix.servicestore.modules.loading.bean.Configuration;
import com.quanenix.servicestore.modules.loading.bean.LoadingParams;
import com.quanenix.servicestore.modules.loading.bean.ResetSettings;
import com.quanenix.servicestore.modules.loading.bean.base.UserBase;
import com.quanenix.servicestore.modules.loading.bo.ConfigurationBo;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import javax.inject.Inject;
import javax.inject.Named;

public class LoginScreen extends BaseScreen implements OnCloseListener, InjectedScreen {

    @Inject
    protected ConfigurationBo mConfigurationBo;

    @Inject
    @Named("SCREEN_ARG_LOGIN_PARAMS")
    protected LoadingParams mLoadingParams;

    /**
     * When true, the stored credentials are always prefilled and the startup server discovery at
     * the end of onInitView is skipped.
     */
    @Inject
    @Named("SCREEN_ARG_LOGIN_FROM_LOADING")
    boolean mFromLoading = false;

    @BindView(R.id.fll_username)
    protected FloatingLabelLayout mUsername;

    /**
     * These three EditText fields are taken from their FloatingLabelLayout wrappers in onInitView
     * and stay null until then.
     */
    private EditText mEtUsername;

    @BindView(R.id.fll_password)
    protected FloatingLabelLayout mPassword;

    private EditText mEtPassword;

    @BindView(R.id.fll_server)
    protected FloatingLabelLayout mServer;

    private EditText mEtServer;

    @BindView(R.id.btn_login)
    protected Button mBtLogin;

    @BindView(R.id.cb_remember_me)
    protected CheckBox mCbRememberMe;

    @BindView(R.id.tv_remember_me)
    protected TextView mTvRememberMe;

    @BindView(R.id.cb_ssl)
    protected CheckBox mCbSSL;

    @BindView(R.id.tv_ssl)
    protected TextView mTvSsl;

    @BindView(R.id.niv_logo)
    protected NetworkImageView mNetworkImageView;

    @BindView(R.id.btn_reset_password)
    protected Button mResetPassword;

    @BindView(R.id.tv_privacy)
    protected TextView mPrivacy;

    @BindView(R.id.tv_version)
    protected TextView mVersion;

    private UserBase mUser;

    private Configuration mConfiguration;

    /**
     * Counts how many scheme adjustments are running in the server text watcher. While it is above
     * zero, the SSL checkbox listener skips loadServerSettings, so a checkbox change caused by
     * typing does not start a second load.
     */
    private int hasServerInput = 0;

    /**
     * True from the start of a configuration request until its success or error callback. It
     * blocks navigation in doLogin and makes onClose cancel the request.
     */
    private boolean mLoadingConfiguration = false;

    /**
     * Set to false while loadConfiguration writes the sanitized URL back, so the scheme watcher
     * does not flip the SSL checkbox in response.
     */
    private boolean serverTextChangeEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // When no configuration is passed in, the default one is marked secure, so the SSL box
        // starts checked.
        mConfiguration = mLoadingParams.getConfiguration();
        if (mConfiguration == null) {
            mConfiguration = new Configuration();
            mConfiguration.setSecure(true);
        }

        mUser = mLoadingParams.getCurrentUser();
        if (mUser == null) mUser = new UserBase();

        // A non-empty login username replaces the display username, so the form is prefilled with
        // what was typed at the last login.
        if (!TextUtils.isEmpty(mUser.getLoginUsername()))
            mUser.setUsername(mUser.getLoginUsername());
    }

    @Override
    public void inject(ScreenComponent screenComponent) {
        screenComponent.inject(this);
    }

    @Override
    protected int getViewResource() {
        return R.layout.screen_login;
    }

    @Override
    protected BrandingBo.ResStyle getScreenStyle() {
        return BrandingBo.ResStyle.USER;
    }

    @Override
    public void onInitView(View view, @Nullable Bundle savedInstanceState) {

        boolean haveServer = (mConfiguration != null) &&  !TextUtils.isEmpty(mConfiguration.getBaseURL());

        // The server field is hidden only when DataManager says not to show it and no base URL is
        // known.
        if (!DataManager.getInstance().isShowServer() &&  !haveServer) setShowServer(false);

        mEtUsername = mUsername.getEditText();
        mEtPassword = mPassword.getEditText();
        mEtServer = mServer.getEditText();

        //Disable suggestions for the password field
        mEtPassword.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        //Switch the keyboard to resize mode on the first touch
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            // Only the first touch on any of the three fields changes the soft input mode,
            // dropping "always hidden" and keeping resize. The listener then removes itself from
            // all three fields. Returning false lets the touch still reach the field.
            @Override
            public boolean onTouch(final View v, final MotionEvent e) {

                getActivity().getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                mEtUsername.setOnTouchListener(null);
                mEtPassword.setOnTouchListener(null);
                mEtServer.setOnTouchListener(null);

                return false;
            }
        };

        mEtUsername.setOnTouchListener(touchListener);
        mEtPassword.setOnTouchListener(touchListener);
        mEtServer.setOnTouchListener(touchListener);

        mTvSsl.setText(R.string.str_config_use_ssl);
        mTvRememberMe.setText(R.string.str_remember_me);
        mBtLogin.setText(R.string.str_login);

        mServer.setText(mConfiguration.getBaseURL());
        mCbSSL.setChecked(mConfiguration.isSecure());

        // After a remember-me login, or when coming from the loading screen, the stored username
        // and password are prefilled.
        if (mUser.isRememberMe() || mFromLoading) {
            mUsername.setText(mUser.getUsername());
            mPassword.setText(mUser.getPassword());
        }

        mCbRememberMe.setChecked(mUser.isRememberMe());

        mNetworkImageView.setDefaultImageResId(R.drawable.logo_service_store);

        mBtLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doLogin();
            }
        });

        //Verify Fields
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}
            // Each edit in any of the three fields re-checks all of them. This also shows
            // "required" errors on the other fields that are still empty.
            @Override
            public void afterTextChanged(Editable editable) {
                validateFields();
            }
        };

        mEtUsername.addTextChangedListener(textWatcher);
        mEtPassword.addTextChangedListener(textWatcher);
        mEtServer.addTextChangedListener(textWatcher);

        //Validate server
        mEtServer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {

                    if (serverTextChangeEnabled && s != null && !s.toString().isEmpty()) {
                        hasServerInput++;

                        String server = s.toString().trim();

                        if (server.startsWith("http://"))
                            mCbSSL.setChecked(false);

                        if (server.startsWith("https://"))
                            mCbSSL.setChecked(true);

                        hasServerInput--;
                    }

            }
        });

        mEtUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                // When focus leaves the username and it yields a domain, the server is looked up
                // by DNS. Otherwise a non-empty username just reveals the server field.
                if (!hasFocus) {
                    String domain = getServerFromUsername();
                    if (!TextUtils.isEmpty(domain)) loadServerFromDns(domain);
                    else if (!TextUtils.isEmpty(mEtUsername.getText().toString()))
                        setShowServer(true);
                }

            }
        });

        mEtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if (hasFocus) {

                    String server = getFieldValue(mServer);

                    // Done is offered only when a server is filled in and a configuration is
                    // loaded. Otherwise Next moves on to the server field.
                    if (!TextUtils.isEmpty(server)
                            && (DataManager.getInstance().getConfiguration() != null))
                        mEtPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    else
                        mEtPassword.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                }

            }
        });

        mEtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Done on the password field acts as a click on the login button. doLogin repeats
                // the field checks, so an incomplete form still does not navigate.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Globals.hideKeyboard(v);
                    mBtLogin.callOnClick();
                    handled = true;
                }
                return handled;
            }
        });

        mEtServer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Globals.hideKeyboard(v);
                    loadServerSettings();
                    handled = true;
                }
                return handled;

            }
        });

        mEtServer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                // Leaving the server field loads its settings, which also happens when Done is
                // pressed there.
                if (!hasFocus) {
                    Globals.hideKeyboard(view);
                    loadServerSettings();
                }

            }
        });

        mCbSSL.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                String server = getFieldValue(mServer).trim();

                if (!TextUtils.isEmpty(server)) {
                    if (server.startsWith("http://") && isChecked)
                        mServer.setText(server.replace("http://", "https://"));

                    if (server.startsWith("https://") && !isChecked)
                        mServer.setText(server.replace("https://", "http://"));

                    if (hasServerInput <= 0)
                        loadServerSettings();
                }

            }
        });

        String version = getString(R.string.app_name) + ", "
                + getString(R.string.str_version)
                + " " + Globals.getVersionName(getActivity());

        mVersion.setText(version);
        mPrivacy.setOnClickListener(v -> Globals.requestAction("ACTION_PRIVACY"));

        validateFields();

        onBind();

        // Unless coming from the loading screen, startup resolves the server. If an auto-discover
        // domain is known, a remembered user gets a new DNS lookup. A user who is not remembered
        // gets an empty server field and cleared settings. With no discover domain, the prefilled
        // URL is loaded.
        if (!mFromLoading) {
            String discoverDomain = mConfiguration.getAutoDiscoverDomain();

            if (!TextUtils.isEmpty(discoverDomain)) {
                if (mUser.isRememberMe()) loadServerFromDns(discoverDomain);
                else {
                    mEtServer.setText(null);
                    cleanServerSettings(true);
                }
            } else {
                loadServerSettings();
            }
        }

    }

    /**
     * An empty server field clears the settings and restores the default logo. A failed load
     * clears them too, but keeps the logo URL (cleanUrlLogo false).
     */
    private void loadServerSettings() {

        String server = validateField(mServer);

        if (TextUtils.isEmpty(server)) cleanServerSettings(true);
        else loadConfiguration(server, mCbSSL.isChecked(), new RequestHandler<Void>() {
                            @Override
                            public void onError(VolleyError message) {
                                cleanServerSettings(false);
                            }
                        });

    }

    /**
     * Clearing goes through ConfigurationBo, and then the button state and branding are recomputed
     * from what remains.
     */
    private void cleanServerSettings(boolean cleanUrlLogo) {

        mConfigurationBo.clearServerSettings(cleanUrlLogo);

        validateFields();

        // Call onBind method to set the default sever logo
        onBind();

    }

    private String getServerFromUsername() {

        String username = getFieldValue(mUsername);
        String server = getFieldValue(mServer);

        if (EmailAddress.isValidText(username)
                && (TextUtils.isEmpty(server) || !hasActiveServer())) {
            return (username.split("@")[1]);
        } else return null;

    }

    private void loadServerFromDns(String domain) {
        mConfigurationBo.searchDnsEntry(domain, new RequestHandler<String>() {
            @Override
            public void onSuccess(String url) {

                mEtServer.setText(url);

                if (!TextUtils.isEmpty(url))
                    loadConfiguration(
                            url,
                            !url.startsWith("http://"),
                            domain,
                            new RequestHandler<Void>() {
                                @Override
                                public void onComplete() {
                                    setShowServer(true);
                                }
                            }
                    );
                else
                    setShowServer(true);
            }
        });
    }

    private void loadConfiguration(final String server, final boolean ssl,
                                   String discoverDomain, final RequestHandler<Void> callback) {

        // The sanitized URL replaces the field text while the scheme watcher is muted.
        String finalServer = Globals.sanitizeServerUrl(server);

        serverTextChangeEnabled = false;
        mEtServer.setText(finalServer);
        serverTextChangeEnabled = true;

        final Configuration dataServer = DataManager.getInstance().getConfiguration();

        // A request is sent only when something differs from DataManager's current configuration:
        // no active server, a different base URL, or a different SSL flag. Otherwise nothing
        // happens and no callback is called. When there is no active server, the short-circuit
        // keeps dataServer from being dereferenced.
        if (!hasActiveServer()
                || !Globals.textsEqual(finalServer, dataServer.getBaseURL())
                || ssl != dataServer.isSecure()) {

            final Configuration configuration = new Configuration();
            configuration.setBaseURL(finalServer);
            configuration.setSecure(ssl);
            configuration.setAutoDiscoverDomain(discoverDomain);

            Globals.showLoading(true);

            mLoadingConfiguration = true;

            mConfigurationBo.loadServerSettings(configuration, new RequestHandler<Void>() {
                @Override
                public void onSuccess(Void data) {

                    mLoadingConfiguration = false;
                    Globals.dismissDialog();

                    validateFields();

                    onBind();

                    // updateServerField runs after the screen is refreshed on success, but after
                    // the caller's callback on error.
                    updateServerField(configuration);

                    // The caller's callback gets onComplete before onSuccess or onError. The error
                    // is passed on as null.
                    if (callback != null) {
                        callback.onComplete();
                        callback.onSuccess(null);
                    }

                }

                @Override
                public void onError(VolleyError message) {

                    mLoadingConfiguration = false;
                    Globals.dismissDialog();

                    if (callback != null) {
                        callback.onComplete();
                        callback.onError(null);
                    }

                    updateServerField(configuration);
                }
            });

        }

    }

    /**
     * If DataManager holds a configuration other than the very object just requested, and branding
     * is present, the field shows that configuration's URL again. For example, after a failed load
     * the previously active server is put back.
     */
    private void updateServerField(Configuration configuration) {
        Configuration conf = DataManager.getInstance().getConfiguration();
        if ((conf != null) && (conf != configuration)
                && (DataManager.getInstance().getBranding() != null))
            mEtServer.setText(conf.getBaseURL());
    }

    private void loadConfiguration(final String server, final boolean ssl,
                                   final RequestHandler<Void> callback) {
        loadConfiguration(server, ssl, null, callback);
    }

    /**
     * Login is enabled only with a non-empty username, password and server and an active server.
     * The texts are not trimmed, so spaces alone count as filled.
     */
    private void validateFields() {

        String server = validateField(mServer);
        String username = validateField(mUsername);
        String password = validateField(mPassword);

        if (TextUtils.isEmpty(username)
        || TextUtils.isEmpty(password)
            || TextUtils.isEmpty(server)
            || !hasActiveServer())
            mBtLogin.setEnabled(false);
        else
            mBtLogin.setEnabled(true);

    }

    /**
     * Re-applies the branding after each configuration change. Each cast requires the widget to
     * implement ResView, or a ClassCastException is thrown.
     */
    @Override
    public void onBind() {

        // Set the current style
        BrandingBo.getInstance().setCurrentBranding(getScreenStyle());

        ResView lastField;

        lastField = (ResView)mEtUsername;
        lastField.refreshStyle();

        lastField = (ResView)mEtPassword;
        lastField.refreshStyle();

        lastField = (ResView)mEtServer;
        lastField.refreshStyle();

        lastField = (ResView)mCbRememberMe;
        lastField.refreshStyle();

        lastField = (ResView)mCbSSL;
        lastField.refreshStyle();

        lastField = (ResView)mTvRememberMe;
        lastField.refreshStyle();

        lastField = (ResView)mTvSsl;
        lastField.refreshStyle();

        lastField = (ResView)mBtLogin;
        lastField.refreshStyle();

        lastField = (ResView)mResetPassword;
        lastField.refreshStyle();

        Branding branding = BrandingBo.getInstance().getBranding(getScreenStyle());

        RequestManager.getInstance().loadBranding(branding.getStoreLogoId(), mNetworkImageView);

        //Reset Password
        ResetSettings resetSettings = DataManager.getInstance().getResetSettings();

        // The reset button is shown only when reset settings exist and are enabled. A non-empty
        // title from those settings replaces the default label. INVISIBLE keeps the button's space
        // in the layout.
        if (resetSettings != null && resetSettings.isEnabled()) {

            mResetPassword.setVisibility(Button.VISIBLE);
            mResetPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Globals.requestScreen("navigation.com.quanenix.servicestore.reset.user");
                }
            });

            String title = resetSettings.getTitle();

            if (TextUtils.isEmpty(title))
                mResetPassword.setText(R.string.str_reset_password);
            else
                mResetPassword.setText(title);

        } else {
            mResetPassword.setVisibility(Button.INVISIBLE);
        }

        // The privacy link is underlined and tinted with the current branding's highlight color.
        int urlColor = branding.getItemColorHighLight();

        SpannableString url;
        url = new SpannableString(getString(R.string.str_privacy_policy));
        url.setSpan(new UnderlineSpan(), 0, url.length(), 0);
        url.setSpan(new ForegroundColorSpan(urlColor), 0, url.length(), 0);
        mPrivacy.setText(url);

    }

    private String getFieldValue(FloatingLabelLayout floatingEditText) {
        Editable text = floatingEditText.getEditText().getText();
        // Null text is returned as an empty string, so callers can call trim and isEmpty without
        // null checks.
        return ((text == null) ? "" : text.toString());
    }

    /**
     * Puts a "required" error naming the field's hint on an empty field and clears it otherwise.
     * The untrimmed text is returned.
     */
    private String validateField(FloatingLabelLayout floatingEditText) {

        String text = getFieldValue(floatingEditText);

        floatingEditText.setError(
                (TextUtils.isEmpty(text) ?
                        getString(R.string.str_attribute_required, floatingEditText.getHint())
                        : null)
        );

        return text;

    }

    private void doLogin() {

        String username = validateField(mUsername);
        String password = validateField(mPassword);
        String server = validateField(mServer);
        boolean rememberMe = mCbRememberMe.isChecked();
        boolean ssl = mCbSSL.isChecked();

        if (TextUtils.isEmpty(username)
                || TextUtils.isEmpty(password)
                || TextUtils.isEmpty(server)
                || !hasActiveServer())
            return;

        // If the entered server or SSL flag differs from the active configuration, a load starts
        // and mLoadingConfiguration becomes true, so the navigation below is skipped. On success
        // doLogin runs again, finds the configuration matching and navigates. If it already
        // matches, no load starts and navigation happens at once.
        loadConfiguration(server, ssl, new RequestHandler<Void>() {
            @Override
            public void onSuccess(Void data) {
                doLogin();
            }

            @Override
            public void onError(VolleyError message) {
                cleanServerSettings(false);
            }
        });

        if (!mLoadingConfiguration) {

            // A new UserBase carries the typed credentials, with the same username stored both as
            // display and login username, to the loading screen together with the active
            // configuration.
            UserBase userBase = new UserBase();
            userBase.setUsername(username);
            userBase.setLoginUsername(username);
            userBase.setPassword(password);
            userBase.setRememberMe(rememberMe);

            Bundle bundle = new Bundle();
            bundle.putSerializable(
                    "SCREEN_ARG_LOADING_PARAMS",
                    new LoadingParams(
                            DataManager.getInstance().getConfiguration(),
                            userBase
                    )
            );

            Globals.requestScreen("navigation.com.quanenix.servicestore.loading", bundle);

        }

    }

    @Override
    public boolean onClose(String action, Bundle data) {
        boolean stopClose = false;
        // While a configuration load is in progress, closing cancels the load, dismisses the
        // dialog and returns true. Otherwise it returns false.
        if (mLoadingConfiguration) {
            stopClose = true;
            mLoadingConfiguration = false;
            mConfigurationBo.cancelLoading();
            Globals.dismissDialog();
        }
        return stopClose;
    }

    /**
     * A server counts as active only when DataManager holds both a configuration and branding.
     */
    private boolean hasActiveServer() {
        return (DataManager.getInstance().getConfiguration() != null &&
                DataManager.getInstance().getBranding() != null);
    }

    @Override
    public void onDestroyView() {

        mEtUsername.setOnFocusChangeListener(null);
        mEtPassword.setOnFocusChangeListener(null);
        mEtServer.setOnFocusChangeListener(null);

        mEtUsername.setOnTouchListener(null);
        mEtPassword.setOnTouchListener(null);
        mEtServer.setOnTouchListener(null);

        super.onDestroyView();
    }

    /**
     * The flag is also stored in DataManager, where onInitView reads it on the next visit. The
     * server field, SSL checkbox and SSL label are always shown or hidden together. GONE removes
     * them from the layout.
     */
    private void setShowServer(boolean showServer) {
        DataManager.getInstance().setShowServer(showServer);

        if (showServer) {
            mServer.setVisibility(View.VISIBLE);
            mCbSSL.setVisibility(View.VISIBLE);
            mTvSsl.setVisibility(View.VISIBLE);
        } else {
            mServer.setVisibility(View.GONE);
            mCbSSL.setVisibility(View.GONE);
            mTvSsl.setVisibility(View.GONE);
        }
    }
}
