package dagger.modules;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.os.ResultReceiver;

import com.quanenix.servicestore.core.utils.listeners.OnFileSelectedListener;
import com.quanenix.servicestore.modules.loading.bean.Delegation;
import com.quanenix.servicestore.modules.loading.bean.LoadingParams;
import com.quanenix.servicestore.modules.loading.bean.PasswordResetQuestions;
import com.quanenix.servicestore.modules.message.bean.Message;
import com.quanenix.servicestore.modules.message.network.OrganizationCheck;
import com.quanenix.servicestore.modules.message.utils.CascadingListItem;
import com.quanenix.servicestore.modules.message.utils.DynamicCascadingListItem;
import com.quanenix.servicestore.modules.message.utils.OnSelectSingleChoiceCascading;
import com.quanenix.servicestore.modules.message.utils.OnSelectSingleChoiceDynamicCascading;
import com.quanenix.servicestore.modules.panel.bean.PanelInstancesContainer;
import com.quanenix.servicestore.modules.panel.bean.PanelsRequestCheckResult;
import com.quanenix.servicestore.modules.panel.bean.Person;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelsScreen;
import com.quanenix.servicestore.modules.panel.utils.OnDataSelectedListener;
import com.quanenix.servicestore.modules.panel.utils.OnPanelSelectedListener;
import com.quanenix.servicestore.modules.service.bean.CascadingDropdownConfiguration;
import com.quanenix.servicestore.modules.service.bean.CheckServiceResult;
import com.quanenix.servicestore.modules.service.bean.Filter;
import com.quanenix.servicestore.modules.service.bean.Service;
import com.quanenix.servicestore.modules.transaction.bean.Transaction;

import dagger.Provides;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.inject.Named;

/**
 * This module provides the retrieval of the parameters passed to a Screen (Fragment).
 */
@dagger.Module
public class ScreenModule {

    /**
     * The fragment whose arguments feed every provider; only its arguments are read here.
     */
    protected final Fragment mScreen;
    /**
     * Captured once at construction. It may be null when the fragment has no arguments, so every
     * getter checks it first.
     */
    protected final Bundle mParams;

    /**
     * Nested Bundle stored under ARG_DEFAULTS. The getDefault* methods read it, and the panel id,
     * service details and person details providers use it as a fallback. It is null when the
     * arguments or that key are absent.
     */
    private final Bundle mDefaultParams;

    /**
     * Initialize the main attributes of this module.
     *
     * @param screen Fragment which contains the parameters to populate the attributes.
     */
    public ScreenModule( Fragment screen ) {
        mScreen = screen;
        mParams = mScreen.getArguments( );
        // Must run after mParams is assigned, because getBundle reads mParams and would see null
        // before that.
        mDefaultParams = getBundle( "ARG_DEFAULTS" );
    }

    /**
     * Retrieval of parameters of type {@link Bundle}.
     *
     * @param key Bundle key.
     * @return Retrieves object of type {@link Bundle} or {@code null} if not found.
     */
    private Bundle getBundle( String key ) {
        // Returns null both when the fragment has no arguments and when the key is missing or
        // holds no Bundle.
        return ( mParams != null ) ? mParams.getBundle( key ) : null;
    }


    /**
     * Retrieval of parameters of type boolean.
     *
     * @param key          Boolean key.
     * @param defaultValue Default value if the boolean is not found
     * @return Retrieves the boolean value or default value if not found.
     */
    protected final boolean getBoolean( String key, boolean defaultValue ) {
        // The default covers both cases: no arguments at all, or arguments without this key.
        return ( mParams != null ) ? mParams.getBoolean( key, defaultValue ) : defaultValue;
    }


    /**
     * Retrieval of parameters of {@link Serializable} type.
     *
     * @param key          param key.
     * @param defaultValue default value if there are no params
     * @return Retrieves object of type {@link java.io.Serializable } or default value if there are no params.
     */
    protected final Serializable getSerializable( String key, Serializable defaultValue ) {
        // Unlike getBoolean, defaultValue applies only when the fragment has no arguments Bundle.
        // With arguments present, a missing key yields null. The cast throws ClassCastException
        // for a non-Serializable value.
        return ( mParams != null ) ? (Serializable) mParams.getSerializable( key ) : defaultValue;
    }


