/*
 * Process-wide holder of session state. It keeps loaded settings (user, configuration, branding,
 * reset settings, versioning, mobile security), each screen's search text, filters and last tab,
 * and per-panel search state in maps keyed by panel id. getInstance creates a single instance
 * lazily. destroy drops that instance, so the next getInstance starts from defaults. clearUserData
 * resets only the search, tab and panel fields. Getters return the stored lists and maps
 * themselves, so changes a caller makes through them change this state.
 */
package com.quanenix.servicestore.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.quanenix.servicestore.modules.filter.utils.SearchFilter;
import com.quanenix.servicestore.modules.loading.bean.Branding;
import com.quanenix.servicestore.modules.loading.bean.Configuration;
import com.quanenix.servicestore.modules.loading.bean.MobileSecurity;
import com.quanenix.servicestore.modules.loading.bean.MobileSecurityDefaults;
import com.quanenix.servicestore.modules.loading.bean.ResetSettings;
import com.quanenix.servicestore.modules.loading.bean.Versioning;
import com.quanenix.servicestore.modules.loading.bean.base.UserBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DataManager {

	/**
	 * Null until the first getInstance call, and null again after destroy.
	 */
	private static DataManager instance;

	private UserBase user;
	private Configuration configuration;
	private Branding branding;
	private ResetSettings resetSettings;
	private Versioning versioning;
	/**
	 * Assigned only by the constructor and setMobileSecurity, and both use
	 * MobileSecurityDefaults.getInstance() in place of a missing value.
	 */
	private MobileSecurity mobileSecurity;

	// Services
	private List<SearchFilter> serviceSearchCategories;
	/**
	 * hasServiceSearchParameters treats null and empty text alike, as no search.
	 */
	private String serviceSearchText;

	// Messages
	private List<SearchFilter> messageInboxSearchFilters;
	/**
	 * Stored and cleared like the inbox filters, but no has-parameters check reads it.
	 */
	private List<SearchFilter> messageArchiveSearchFilters;
	/**
	 * One text serves both inbox and archive; hasInboxMessagesSearchParameters pairs it only with
	 * the inbox filters.
	 */
	private String messageSearchText;

	// Transactions
	private String transactionSearchText;
	private List<SearchFilter> transactionAllSearchFilters;
	private List<SearchFilter> transactionActiveSearchFilters;

	/**
	 * Tab indexes start at 0, and clearUserData resets them to 0.
	 */
	private int transactionsLastTab;
	private int messagesLastTab;
	private int servicesLastTab;

	// Panels, keyed by panel id
	private Map<String, String> panelPeopleSearchText;
	private Map<String, List<SearchFilter>> panelPeopleSearchOrganizations;
	private Map<String, String> panelServiceSearchText;
	private Map<String, List<SearchFilter>> panelServiceSearchCategories;

	/**
	 * Cleared to null by clearUserData.
	 */
	private String lastPanel;
	private boolean panelsAvailable;

	/**
	 * clearUserData leaves this untouched, so it survives a user-data reset; it returns to false
	 * only when destroy leads to a new instance.
	 */
	private boolean showServer;

	/**
	 * Private, so instances come only from getInstance. It seeds mobileSecurity before any setter
	 * runs.
	 */
	private DataManager() {
		mobileSecurity = MobileSecurityDefaults.getInstance();
	}

	/**
	 * Lazy creation without locking: the first call builds the object, and later calls return the
	 * same one until destroy.
	 */
	public static DataManager getInstance() {
		if (instance == null) {
			instance = new DataManager();
		}
		return instance;
	}

	public UserBase getUser() {
		return user;
	}

	public void setUser(UserBase user) {
		this.user = user;
	}

	public Configuration getConfiguration() {
		return configuration;
	}

	public void setConfiguration(Configuration configuration) {
		this.configuration = configuration;
	}

	public List<SearchFilter> getServiceSearchCategories() {
		return serviceSearchCategories;
	}

	public void setServiceSearchCategories(List<SearchFilter> serviceSearchCategories) {
		this.serviceSearchCategories = serviceSearchCategories;
	}

	public String getServiceSearchText() {
		return serviceSearchText;
	}

	public void setServiceSearchText(String searchText) {
		this.serviceSearchText = searchText;
	}

	public Branding getBranding() {
		return branding;
	}

	public void setBranding(Branding branding) {
		this.branding = branding;
	}

	/**
	 * True when the text has at least one character or the category list is non-empty. For
	 * example, "" with 2 filters gives true, while null text with an empty list gives false.
	 */
	public boolean hasServiceSearchParameters() {
		return !TextUtils.isEmpty(serviceSearchText)
				|| (serviceSearchCategories != null && serviceSearchCategories.size() > 0);
	}

	/**
	 * Mirrors the service check, using the shared message text and the inbox filters; archive
	 * filters are ignored.
	 */
	public boolean hasInboxMessagesSearchParameters() {
		return !TextUtils.isEmpty(messageSearchText)
				|| (messageInboxSearchFilters != null && messageInboxSearchFilters.size() > 0);
	}

	/**
	 * Uses the shared transaction text and the active filters; the all-list filters are not
	 * consulted.
	 */
	public boolean hasActiveTransactionsSearchParameters() {
		return !TextUtils.isEmpty(transactionSearchText)
				|| (transactionActiveSearchFilters != null && transactionActiveSearchFilters.size() > 0);
	}

	public List<SearchFilter> getMessageInboxSearchFilters() {
		return messageInboxSearchFilters;
	}

	public void setMessageInboxSearchFilters(List<SearchFilter> messageInboxSearchFilters) {
		this.messageInboxSearchFilters = messageInboxSearchFilters;
	}

	public String getMessageSearchText() {
		return messageSearchText;
	}

	public void setMessageSearchText(String messageSearchText) {
		this.messageSearchText = messageSearchText;
	}

	public List<SearchFilter> getMessageArchiveSearchFilters() {
		return messageArchiveSearchFilters;
	}

	public void setMessageArchiveSearchFilters(List<SearchFilter> messageArchiveSearchFilters) {
		this.messageArchiveSearchFilters = messageArchiveSearchFilters;
	}

	public int getServicesLastTab() {
		return servicesLastTab;
	}

	public void setServicesLastTab(int servicesLastTab) {
		this.servicesLastTab = servicesLastTab;
	}

	public int getMessagesLastTab() {
		return messagesLastTab;
	}

	public void setMessagesLastTab(int messagesLastTab) {
		this.messagesLastTab = messagesLastTab;
	}

	public int getTransactionsLastTab() {
		return transactionsLastTab;
	}

	public void setTransactionsLastTab(int transactionsLastTab) {
		this.transactionsLastTab = transactionsLastTab;
	}

	/**
	 * Only clears the static reference. Code still holding the old object keeps its data, and the
	 * next getInstance builds a fresh one with default mobile security and every other field null,
	 * 0 or false.
	 */
	public void destroy() {
		instance = null;
	}

	/**
	 * Resets search, tab and panel state to null, 0 or false. The user, configuration, branding,
	 * reset settings, versioning, mobile security and showServer keep their values.
	 */
	public void clearUserData() {
		serviceSearchText = null;
		serviceSearchCategories = null;

		messageSearchText = null;
		messageInboxSearchFilters = null;
		messageArchiveSearchFilters = null;

		transactionSearchText = null;
		transactionAllSearchFilters = null;
		transactionActiveSearchFilters = null;
		transactionsLastTab = 0;

		messagesLastTab = 0;
		servicesLastTab = 0;

		panelPeopleSearchOrganizations = null;
		panelPeopleSearchText = null;
		panelServiceSearchCategories = null;
		panelServiceSearchText = null;

		lastPanel = null;
		panelsAvailable = false;
	}

	public List<SearchFilter> getTransactionActiveSearchFilters() {
		return transactionActiveSearchFilters;
	}

	public void setTransactionActiveSearchFilters(List<SearchFilter> transactionActiveSearchFilters) {
		this.transactionActiveSearchFilters = transactionActiveSearchFilters;
	}

	public List<SearchFilter> getTransactionAllSearchFilters() {
		return transactionAllSearchFilters;
	}

	public void setTransactionAllSearchFilters(List<SearchFilter> transactionAllSearchFilters) {
		this.transactionAllSearchFilters = transactionAllSearchFilters;
	}

	public String getTransactionSearchText() {
		return transactionSearchText;
	}

	public void setTransactionSearchText(String transactionSearchText) {
		this.transactionSearchText = transactionSearchText;
	}

	public ResetSettings getResetSettings() {
		return resetSettings;
	}

	public void setResetSettings(ResetSettings resetSettings) {
		this.resetSettings = resetSettings;
	}

	public Versioning getVersioning() {
		return versioning;
	}

	public void setVersioning(Versioning versioning) {
		this.versioning = versioning;
	}

	public boolean isPanelsAvailable() {
		return panelsAvailable;
	}

	public void setPanelsAvailable(boolean panelsAvailable) {
		this.panelsAvailable = panelsAvailable;
	}

	/**
	 * Returns null both when no map exists yet and when the panel id has no entry.
	 */
	public String getPanelServiceSearchText(String panelId) {
		return panelServiceSearchText == null ? null : panelServiceSearchText.get(panelId);
	}

	/**
	 * Creates the map on first use. A null text is stored as an entry, which the getter also
	 * reports as null.
	 */
	public void setPanelServiceSearchText(String panelId, String panelServiceSearchText) {
		if (this.panelServiceSearchText == null) {
			this.panelServiceSearchText = new HashMap<String, String>();
		}
		this.panelServiceSearchText.put(panelId, panelServiceSearchText);
	}

	public List<SearchFilter> getPanelServiceSearchCategories(String panelId) {
		return panelServiceSearchCategories == null ? null : panelServiceSearchCategories.get(panelId);
	}

	public void setPanelServiceSearchCategories(String panelId, List<SearchFilter> panelSearchCategories) {
		if (panelServiceSearchCategories == null) {
			panelServiceSearchCategories = new HashMap<String, List<SearchFilter>>();
		}
		panelServiceSearchCategories.put(panelId, panelSearchCategories);
	}

	public String getPanelPeopleSearchText(String panelId) {
		return panelPeopleSearchText == null ? null : panelPeopleSearchText.get(panelId);
	}

	public void setPanelPeopleSearchText(String panelId, String panelPeopleSearchText) {
		if (this.panelPeopleSearchText == null) {
			this.panelPeopleSearchText = new HashMap<String, String>();
		}
		this.panelPeopleSearchText.put(panelId, panelPeopleSearchText);
	}

	/**
	 * Reads the same map that the whole-map accessors below expose and replace.
	 */
	public List<SearchFilter> getPanelPeopleOrganizations(String panelId) {
		return panelPeopleSearchOrganizations == null ? null : panelPeopleSearchOrganizations.get(panelId);
	}

	public void setPanelPeopleOrganizations(String panelId, List<SearchFilter> panelPeopleSearchOrganizations) {
		if (this.panelPeopleSearchOrganizations == null) {
			this.panelPeopleSearchOrganizations = new HashMap<String, List<SearchFilter>>();
		}
		this.panelPeopleSearchOrganizations.put(panelId, panelPeopleSearchOrganizations);
	}

	/**
	 * Returns the live map or null; entries put into it are seen by the per-panel getter.
	 */
	public Map<String, List<SearchFilter>> getPanelPeopleOrganizations() {
		return panelPeopleSearchOrganizations;
	}

	/**
	 * Replaces the whole map. With null, every per-panel lookup returns null until a per-panel
	 * setter creates a new map.
	 */
	public void setPanelPeopleOrganizations(Map<String, List<SearchFilter>> panelPeopleOrganizations) {
		this.panelPeopleSearchOrganizations = panelPeopleOrganizations;
	}

	public Map<String, List<SearchFilter>> getPanelServiceCategories() {
		return panelServiceSearchCategories;
	}

	/**
	 * Works like the people-organizations map setter: it replaces, or with null discards, all
	 * per-panel service categories.
	 */
	public void setPanelServiceCategories(Map<String, List<SearchFilter>> panelServiceCategories) {
		this.panelServiceSearchCategories = panelServiceCategories;
	}

	public String getLastPanel() {
		return lastPanel;
	}

	public void setLastPanel(String lastPanel) {
		this.lastPanel = lastPanel;
	}

	/**
	 * Non-null as long as MobileSecurityDefaults.getInstance() returns a value, because the
	 * constructor and the setter fall back to it.
	 */
	@NonNull
	public MobileSecurity getMobileSecurity() {
		return mobileSecurity;
	}

	public void setMobileSecurity(MobileSecurity mobileSecurity) {
		// A null argument restores the defaults object instead of being stored.
		if (mobileSecurity == null) {
			this.mobileSecurity = MobileSecurityDefaults.getInstance();
		} else {
			this.mobileSecurity = mobileSecurity;
		}
	}

	public boolean isShowServer() {
		return showServer;
	}

	public void setShowServer(boolean showServer) {
		this.showServer = showServer;
	}
}
