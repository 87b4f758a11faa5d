/*
 * Logs a user in and builds the stored session. It posts the credentials to "/AuthLogin", may ask
 * the user to set a security pin, builds a version-specific user, downloads its profile from the
 * v1 or v2 endpoint according to the server level, saves it through the dao, then checks for
 * panels before reporting success. Shared state comes from DataManager (configuration, mobile
 * security, current user token) and from the injected ConfigurationBo for the pin status. The
 * other methods format organization context lists as HTML bullet lists and forward delegation,
 * people search, search filter, logout and cancellation calls to the dao, adding the current token
 * and server URL.
 */
package com.quanenix.servicestore.modules.loading.bo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.PinHandler;
import com.quanenix.servicestore.core.bo.BaseBo;
import com.quanenix.servicestore.core.push.bo.AbsNotificationBo;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.BooleanResult;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.filter.utils.SearchFilter;
import com.quanenix.servicestore.modules.loading.bean.Delegation;
import com.quanenix.servicestore.modules.loading.bean.LoginDTO;
import com.quanenix.servicestore.modules.loading.bean.LoginParameters;
import com.quanenix.servicestore.modules.loading.bean.MobileSecurity;
import com.quanenix.servicestore.modules.loading.bean.OrganizationContext;
import com.quanenix.servicestore.modules.loading.bean.base.UserBase;
import com.quanenix.servicestore.modules.loading.bean.base.UserProfileDTOBase;
import com.quanenix.servicestore.modules.loading.bean.v1.UserProfileDTOV1;
import com.quanenix.servicestore.modules.loading.bean.v1.UserV1;
import com.quanenix.servicestore.modules.loading.bean.v2.UserProfileDTOV2;
import com.quanenix.servicestore.modules.loading.bean.v2.UserV2;
import com.quanenix.servicestore.modules.loading.dao.UserDao;
import com.quanenix.servicestore.modules.loading.utils.VersioningUtils;
import com.quanenix.servicestore.modules.panel.bean.PanelResult;
import com.quanenix.servicestore.modules.panel.bean.PeopleResult;
import com.quanenix.servicestore.modules.panel.bean.Person;
import com.quanenix.servicestore.modules.panel.bo.PanelBo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UserBo extends BaseBo<UserDao> {

    @Inject
    protected ConfigurationBo mConfigurationBo;
    @Inject
    protected AbsNotificationBo mNotificationBo;

    @Inject
    public UserBo() {
    }

    public UserBase getUser() {
        return dao.getUser();
    }

    /**
     * Needs a configuration in DataManager, because the login URL is built from its full URL. The
     * outcome reaches requestHandler only after the profile and panel steps that follow.
     */
    public void doLogin(final UserBase user, final RequestHandler<Void> requestHandler) {
        final LoginParameters model = new LoginParameters();
        model.setUserName(user.getUsername());
        model.setPassword(user.getPassword());

        final String url = DataManager.getInstance().getConfiguration().getFullURL();
        dao.doLogin(model, url + "/AuthLogin", new RequestHandler<LoginDTO>() {
            @Override
            public void onSuccess(final LoginDTO response) {
                if (response.isSuccess()) {
                    MobileSecurity mobileSecurity = DataManager.getInstance().getMobileSecurity();
                    // check if pin must be enforced
                    if (user.isRememberMe() && mobileSecurity != null && mobileSecurity.isPinEnforced() &&
                            !mConfigurationBo.isSecurityPinSet()) {
                        // A pin is demanded only when the user chose remember-me, the server
                        // enforces a pin and none is stored yet. Login then pauses until the pin
                        // screen started by "ACTION_PIN_SET" calls this handler back.
                        Bundle bundle = new Bundle();
                        // On success, login resumes as if no pin had been needed. On failure, the
                        // user is logged out but kept, and this callback's onError forwards null
                        // to requestHandler.
                        PinHandler handler = success -> {
                            if (success) {
                                UserBo.this.doLoginAfterPin(response, mobileSecurity, user, model, url,
                                        requestHandler);
                            } else {
                                UserBo.this.logout(true);
                                onError(null);
                            }
                        };

                        bundle.putSerializable("ARG_PIN_HANDLER", handler);
                        Globals.requestAction("ACTION_PIN_SET", bundle);
                    } else {
                        doLoginAfterPin(response, mobileSecurity, user, model, url,
                                requestHandler);
                    }
                } else {
                    // A rejected login reports onError(null) first and then picks the alert by
                    // reason. The not-licensed reason shows the licence message and every other
                    // reason shows the invalid-credentials message.
                    requestHandler.onError(null);
                    switch (response.getReasonRes()) {
                        case R.string.key_login_reason_not_licensed_it_store_user:
                            Globals.showAlert(R.string.str_login_invalid_licence);
                            break;
                        default:
                            Globals.showAlert(R.string.str_login_invalid_credentials);
                            break;
                    }
                }
            }

            @Override
            public void onError(VolleyError message) {
                requestHandler.onError(message);
            }
        });
    }

    /**
     * Builds a fresh user of the version-specific type. The username, token and person id come
     * from the login response, while the login username and remember-me flag come from the input.
     * The password is kept only when no mobile security is known or when it allows remember-me.
     */
    private void doLoginAfterPin(final LoginDTO response, MobileSecurity mobileSecurity,
                                 final UserBase user, LoginParameters model, final String url,
                                 final RequestHandler<Void> requestHandler) {
        UserBase _user = VersioningUtils.getUserInstance();
        _user.setUsername(response.getUserName());
        _user.setLoginUsername(user.getLoginUsername());
        if (mobileSecurity == null || mobileSecurity.isRememberMeEnabled()) {
            _user.setPassword(model.getPassword());
        }
        _user.setRememberMe(user.isRememberMe());
        _user.setToken(response.getAuthorizationToken());
        _user.setId(response.getPersonId());

        downloadUserProfile(_user, url, requestHandler);
    }

    private void downloadUserProfile(UserBase user, String url,
                                     RequestHandler<Void> requestHandler) {
        // Level 2 and above use the v2 profile. The cast requires VersioningUtils.getUserInstance
        // to have returned the matching class for the same level, or it throws.
        if (VersioningUtils.getServerLevel() >= 2) {
            downloadUserProfileV2((UserV2) user, url, requestHandler);
        } else {
            downloadUserProfileV1((UserV1) user, url, requestHandler);
        }
    }

    private void downloadUserProfileV1(final UserV1 user, String url,
                                       final RequestHandler<Void> requestHandler) {
        dao.downloadUserProfileV1(user, url + "/UserProfile", new RequestHandler<UserProfileDTOV1>() {
            @Override
            public void onSuccess(UserProfileDTOV1 t) {
                user.setOrganizationContext(t.getOrganizationContext());
                user.setDelegation(t.getDelegation());
                onUserProfileDownloadSuccess(user, t, requestHandler);
            }

            @Override
            public void onError(VolleyError message) {
                requestHandler.onError(message);
            }
        });
    }

    private void downloadUserProfileV2(final UserV2 user, final String url,
                                       final RequestHandler<Void> requestHandler) {
        dao.downloadUserProfileV2(user, url + "/v2/UserProfile", new RequestHandler<UserProfileDTOV2>() {
            @Override
            public void onSuccess(UserProfileDTOV2 t) {
                user.setOrganizationContext(t.getOrganizationContext());
                user.setDelegation(t.getDelegation());
                onUserProfileDownloadSuccess(user, t, requestHandler);
                // Runs after onUserProfileDownloadSuccess, so the user is already saved;
                // registration happens only on this v2 path.
                mNotificationBo.registerForNotifications(user.getToken(), url);
            }

            @Override
            public void onError(VolleyError message) {
                requestHandler.onError(message);
            }
        });
    }

    private void onUserProfileDownloadSuccess(UserBase user, UserProfileDTOBase t,
                                              final RequestHandler<Void> requestHandler) {
        // Profile values overwrite the username taken from the login response, and the
        // session-timeout flag is reset before the user is stored.
        user.setPictureId(t.getPersonPictureId());
        user.setUsername(t.getUserName());
        user.setName(t.getName());
        user.setSessionTimeout(false);

        dao.setUser(user);

        // Servers below level 3 have no panels. Otherwise a new PanelBo is asked for them, and
        // panels count as available only for a non-null, non-empty result. A panel failure still
        // ends the login in success.
        if (VersioningUtils.getServerLevel() < 3) {
            DataManager.getInstance().setPanelsAvailable(false);
            requestHandler.onSuccess(null);
        } else {
            PanelBo panelBo = new PanelBo();
            panelBo.getPanels(false, new RequestHandler<PanelResult>() {
                @Override
                public void onSuccess(PanelResult result) {
                    DataManager.getInstance().setPanelsAvailable(result != null && result.size() > 0);
                    requestHandler.onSuccess(null);
                }

                @Override
                public void onError(VolleyError message) {
                    DataManager.getInstance().setPanelsAvailable(false);
                    requestHandler.onSuccess(null);
                }
            });
        }
    }

    public void logout(boolean keepUser) {
        UserBase user = dao.logout(keepUser);
        // Notifications are unregistered only when the dao returns no remaining user.
        if (user == null) {
            mNotificationBo.unregisterFromNotifications();
        }
    }

    public void setServiceSearchCategories(List<SearchFilter> children) {
        dao.setServiceSearchCategories(children);
    }

    public void setMessageInboxSearchFilters(List<SearchFilter> filters) {
        dao.setMessageInboxSearchFilters(filters);
    }

    public void setMessageArchiveSearchFilters(List<SearchFilter> filters) {
        dao.setMessageArchiveSearchFilters(filters);
    }

    public void setTransactionActiveSearchFilters(List<SearchFilter> filters) {
        dao.setTransactionActiveSearchFilters(filters);
    }

    public void setTransactionAllSearchFilters(List<SearchFilter> children) {
        dao.setTransactionAllSearchFilters(children);
    }

    public void cancelLoading() {
        dao.cancelLoading();

        // Also cancels the panel request, through a new PanelBo instance.
        PanelBo panelBo = new PanelBo();
        panelBo.cancelGetPanels();
    }

    /**
     * Null or empty input gives an empty string. Otherwise each entry is HTML-encoded into its own
     * list item.
     */
    public String getOrganizationContextStringV1(ArrayList<String> organizationContext) {
        StringBuilder contextHTML = new StringBuilder();
        if (organizationContext != null && organizationContext.size() > 0) {
            contextHTML.append("<ul style=\"margin-left:0EM\">");
            for (String context : organizationContext) {
                contextHTML.append("<li>").append(htmlText(context)).append("</li>");
            }
            contextHTML.append("</ul>");
        }
        // Puts a space after every backslash in the built HTML, so "DOMAIN\team" becomes "DOMAIN\
        // team"; the V2 builder ends the same way.
        return contextHTML.toString().replaceAll("\\\\", "\\\\ ");
    }

    /**
     * The list must not be null, and an empty list still yields an empty "<ul>" element. Entries
     * are grouped by operators: the first entry of each group gets a visible bullet, while
     * operators and the later members of a group are emitted as "<li hide>" items.
     */
    public String getOrganizationContextStringV2(Context context,
                                                 List<OrganizationContext> organizationContext) {
        StringBuilder contextHTML = new StringBuilder();
        contextHTML.append("<ul style=\"margin-left:0EM\">");

        // positions of the first entry after each operator get a bullet
        ArrayList<Integer> bulletPositions = new ArrayList<>();
        // Records the first entry and each entry right after an operator; for [A, OR, B, C] the
        // positions are 0 and 2.
        boolean findHead = true;
        for (int i = 0; i < organizationContext.size(); i++) {
            if (findHead) {
                findHead = false;
                bulletPositions.add(i);
            }
            if (organizationContext.get(i).isOperator()) {
                findHead = true;
            }
        }
        // A single group has nothing to separate, so null makes every non-operator entry a visible
        // item; [A, B] yields positions [0] and both entries show.
        if (bulletPositions.size() == 1) bulletPositions = null;

        for (int i = 0; i < organizationContext.size(); i++) {
            OrganizationContext entry = organizationContext.get(i);
            String displayName = entry.getName();
            if (entry.isOperator()) {
                contextHTML.append("<li hide><b>");
                // Only an "OR" operator, in any case, is replaced by the localized word in upper
                // case; other operator names are shown as given.
                if (displayName.equalsIgnoreCase("OR")) {
                    displayName = context.getString(R.string.str_or).toUpperCase();
                }
                contextHTML.append(htmlText(displayName)).append("</b></li>");
            } else if (bulletPositions != null && !bulletPositions.contains(i)) {
                contextHTML.append("<li hide>").append(htmlText(displayName)).append("</li>");
            } else {
                contextHTML.append("<li>").append(htmlText(displayName)).append("</li>");
            }
        }
        contextHTML.append("</ul>");
        return contextHTML.toString().replaceAll("\\\\", "\\\\ ");
    }

    /**
     * A null text stays null, and StringBuilder then appends the text "null" for that entry.
     */
    private static String htmlText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    public void setPanelPeopleSearchOrganizations(String panelId,
                                                  List<SearchFilter> organizationFilters) {
        dao.setPanelPeopleSearchOrganizations(panelId, organizationFilters);
    }

    public void setPanelServiceSearchCategories(String panelId,
                                                List<SearchFilter> categoryFilters) {
        dao.setPanelServiceSearchCategories(panelId, categoryFilters);
    }

    /**
     * Needs a logged-in user in DataManager for the token; userId is placed into the path as
     * given.
     */
    public void getDelegationProfile(final String userId,
                                     final RequestHandler<Person> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();
        String URL = DataManager.getInstance().getConfiguration().getFullURL();
        URL += String.format("/v5/UserProfile/Delegation/People/%s", userId);
        dao.getDelegationProfile(token, URL, requestHandler);
    }

    public void cancelFindUser() {
        dao.cancelFindUser();
    }

    public void findUser(String searchText, int pageSize, int pageNumber,
                         RequestHandler<PeopleResult> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();
        String URL = DataManager.getInstance().getConfiguration().getFullURL();
        // Only the search text is URL-encoded: pageSize 20, pageNumber 1 and "john doe" give
        // "...Search?pageSize=20&pageNumber=1&searchText=john+doe".
        URL += String.format("/v5/UserProfile/Delegation/People/Search?pageSize=%d&pageNumber=%d&searchText=%s",
                pageSize, pageNumber, URLEncoder.encode(searchText));
        dao.findUser(token, URL, requestHandler);
    }

    /**
     * Uses the same "/v5/UserProfile/Delegation" endpoint as getDelegation; the dao decides which
     * request is sent.
     */
    public void setDelegation(Delegation delegation, RequestHandler<BooleanResult> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();
        String URL = DataManager.getInstance().getConfiguration().getFullURL() +
                "/v5/UserProfile/Delegation";
        dao.setDelegation(delegation, token, URL, requestHandler);
    }

    public void getDelegation(RequestHandler<Delegation> requestHandler) {
        String token = DataManager.getInstance().getUser().getToken();
        String URL = DataManager.getInstance().getConfiguration().getFullURL() +
                "/v5/UserProfile/Delegation";
        dao.getDelegation(token, URL, requestHandler);
    }
}