    /**
     * Retrieval of parameters of {@link Serializable} type.
     *
     * @param key param key.
     * @return Retrieves object {@link Serializable} null of not found.
     */
    protected final Serializable getSerializable( String key ) {
        // With a null default, "no arguments" and "missing key" both give null.
        return getSerializable( key, null );
    }


    /**
     * Retrieval of parameters of {@link Parcelable} type.
     *
     * @param key          Parcelable key.
     * @param defaultValue default value if there are no params
     * @return Retrieves object of type {@link Parcelable } or default value if there are no params.
     */
    protected final Parcelable getParcelable( String key, Parcelable defaultValue ) {
        // As with getSerializable, defaultValue applies only when there are no arguments. A
        // missing key with arguments present yields null.
        return ( mParams != null ) ? mParams.getParcelable( key ) : defaultValue;
    }


    /**
     * Retrieval of parameters of {@link Parcelable} type.
     *
     * @param key Parcelable key.
     * @return Retrieves object {@link Parcelable} or {@code null} if not found.
     */
    protected final Parcelable getParcelable( String key ) {
        return getParcelable( key, null );
    }


    /**
     * Retrieval of parameters of {@link String} type.
     *
     * @param key String key.
     * @return Retrieves object of type {@link String} or {@code null} if not found.
     */
    protected final String getString( String key ) {
        return getString( key, null );
    }


    /**
     * Retrieval of parameters of {@link String} type.
     *
     * @param key          String key.
     * @param defaultValue object as default in case if the params are not found.
     * @return Retrieves object of type {@link String} or default value if not found.
     */
    protected final String getString( String key, String defaultValue ) {
        // The default is returned both when there are no arguments and when the key is missing.
        return ( mParams != null ) ? mParams.getString( key, defaultValue ) : defaultValue;
    }


    /**
     * Retrieval of parameters of {@link Integer} type.
     *
     * @param key          Integer key.
     * @param defaultValue default value if the param is not found
     * @return Retrieves object of type {@link Integer } or default value if not found.
     */
    protected final int getInt( String key, int defaultValue ) {
        return ( mParams != null ) ? mParams.getInt( key, defaultValue ) : defaultValue;
    }


    /**
     * Retrieval of parameters of {@link Integer} type.
     *
     * @param key Integer key.
     * @return Retrieves the int value or {@code 0} if the param is not found
     */
    protected final int getInt( String key ) {
        // A stored 0 cannot be told apart from a missing key.
        return getInt( key, 0 );
    }


    /**
     * Retrieval of default parameters of {@link String} type.
     *
     * @param key String key.
     * @return Retrieves object of {@link String} null if not found.
     */
    protected final String getDefaultString( String key ) {
        return getDefaultString( key, null );
    }


    /**
     * Retrieval of default parameters of {@link String} type.
     *
     * @param key          String key.
     * @param defaultValue default value if the param is not found
     * @return Retrieves object of {@link String} default value if not found.
     */
    protected final String getDefaultString( String key, String defaultValue ) {
        // Reads only the ARG_DEFAULTS Bundle, never the top-level arguments.
        return ( mDefaultParams != null ) ? mDefaultParams.getString( key, defaultValue ) : defaultValue;
    }


    /**
     * Retrieval of default parameters of {@link Serializable} type.
     *
     * @param key String key.
     * @return Retrieves object of {@link Serializable} null if not found.
     */
    protected final Serializable getDefaultSerializable( String key ) {
        return getDefaultSerializable( key, null );
    }


    /**
     * Retrieval of default parameters of {@link Serializable} type.
     *
     * @param key          String key.
     * @param defaultValue object as default in case if the params are not found.
     * @return Retrieves object of {@link Serializable} or default value if not found.
     */
    protected final Serializable getDefaultSerializable( String key, Serializable defaultValue ) {
        // defaultValue survives when the defaults Bundle is missing and when it holds null for the
        // key.
        Serializable serializable;
        if ( mDefaultParams != null ) {
            serializable = (Serializable) mDefaultParams.getSerializable( key );
            // A null entry never overrides the caller's default.
            if ( serializable != null ) {
                defaultValue = serializable;
            }
        }
        return defaultValue;
    }


