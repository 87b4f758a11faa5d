/*
 * Keeps the signed-in user and that user's saved search filters in BaseDao storage, mirrors them
 * into DataManager, and submits login, profile, logout, people-search and delegation requests.
 * setUser is the hub: it decides whether saved filters survive a user change, stores the user,
 * then reloads every filter list into DataManager. logout works out which user to keep, or null,
 * and passes it through setUser. The filter setters write DataManager first and then persist the
 * value. The panel setters persist DataManager's whole map, not just the list passed in.
 */
package com.quanenix.servicestore.modules.loading.dao;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.MapType;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.dao.BaseDao;
import com.quanenix.servicestore.core.utils.CryptoUtils;
import com.quanenix.servicestore.data.BooleanResult;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.data.RequestManager;
import com.quanenix.servicestore.modules.filter.utils.SearchFilter;
import com.quanenix.servicestore.modules.loading.bean.Delegation;
import com.quanenix.servicestore.modules.loading.bean.LoginDTO;
import com.quanenix.servicestore.modules.loading.bean.LoginParameters;
import com.quanenix.servicestore.modules.loading.bean.base.UserBase;
import com.quanenix.servicestore.modules.loading.bean.v1.UserProfileDTOV1;
import com.quanenix.servicestore.modules.loading.bean.v1.UserV1;
import com.quanenix.servicestore.modules.loading.bean.v2.UserProfileDTOV2;
import com.quanenix.servicestore.modules.loading.bean.v2.UserV2;
import com.quanenix.servicestore.modules.loading.network.LoginWs;
import com.quanenix.servicestore.modules.loading.network.LogoutWs;
import com.quanenix.servicestore.modules.loading.network.v1.UserProfileWsV1;
import com.quanenix.servicestore.modules.loading.network.v2.UserProfileWsV2;
import com.quanenix.servicestore.modules.loading.utils.VersioningUtils;
import com.quanenix.servicestore.modules.panel.bean.PeopleResult;
import com.quanenix.servicestore.modules.panel.bean.Person;
import com.quanenix.servicestore.modules.panel.network.PeopleWs;
import com.quanenix.servicestore.modules.panel.network.PersonDetailsWs;
import com.quanenix.servicestore.modules.settings.network.GetDelegationWs;
import com.quanenix.servicestore.modules.settings.network.SetDelegationWs;

import java.util.List;
import java.util.Map;

public class UserDao extends BaseDao {

    /**
     * Storage keys. Every filter key here is cleared in clearFilters and read back in setUser, so
     * a new filter key must be added in both places.
     */
    private static final String USER = "USER";
    private static final String SERVICE_CATEGORIES = "SERVICE_CATEGORIES";
    private static final String MESSAGE_INBOX_CATEGORIES = "MESSAGE_INBOX_CATEGORIES";
    private static final String MESSAGE_ARCHIVE_CATEGORIES = "MESSAGE_ARCHIVE_CATEGORIES";
    private static final String TRANSACTION_ALL_CATEGORIES = "TRANSACTION_ALL_CATEGORIES";
    private static final String TRANSACTION_ACTIVE_CATEGORIES = "TRANSACTION_ACTIVE_CATEGORIES";
    private static final String PANEL_SERVICE_CATEGORIES = "PANEL_SERVICE_CATEGORIES";
    private static final String PANEL_PEOPLE_ORGANIZATIONS = "PANEL_PEOPLE_ORGANIZATIONS";

    // with this method we can get all maps with lists of filters
    protected static <T, V> Map<T, List<V>> getFilters(String key, Class<T> keyClass, Class<V> valueClass) {
        // Reads one stored filter map: the string under key is decrypted with CryptoUtils and
        // parsed by Jackson with an explicit map type. Returns null when the key is absent or when
        // decrypting or parsing throws.
        String filters = sSharedPreferences.getString(key, null);
        Map<T, List<V>> result = null;

        if (filters != null) {
            try {
                // The map type is built explicitly so the values come back as List<V> instead of
                // untyped maps. For example, keyClass String and valueClass SearchFilter give
                // Map<String, List<SearchFilter>>, which is how setUser calls it.
                JavaType keyType = sObjectMapper.getTypeFactory().constructType(keyClass);
                JavaType listType = sObjectMapper.getTypeFactory().constructCollectionType(List.class, valueClass);
                MapType mapType = sObjectMapper.getTypeFactory().constructMapType(Map.class, keyType, listType);

                result = sObjectMapper.readValue(CryptoUtils.decrypt(filters), mapType);
            } catch (Exception e) {
                //Swallow this exception!
            }
        }

        return result;
    }

    public UserBase getUser() {
        return getObject(USER, UserBase.class);
    }