    /**
     * Retrieves object of type {@link boolean} or {@code false} if not found.
     */
    @Provides
    @Named( "SCREEN_ARG_LOGIN_FROM_LOADING" )
    public boolean provideLoginFromError( ) {
        return getBoolean( "SCREEN_ARG_LOGIN_FROM_LOADING", false );
    }


    /**
     * Retrieves object of type {@link LoadingParams} or {@code null} if not found.
     */
    @Provides
    @Named( "SCREEN_ARG_LOGIN_PARAMS" )
    public LoadingParams provideLoginParams( ) {
        // Has the same type as SCREEN_ARG_LOADING_PARAMS, so only the @Named qualifier separates
        // the two bindings. Injection sites must use the matching name.
        return (LoadingParams) getSerializable( "SCREEN_ARG_LOGIN_PARAMS" );
    }


    /**
     * Retrieves object of type {@link LoadingParams} or {@code null} if not found.
     */
    @Provides
    @Named( "SCREEN_ARG_LOADING_PARAMS" )
    public LoadingParams provideLoadingParams( ) {
        return (LoadingParams) getSerializable( "SCREEN_ARG_LOADING_PARAMS" );
    }


    /**
     * Retrieves object of type {@link boolean} or {@code false} if not found.
     */
    @Provides
    @Named( "SCREEN_ARG_AUTO_LOAD" )
    public boolean provideAutoLoad( ) {
        return getBoolean( "SCREEN_ARG_AUTO_LOAD", false );
    }


    /**
     * Has no default: the result is null when the arguments or the key are missing. The generated
     * factory rejects null, so injection needs this argument to be set.
     */
    @Provides
    @Named( "SCREEN_ARG_DESCRIPTION" )
    public String provideDescription( ) {
        return ( mParams != null ) ? mParams.getString( "SCREEN_ARG_DESCRIPTION" ) : null;
    }


    /**
     * Retrieves object of type {@link List<Filter>} or {@code null} if not found.
     */
    @Provides
    @Named( "SCREEN_ARG_FILTERS" )
    public List<Filter> provideFilters( ) {
        // The cast checks only that the value is a List. Element types are erased, so a list of
        // other objects fails later, where an element is read as Filter. The same holds for every
        // List provider below.
        return (List<Filter>) getSerializable( "SCREEN_ARG_FILTERS" );
    }


    /**
     * Provide Filter Type
     */
    @Provides
    @Named( "SCREEN_ARG_FILTER_TYPE" )
    public int provideFilterType( ) {
        // Returns 0 when absent, so a missing filter type reads the same as type 0.
        return getInt( "SCREEN_ARG_FILTER_TYPE" );
    }


    /**
     * Retrieves object of type {@link Transaction} or {@code null} if not found.
     */
    @Provides
    @Named( "SCREEN_ARG_TRANSACTION" )
    public Transaction provideTransaction( ) {
        return (Transaction) getSerializable( "SCREEN_ARG_TRANSACTION" );
    }


    /**
     * Retrieves object of type {@link Message} or {@code null} if not found.
     */
    @Provides
    @Named( "SCREEN_ARG_MESSAGE" )
    public Message provideMessage( ) {
        return (Message) getSerializable( "SCREEN_ARG_MESSAGE" );
    }


    /**
     * Retrieves object of type {@link Service} or {@code null} if not found.
     */
    @Provides
    @Named( "SCREEN_ARG_SERVICE" )
    public Service provideService( ) {
        return (Service) getSerializable( "SCREEN_ARG_SERVICE" );
    }


    /**
     * Retrieves object of type {@link List<String>} or {@code null} if not found.
     */
    @Provides
    @Named( "SCREEN_ARG_GALLERY_IMAGES" )
    public List<String> provideGalleryImages( ) {
        return (List<String>) getSerializable( "SCREEN_ARG_GALLERY_IMAGES" );
    }


    /**
     * Retrieves object of type {@link String} or {@code null} if not found which
     * represents the image path.
     */
    @Provides
    @Named( "SCREEN_ARG_IMAGE" )
    public String provideImage( ) {
        return getString( "SCREEN_ARG_IMAGE" );
    }


    /**
     * Retrieves object of type {@link int} which represents the index of the initial
     * position of the gallery list to be displayed on the screen.
     */
    @Provides
    @Named( "SCREEN_ARG_GALLERY_START_POSITION" )
    public int provideGalleryStartPosition( ) {
        // Same result as getInt(key). Bundle.getInt returns 0 for a missing key, so the gallery
        // starts at the first item by default.
        return ( mParams != null ) ? mParams.getInt( "SCREEN_ARG_GALLERY_START_POSITION" ) : 0;
    }