    public void setUser(UserBase value) {
        DataManager dataManager = DataManager.getInstance();
        UserBase oldUser = getUser();

        // Saved filters and DataManager's user data are kept only when both users are non-null,
        // the old user has rememberMe set and the usernames match ignoring case. For example, an
        // old "USER1" with rememberMe and a new "user1" keep their filters. A null value, a
        // different name, or an old user without rememberMe triggers the clear.
        if (value == null || oldUser == null || !oldUser.isRememberMe() || !value.getUsername().equalsIgnoreCase(oldUser.getUsername())) {
            // Clearing runs before the reload below, so the filter lists read back are whatever is
            // left after clearFilters.
            clearFilters();
            dataManager.clearUserData();
        }

        setObject(USER, value);
        dataManager.setUser(value);

        // A null user skips the reload. Its case always went through the clear branch above,
        // because value == null forces it.
        if (value != null) {
            dataManager.setServiceSearchCategories(getList(SERVICE_CATEGORIES, SearchFilter.class));
            dataManager.setMessageInboxSearchFilters(getList(MESSAGE_INBOX_CATEGORIES, SearchFilter.class));
            dataManager.setMessageArchiveSearchFilters(getList(MESSAGE_ARCHIVE_CATEGORIES, SearchFilter.class));
            dataManager.setTransactionAllSearchFilters(getList(TRANSACTION_ALL_CATEGORIES, SearchFilter.class));
            dataManager.setTransactionActiveSearchFilters(getList(TRANSACTION_ACTIVE_CATEGORIES, SearchFilter.class));
            // Panel filters are stored as maps keyed by a String panel id, as written by the panel
            // setters below, so they use getFilters instead of getList.
            dataManager.setPanelServiceCategories(getFilters(PANEL_SERVICE_CATEGORIES, String.class, SearchFilter.class));
            dataManager.setPanelPeopleOrganizations(getFilters(PANEL_PEOPLE_ORGANIZATIONS, String.class, SearchFilter.class));
        }
    }

    public void doLogin(LoginParameters loginParameters, String endpoint, RequestHandler<LoginDTO> requestHandler) {
        LoginWs loginWs = new LoginWs(loginParameters, endpoint, requestHandler);
        loginWs.setTag("TAG_LOGIN");
        RequestManager.getInstance().submit(loginWs);
    }

    public void downloadUserProfileV1(UserV1 user, String url, RequestHandler<UserProfileDTOV1> requestHandler) {
        UserProfileWsV1 webService = new UserProfileWsV1(user.getToken(), url, requestHandler);
        webService.setTag("TAG_PROFILE");
        RequestManager.getInstance().submit(webService);
    }

    public void downloadUserProfileV2(UserV2 user, String url, RequestHandler<UserProfileDTOV2> requestHandler) {
        UserProfileWsV2 webService = new UserProfileWsV2(user.getToken(), url, requestHandler);
        webService.setTag("TAG_PROFILE");
        RequestManager.getInstance().submit(webService);
    }

    /**
     * Keeps the current user only when toStore is true and that user has rememberMe set; the kept
     * user is marked as timed out. In every other case the user becomes null. Either way the
     * result goes through setUser and is returned. For example, toStore=false with rememberMe set
     * still yields null and clears the filters.
     */
    public UserBase logout(boolean toStore) {
        UserBase user = DataManager.getInstance().getUser();
        String token = null;

        if (user != null) {
            // The token is read before user may be set to null, because the server logout below
            // needs it.
            token = user.getToken();

            if (!toStore || !user.isRememberMe()) {
                user = null;
            } else {
                user.setSessionTimeout(true);
            }
        }

        // Going through setUser applies its filter rule: a kept rememberMe user has the same
        // username, so its filters survive, while null clears them.
        setUser(user);
        RequestManager.getInstance().clearImageCache();

        // A server logout is sent only when the server level is at least 6, no user was kept and a
        // token exists. Its URL is the configured full URL plus "/v5/AuthLogout".
        if (VersioningUtils.getServerLevel() >= 6 && user == null && !TextUtils.isEmpty(token)) {
            // The empty anonymous handler and the suppressed errors mean nothing here reacts to
            // the logout's outcome.
            LogoutWs logoutWs = new LogoutWs(token, DataManager.getInstance().getConfiguration().getFullURL() + "/v5/AuthLogout", new RequestHandler<Void>() {

            });
            logoutWs.setSuppressError(true);
            RequestManager.getInstance().submit(logoutWs);
        }

        return user;
    }

    /**
     * Sets each of the seven filter keys to null in storage only. DataManager's in-memory copies
     * are left as they are.
     */
    public void clearFilters() {
        setObject(SERVICE_CATEGORIES, null);
        setObject(MESSAGE_INBOX_CATEGORIES, null);
        setObject(MESSAGE_ARCHIVE_CATEGORIES, null);
        setObject(TRANSACTION_ALL_CATEGORIES, null);
        setObject(TRANSACTION_ACTIVE_CATEGORIES, null);
        setObject(PANEL_SERVICE_CATEGORIES, null);
        setObject(PANEL_PEOPLE_ORGANIZATIONS, null);
    }

    /**
     * Each filter setter updates DataManager first and then persists the same list under its key,
     * where setUser reads it back on the next call.
     */
    public void setServiceSearchCategories(List<SearchFilter> selectedChildren) {
        DataManager.getInstance().setServiceSearchCategories(selectedChildren);
        setObject(SERVICE_CATEGORIES, selectedChildren);
    }

    public void setMessageInboxSearchFilters(List<SearchFilter> selectedChildren) {
        DataManager.getInstance().setMessageInboxSearchFilters(selectedChildren);
        setObject(MESSAGE_INBOX_CATEGORIES, selectedChildren);
    }

    public void setMessageArchiveSearchFilters(List<SearchFilter> selectedChildren) {
        DataManager.getInstance().setMessageArchiveSearchFilters(selectedChildren);
        setObject(MESSAGE_ARCHIVE_CATEGORIES, selectedChildren);
    }

    public void setTransactionActiveSearchFilters(List<SearchFilter> selectedChildren) {
        DataManager.getInstance().setTransactionActiveSearchFilters(selectedChildren);
        setObject(TRANSACTION_ACTIVE_CATEGORIES, selectedChildren);
    }

    public void setTransactionAllSearchFilters(List<SearchFilter> selectedChildren) {
        DataManager.getInstance().setTransactionAllSearchFilters(selectedChildren);
        setObject(TRANSACTION_ALL_CATEGORIES, selectedChildren);
    }

    /**
     * Cancels by tag. getDelegationProfile, setDelegation and getDelegation set no tag, so neither
     * cancelLoading nor cancelFindUser reaches those requests.
     */
    public void cancelLoading() {
        cancel("TAG_LOGIN");
        cancel("TAG_PROFILE");
    }

    /**
     * Updates one panel's entry in DataManager's map, then persists the whole map. That is why
     * getFilters in setUser restores every panel's filters, not only the last one set.
     */
    public void setPanelPeopleSearchOrganizations(String panelId, List<SearchFilter> selectedFilters) {
        DataManager dataManager = DataManager.getInstance();
        dataManager.setPanelPeopleOrganizations(panelId, selectedFilters);
        setObject(PANEL_PEOPLE_ORGANIZATIONS, dataManager.getPanelPeopleOrganizations());
    }

    /**
     * Same pattern as the people-organization setter, applied to the panel service categories map.
     */
    public void setPanelServiceSearchCategories(String panelId, List<SearchFilter> selectedFilters) {
        DataManager dataManager = DataManager.getInstance();
        dataManager.setPanelServiceSearchCategories(panelId, selectedFilters);
        setObject(PANEL_SERVICE_CATEGORIES, dataManager.getPanelServiceCategories());
    }

    public void getDelegationProfile(String token, String endpoint, RequestHandler<Person> requestHandler) {
        PersonDetailsWs ws = new PersonDetailsWs(token, endpoint, requestHandler);
        RequestManager.getInstance().submit(ws);

    }

    public void cancelFindUser() {
        cancel("TAG_FIND_USER");
    }

    /**
     * Tagged "TAG_FIND_USER" so cancelFindUser can stop a search still running when a new one
     * starts or the screen closes.
     */
    public void findUser(String token, String endpoint, final RequestHandler<PeopleResult> requestHandler) {
        PeopleWs peopleWs = new PeopleWs(token, endpoint, requestHandler);
        peopleWs.setTag("TAG_FIND_USER");
        RequestManager.getInstance().submit(peopleWs);
    }

    public void setDelegation(Delegation delegation, String token, String endpoint, RequestHandler<BooleanResult> requestHandler) {
        SetDelegationWs setDelegationWs = new SetDelegationWs(delegation, token, endpoint, requestHandler);
        // Like the DNS query, both delegation calls pass R.string.str_loading when submitting.
        RequestManager.getInstance().submit(setDelegationWs, R.string.str_loading);
    }

    public void getDelegation(String token, String endpoint, RequestHandler<Delegation> requestHandler) {
        GetDelegationWs getDelegationWs = new GetDelegationWs(token, endpoint, requestHandler);
        RequestManager.getInstance().submit(getDelegationWs, R.string.str_loading);
    }
}