    @Provides
    @Named( "SCREEN_ARG_LIST_TYPE" )
    public String providesListType( ) {
        // Read from ARG_DEFAULTS, not from the top-level arguments. Null when absent.
        return getDefaultString( "SCREEN_ARG_LIST_TYPE" );
    }


    @Provides
    @Named( "ARG_SERIALIZABLE" )
    public Serializable provideSerializable( ) {
        // Yields whatever Serializable is stored under ARG_SERIALIZABLE, of any concrete type, or
        // null.
        return (Serializable) getSerializable( "ARG_SERIALIZABLE" );
    }


    @Provides
    @Named( "DIALOG_ARG_DATE" )
    @Nullable
    public Date providePickerDate( ) {
        return (Date) getSerializable( "DIALOG_ARG_DATE" );
    }


    @Provides
    @Named( "DIALOG_ARG_RESULT_RECEIVER" )
    public ResultReceiver provideDialogResultReceiver( ) {
        // Stored as a Parcelable, not a Serializable. Because this provider is not @Nullable, the
        // generated factory throws when the receiver is absent.
        return (ResultReceiver) getParcelable( "DIALOG_ARG_RESULT_RECEIVER" );
    }


    /**
     * Retrieves object of type {@link String[]} or {@code null} if not found.
     */
    @Provides
    @Named( "DIALOG_ARG_SINGLE_CHOICE_ITEMS" )
    public String[] provideSingleChoiceItems( ) {
        return (String[]) getSerializable( "DIALOG_ARG_SINGLE_CHOICE_ITEMS" );
    }


    /**
     * Retrieves object of type {@see List<CascadingListItem>}.
     */
    @Provides
    @Named( "DIALOG_ARG_SINGLE_CHOICE_CASCADING_ITEMS" )
    public List<CascadingListItem> provideSingleChoiceCascadingItems( ) {
        return (List<CascadingListItem>) getSerializable( "DIALOG_ARG_SINGLE_CHOICE_CASCADING_ITEMS" );
    }


    /**
     * Retrieves object of type {@see List<DynamicCascadingListItem>}.
     */
    @Provides
    @Named( "DIALOG_ARG_SINGLE_CHOICE_DYNAMIC_CASCADING_ITEMS" )
    public List<DynamicCascadingListItem> provideSingleChoiceDynamicCascadingItems( ) {
        return (List<DynamicCascadingListItem>) getSerializable( "DIALOG_ARG_SINGLE_CHOICE_DYNAMIC_CASCADING_ITEMS" );
    }


    /**
     * Retrieves object of type {@link int} or {@code -1} if not found.
     */
    @Provides
    @Named( "DIALOG_ARG_SINGLE_CHOICE_SELECTED" )
    public int provideSingleChoiceSelected( ) {
        // Defaults to -1 rather than 0, so "no selection" stays distinct from the first item.
        return getInt( "DIALOG_ARG_SINGLE_CHOICE_SELECTED", -1 );
    }


    /**
     * Retrieves object of type {@link List<Integer>} or {@code null} if not found.
     */
    @Provides
    @Named( "DIALOG_ARG_SINGLE_CHOICE_CASCADING_SELECTED" )
    public List<Integer> provideSingleChoiceCascadingSelected( ) {
        return (List<Integer>) getSerializable( "DIALOG_ARG_SINGLE_CHOICE_CASCADING_SELECTED", null );
    }


    /**
     * Retrieves object of type {@link String} or {@code null} if not found.
     */
    @Provides
    @Named( "DIALOG_ARG_SINGLE_CHOICE_CASCADING_SELECTED_ID" )
    @Nullable
    public String provideSingleChoiceCascadingSelectedId( ) {
        return getString( "DIALOG_ARG_SINGLE_CHOICE_CASCADING_SELECTED_ID", null );
    }


    /**
     * Retrieves object of type {@link OnSelectSingleChoiceCascading}.
     */
    @Provides
    @Named( "DIALOG_ARG_SINGLE_CHOICE_CASCADING_LISTENER" )
    public OnSelectSingleChoiceCascading provideSingleChoiceCascadingListener( ) {
        // A listener passed through the arguments must be Serializable. The cast throws
        // ClassCastException if the stored object does not implement this interface.
        return (OnSelectSingleChoiceCascading) getSerializable( "DIALOG_ARG_SINGLE_CHOICE_CASCADING_LISTENER", null );
    }


    /**
     * Retrieves object of type {@link OnSelectSingleChoiceDynamicCascading}.
     */
    @Provides
    @Named( "DIALOG_ARG_SINGLE_CHOICE_DYNAMIC_CASCADING_LISTENER" )
    public OnSelectSingleChoiceDynamicCascading provideSingleChoiceDynamicCascadingListener( ) {
        return (OnSelectSingleChoiceDynamicCascading) getSerializable( "DIALOG_ARG_SINGLE_CHOICE_DYNAMIC_CASCADING_LISTENER", null );
    }


    /**
     * Retrieves object of type {@link boolean} or {@code false} if not found.
     */
    @Provides
    @Named( "DIALOG_ARG_SINGLE_CHOICE_REQUIRED" )
    public boolean provideSingleChoiceRequired( ) {
        return getBoolean( "DIALOG_ARG_SINGLE_CHOICE_REQUIRED", false );
    }

    @Provides
    @Named( "DIALOG_ARG_SINGLE_CHOICE_CASCADING_ORG_CHECK" )
    @Nullable
    public OrganizationCheck provideOrganizationCheck( ) {
        return (OrganizationCheck) getSerializable( "DIALOG_ARG_SINGLE_CHOICE_CASCADING_ORG_CHECK" );
    }

    @Provides
    @Named( "DIALOG_ARG_SINGLE_CHOICE_CASCADING_CONFIGURATION" )
    @Nullable
    public CascadingDropdownConfiguration provideSingleChoiceCascadingConfiguration( ) {
        return (CascadingDropdownConfiguration) getSerializable( "DIALOG_ARG_SINGLE_CHOICE_CASCADING_CONFIGURATION", null );
    }


    /**
     * Retrieves object of type {@link PasswordResetQuestions}.
     */
    @Provides
    @Named( "SCREEN_ARG_RESET_QUESTIONS" )
    public PasswordResetQuestions provideResetQuestions( ) {
        return (PasswordResetQuestions) getSerializable( "SCREEN_ARG_RESET_QUESTIONS" );
    }


    /**
     * Retrieves object of type {@link CheckServiceResult}.
     */
    @Provides
    @Named( "SCREEN_ARG_CHECK_SERVICE_RESULT" )
    public CheckServiceResult provideCheckServiceResult( ) {
        return (CheckServiceResult) getSerializable( "SCREEN_ARG_CHECK_SERVICE_RESULT" );
    }


    /**
     * Retrieves object of type {@link OnPanelSelectedListener}.
     */
    @Provides
    @Named( "ARG_ON_PANEL_SELECTED" )
    public OnPanelSelectedListener provideOnPanelSelectedListener( ) {
        return (OnPanelSelectedListener) getSerializable( "ARG_ON_PANEL_SELECTED" );
    }


    /**
     * Retrieves object of type {@link String} or {@code null} if not found which contains the panel ID.
     * Falls back to the default params.
     */
    @Provides
    @Named( "SCREEN_ARG_PANEL_ID" )
    public String providePanelId( ) {
        // The top-level argument wins, and ARG_DEFAULTS is consulted only when it is null. For
        // example, arguments {SCREEN_ARG_PANEL_ID:"a"} with defaults {SCREEN_ARG_PANEL_ID:"b"}
        // give "a". Without the top-level entry the result is "b".
        String id = getString( "SCREEN_ARG_PANEL_ID" );
        if ( id == null ) {
            id = getDefaultString( "SCREEN_ARG_PANEL_ID" );
        }
        return id;
    }


    /**
     * Retrieves object of type {@link Service} or {@code null} if not found which contains the service details.
     * Falls back to the default params.
     */
    @Provides
    @Named( "SCREEN_ARG_PANEL_SERVICE_DETAILS" )
    public Service providePanelServiceDetails( ) {
        // Same precedence as providePanelId: the top-level arguments first, then ARG_DEFAULTS.
        Service service = (Service) getSerializable( "SCREEN_ARG_PANEL_SERVICE_DETAILS" );
        if ( service == null ) {
            service = (Service) getDefaultSerializable( "SCREEN_ARG_PANEL_SERVICE_DETAILS" );
        }
        return service;
    }


    /**
     * Retrieves object of type {@link Person} or {@code null} if not found which contains the person details.
     * Falls back to the default params.
     */
    @Provides
    @Named( "SCREEN_ARG_PANEL_PERSON_DETAILS" )
    public Person providePerson( ) {
        // Same precedence: the top-level arguments first, then ARG_DEFAULTS. The result is null
        // only when both lack the key.
        Person panel = (Person) getSerializable( "SCREEN_ARG_PANEL_PERSON_DETAILS" );
        if ( panel == null ) {
            panel = (Person) getDefaultSerializable( "SCREEN_ARG_PANEL_PERSON_DETAILS" );
        }
        return panel;
    }


    /**
     * Retrieves object of type {@link boolean} or {@code true} if not found.
     */
    @Provides
    @Named( "SCREEN_ARG_PANEL_REQUEST_RETURN" )
    public boolean providePanelRequestOrReturn( ) {
        // Defaults to true, unlike most boolean arguments in this module.
        return getBoolean( "SCREEN_ARG_PANEL_REQUEST_RETURN", true );
    }


    /**
     * Retrieves object of type {@link List<Person>} or {@code null} if not found which contains a person list.
     */
    @Provides
    @Named( "SCREEN_ARG_PEOPLE" )
    @Nullable
    public List<Person> providePanelPeople( ) {
        return (List<Person>) getSerializable( "SCREEN_ARG_PEOPLE" );
    }


    /**
     * Retrieves object of type {@link List<Service>} or {@code null} if not found which contains a service list.
     */
    @Provides
    @Named( "SCREEN_ARG_SERVICES" )
    @Nullable
    public List<Service> providePanelServices( ) {
        return (List<Service>) getSerializable( "SCREEN_ARG_SERVICES" );
    }


    /**
     * Retrieves object of type {@link PanelInstancesContainer} or {@code null} if not found which contains the available panel instances.
     */
    @Provides
    @Named( "SCREEN_ARG_PANEL_INSTANCES" )
    public PanelInstancesContainer providePanelInstances( ) {
        return (PanelInstancesContainer) getSerializable( "SCREEN_ARG_PANEL_INSTANCES" );
    }


    /**
     * Retrieves object of type {@link PanelsRequestCheckResult} or {@code null} if not found which contains the result of the panel services or persons availability.
     */
    @Provides
    @Named( "SCREEN_ARG_PANEL_CHECK_SERVICES_RESULT" )
    public PanelsRequestCheckResult providePanelCheckServicesResult( ) {
        return (PanelsRequestCheckResult) getSerializable( "SCREEN_ARG_PANEL_CHECK_SERVICES_RESULT" );
    }


    /**
     * Returns whether the fragment has services to be selected or not, {@code false} if not found.
     */
    @Provides
    @Named( "SCREEN_ARG_MISSING_SERVICES" )
    public boolean getHasMissingServices( ) {
        return getBoolean( "SCREEN_ARG_MISSING_SERVICES", false );
    }


    /**
     * Retrieves object of type {@link OnDataSelectedListener} from the default params or {@code null} if not found.
     */
    @Provides
    @Named( "SCREEN_ARG_PANEL_CHECK_LISTENER" )
    public OnDataSelectedListener provideOnDataSelectedListener( ) {
        // Read only from ARG_DEFAULTS, so a listener placed at the top level of the arguments is
        // not found.
        return (OnDataSelectedListener) getDefaultSerializable( "SCREEN_ARG_PANEL_CHECK_LISTENER" );
    }


    /**
     * Retrieves object of type {@link boolean} or {@code true} if not found.
     */
    @Provides
    @Named( "SCREEN_ARG_GO_BACK" )
    public boolean provideGoBack( ) {
        // Defaults to true when there are no arguments or the key is missing.
        return getBoolean( "SCREEN_ARG_GO_BACK", true );
    }


    /**
     * Retrieves object of type {@link PanelsScreen.OnApplyFiltersListener} or {@code null} if not found which contains a filter listener.
     */
    @Provides
    @Named( "SCREEN_ARG_FILTERS_LISTENER" )
    public PanelsScreen.OnApplyFiltersListener provideFiltersListener( ) {
        return (PanelsScreen.OnApplyFiltersListener) getSerializable( "SCREEN_ARG_FILTERS_LISTENER" );
    }


    /**
     * Provides the listener that is responsible for returning a result based on the selected file.
     */
    @Provides
    @Named( "ARG_FILE_SELECTED_LISTENER" )
    public OnFileSelectedListener providesOnFileSelectedListener( ) {
        return (OnFileSelectedListener) getSerializable( "ARG_FILE_SELECTED_LISTENER" );
    }


    /**
     * Provides the mime type of the file, or {@code "*}{@code /*"} if not found.
     */
    @Provides
    @Named( "ARG_FILE_MIME_TYPE" )
    public String providesMimeType( ) {
        return getString( "ARG_FILE_MIME_TYPE", "*/*" );
    }


    /**
     * Provides the location of the file OR {@code null}.
     */
    @Provides
    @Named( "ARG_FILE_LOCATION" )
    @Nullable
    public String providesFileLocation( ) {
        return getString( "ARG_FILE_LOCATION" );
    }


    /**
     * Provides the fragment title represented by the resource ID.
     *
     * @return Resource[StringID] representing the title of a fragment, or {@code 0} if not found.
     */
    @Provides
    @Named( "SCREEN_ARG_TITLE" )
    public int providesScreenTitle( ) {
        // 0 is never a valid resource ID, so callers can treat 0 as "no title".
        return getInt( "SCREEN_ARG_TITLE", 0 );
    }


    /**
     * Provides the dialog title.
     *
     * @return Text of the dialog title or {@code null} if not found.
     */
    @Provides
    @Named( "DIALOG_ARG_TITLE" )
    @Nullable
    public String providesDialogTitle( ) {
        return getString( "DIALOG_ARG_TITLE", null );
    }


    /**
     * Provides the resource ID used for displaying the title when using default icons for a Panel list item.
     *
     * @return Resource ID, or {@code 0} if not found.
     */
    @Provides
    @Named( "SCREEN_ARG_PANEL_DEFAULT_ICON_TITLE" )
    public int providesPanelDefaultIconTitle( ) {
        // 0 is never a valid resource ID and serves as "not set".
        return getInt( "SCREEN_ARG_PANEL_DEFAULT_ICON_TITLE", 0 );
    }


    /**
     * Provides the resource ID used for displaying the person/service list when using default icons for a Panel list item.
     *
     * @return Resource ID, or {@code 0} if not found.
     */
    @Provides
    @Named( "SCREEN_ARG_PANEL_DEFAULT_ICON_LIST" )
    public int providesPanelDefaultIconList( ) {
        return getInt( "SCREEN_ARG_PANEL_DEFAULT_ICON_LIST", 0 );
    }


    /**
     * Provides a list of service ids.
     *
     * @return List of service ids.
     */
    @Provides
    @Named( "SCREEN_ARG_SERVICE_IDS" )
    public List<String> providesPanelServiceIds( ) {
        return (List<String>) getSerializable( "SCREEN_ARG_SERVICE_IDS" );
    }


    /**
     * Provides a list of person ids.
     *
     * @return List of person ids.
     */
    @Provides
    @Named( "SCREEN_ARG_PEOPLE_IDS" )
    public List<String> providesPanelPeopleIds( ) {
        return (List<String>) getSerializable( "SCREEN_ARG_PEOPLE_IDS" );
    }


    /**
     * Provides a boolean indicating whether the back arrow/button should be handled twice or just once before leaving the fragment.
     *
     * @return The stored value, or {@code true} if not found.
     */
    @Provides
    @Named( "SCREEN_ARG_DOUBLE_BACK" )
    public boolean providesDoubleBack( ) {
        // Defaults to true, so a screen without this argument handles the back action twice.
        return getBoolean( "SCREEN_ARG_DOUBLE_BACK", true );
    }


    /**
     * Provides an object of type {@link Delegation} or {@code null} if not found.
     *
     * @return A delegation containing the delegation data.
     */
    @Provides
    @Named( "SCREEN_ARG_DELEGATION" )
    public Delegation providesDelegation( ) {
        return (Delegation) getSerializable( "SCREEN_ARG_DELEGATION" );
    }

}
