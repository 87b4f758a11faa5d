/*
 * Drives the two-step flow for requesting or cancelling services for people in a panel, and builds
 * the instance lists used to choose what to cancel. Each public request or remove call shows
 * loading and asks PanelBo to check the combinations. On success it either alerts that nothing is
 * possible or passes through check, which asks the user to confirm when only some combinations
 * work. The confirmed step trims the check result in place, sends it back through PanelBo, goes
 * back or refreshes, and then runs the caller's callback. Both injected fields must be set before
 * any instance method runs.
 */
package com.quanenix.servicestore.modules.panel.utils;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.BaseScreen;
import com.quanenix.servicestore.core.ui.dialog.ActionDialog;
import com.quanenix.servicestore.core.ui.screen.BasePagedListScreen;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.RequestDescriptor;
import com.quanenix.servicestore.data.BooleanResult;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.message.bean.Message;
import com.quanenix.servicestore.modules.panel.bean.Panel;
import com.quanenix.servicestore.modules.panel.bean.PanelCancelInstance;
import com.quanenix.servicestore.modules.panel.bean.PanelInstance;
import com.quanenix.servicestore.modules.panel.bean.PanelInstancesContainer;
import com.quanenix.servicestore.modules.panel.bean.PanelServiceInstances;
import com.quanenix.servicestore.modules.panel.bean.PanelsCancelCheckResult;
import com.quanenix.servicestore.modules.panel.bean.PanelsRequestCheckResult;
import com.quanenix.servicestore.modules.panel.bean.Person;
import com.quanenix.servicestore.modules.panel.bo.PanelBo;
import com.quanenix.servicestore.modules.service.bean.CheckServiceResult;
import com.quanenix.servicestore.modules.service.bean.Service;
import com.quanenix.servicestore.modules.service.bean.ServiceInstance;
import com.quanenix.servicestore.modules.service.bean.ServiceInstances;
import com.quanenix.servicestore.modules.service.bean.v2.CancelServiceResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class PanelHelper  {
    /**
     * Only these five properties are copied, and dest keeps whatever else it already holds.
     */
    public static void copyPanel(Panel src, Panel dest) {
        dest.setId(src.getId());
        dest.setName(src.getName());
        dest.setDescription(src.getDescription());
        dest.setShowPeopleTab(src.getShowPeopleTab());
        dest.setShowServicesTab(src.getShowServicesTab());
    }

    /**
     * Filled by injection after the empty constructor runs: mPanelBo performs the checks and
     * submissions, and mCompatActivity resolves string resources for the confirmation dialog.
     */
    @Inject protected PanelBo mPanelBo;
    @Inject protected AppCompatActivity mCompatActivity;

    @Inject
    public PanelHelper() { }

    /**
     * Shortcut that sets backAfterAction to true, so a successful cancellation is followed by
     * Globals.goBack rather than a refresh.
     */
    public void removeServices(FragmentManager fragmentManager, String panelId, List<String> peopleIds, List<String> serviceIds, List<PanelCancelInstance> cancelInstances, Runnable runnable) {
        removeServices(fragmentManager, true, panelId, peopleIds, serviceIds, cancelInstances, runnable);
    }

    public void removeServices(FragmentManager fragmentManager, boolean backAfterAction, String panelId, List<String> peopleIds,
                               List<String> serviceIds, List<PanelCancelInstance> cancelInstances, Runnable runnable) {

        Globals.showLoading();

        // The check receives service ids before people ids, the reverse of this method's parameter
        // order.
        mPanelBo.checkRemoveServices(panelId, serviceIds, peopleIds, cancelInstances, new RequestHandler<PanelsCancelCheckResult>() {
            @Override
            public void onSuccess(PanelsCancelCheckResult result) {
                super.onSuccess(result);

                // When no combination can be cancelled, only an alert is shown and nothing is
                // submitted. Otherwise check decides whether the user must confirm a partial
                // cancellation before the private removeServices sends it.
                if(!result.isCanAnyCancel())
                    Globals.showAlert(R.string.str_panel_remove_services_failed_all);
                else
                    check(fragmentManager, result.isCanAllCancel(), result.getFailures(), R.string.str_panel_invalid_combinations_cancel, () -> {
                        removeServices(backAfterAction, result, runnable);
                    });
            }
        });
    }

    /**
     * Shared by the request and cancel flows, which is why failures is a raw List. When every
     * combination is possible, c runs at once with no dialog. Otherwise a dialog lists each
     * failing service and person pair under the given heading, and only its continue button runs
     * c.
     */
    private void check(FragmentManager fragmentManager, boolean canAllRequestOrCancel, List failures, @StringRes int message, Runnable c) {
        if (!canAllRequestOrCancel) {
            StringBuilder msg = new StringBuilder();
            String invalidCombination;
            msg.append(mCompatActivity.getString(message));

            for (Object entry : failures) {
                // Only RequestDescriptor entries add a line, and failures of any other type are
                // skipped, so the dialog may show just the heading.
                if (entry instanceof RequestDescriptor) {
                    invalidCombination = mCompatActivity.getString(R.string.str_panel_unavailable_service_person, ((RequestDescriptor) entry).getServiceName(), ((RequestDescriptor) entry).getPersonName());
                    msg.append("<li>").append(invalidCombination).append("</li>");
                }
            }

            ActionDialog dialog = new ActionDialog();
            // The text is parsed as HTML so that the <li> tags are interpreted rather than shown
            // as literal text.
            dialog.setMessage(Globals.getHtml().fromHtml(msg.toString()));
            dialog.setTitleRes(R.string.str_panel_confirm_title);
            dialog.setPositiveAction(R.string.str_panel_confirm_continue, () -> c.run() );
            dialog.setNegativeAction(R.string.str_panel_confirm_cancel, Globals::dismissDialog);
            // Not cancelable, so the user has to pick one of the two actions.
            dialog.setCancelable(false);
            dialog.show(fragmentManager, null);
        } else {
            c.run();
        }
    }

    /**
     * Removes in place every CancelServiceResult whose isCanCancel is false, then submits the
     * trimmed result, so only cancellable combinations reach PanelBo. For example, results [A ok,
     * B blocked, C ok] are sent as [A, C]. A null results list is submitted unchanged.
     */
    private void removeServices(boolean backAfterAction, PanelsCancelCheckResult result, Runnable runnable) {

        if(result.getResults() != null) {
            Iterator<CancelServiceResult> iterator = result.getResults().iterator();
            while (iterator.hasNext()) {
                CancelServiceResult cancelService = iterator.next();
                if (!cancelService.isCanCancel())
                    iterator.remove();
            }
        }

        mPanelBo.removeServices(result, new RequestHandler<BooleanResult>() {
            @Override
            public void onSuccess(BooleanResult result) {
                // Order on success: dismiss the dialog, then go back or refresh depending on
                // backAfterAction, and only after that run the optional callback.
                Globals.dismissDialog();

                if(backAfterAction)
                    Globals.goBack();
                else
                    Globals.refreshCurrentScreen();

                if(runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    /**
     * Shortcut that sets backAfterAction to true.
     */
    public void requestServices(FragmentManager fragmentManager, String panelId, boolean selfRequest, List<String> peopleIds, List<String> serviceIds, Runnable runnable) {
        requestServices(fragmentManager, true, panelId, selfRequest, peopleIds, serviceIds, runnable);
    }

    /**
     * selfRequest is passed to the check unchanged, and as in removeServices, service ids go
     * before people ids.
     */
    public void requestServices(FragmentManager fragmentManager, boolean backAfterAction, String panelId, boolean selfRequest, List<String> peopleIds, List<String> serviceIds, Runnable runnable ) {
        Globals.showLoading();
        mPanelBo.requestServicesCheck(panelId, selfRequest, serviceIds, peopleIds, new RequestHandler<PanelsRequestCheckResult>() {
@Override
public void onSuccess(PanelsRequestCheckResult result) {
        super.onSuccess(result);

        // Branches the same way as the cancel flow: an alert when nothing can be requested,
        // otherwise confirmation of a partial request through check.
        if(!result.isCanAnyRequest()) {
                Globals.showAlert(R.string.str_panel_request_services_failed_all);
                }
                else {
                check(fragmentManager, result.isCanAllRequest(), result.getFailures(), R.string.str_panel_invalid_combinations_request, () -> requestServices(backAfterAction, result, runnable));
                }
                }
                });
        }

    /**
     * Prepares and sends the confirmed request. When not every combination passed the check,
     * entries whose reason is anything other than key_service_check_ok are dropped in place. When
     * all passed, the list is left untouched.
     */
    private void requestServices(boolean backAfterAction, PanelsRequestCheckResult result, Runnable runnable) {

        if(!result.isCanAllRequest() && result.getResults() != null) {
            Iterator<CheckServiceResult> iterator = result.getResults().iterator();

            while (iterator.hasNext()) {
                CheckServiceResult entry = iterator.next();

                // Compares string resource ids, not text, so an entry is kept only when its reason
                // id is exactly key_service_check_ok.
                if (entry.getCheckServiceReasonRes() != R.string.key_service_check_ok)
                    iterator.remove();
            }
        }

        // If any entry needs extra information, no request is sent from here. The result, the
        // first such entry's message and the back flag go to the pre-provide screen instead, and
        // the method returns. The message is null if none of the remaining entries needs
        // information.
        if(result.getAnyNeedsProvide()) {
            Globals.dismissDialog();
            Bundle b= new Bundle();
            b.putSerializable("SCREEN_ARG_PANEL_CHECK_SERVICES_RESULT", result);
            Message msg=null;

            Iterator<CheckServiceResult> iterator = result.getResults().iterator();
            while (iterator.hasNext()) {
                CheckServiceResult entry = iterator.next();
                if (entry.getNeedsProvideInfo()) {
                    msg=entry.getInformation();
                    // Stops at the first match, so only one message is carried even when several
                    // entries need information.
                    break;
                }
            }

            b.putSerializable("SCREEN_ARG_MESSAGE", msg);
            b.putBoolean("SCREEN_ARG_GO_BACK", backAfterAction);
            Globals.requestScreen("URL_PANEL_PRE_PROVIDE", b);
            return;
        }

        // Normal path: submit the result, which may have been trimmed above, then dismiss, go back
        // or refresh, and run the optional callback, as in the cancel flow.
        mPanelBo.requestServices(result, new RequestHandler<BooleanResult>() {
            @Override
            public void onSuccess(BooleanResult data) {
                Globals.dismissDialog();

                if(backAfterAction)
                    Globals.goBack();
                else
                    Globals.refreshCurrentScreen();

            if(runnable != null)
                runnable.run();
            }
        });
    }

    /**
     * Entry point for a screen holding a PanelInstancesContainer. With no explicit instances,
     * cancellation starts at once, using the implicit instances and the screen's child fragment
     * manager for any dialog. Otherwise the ids, container, panel id, default icons and back flag
     * are bundled for the instance-selection screen, and sendRequest is not passed on.
     */
    public void removeServices(BaseScreen currentScreen, PanelInstancesContainer instances, String panelId, List<String> peopleIds, List<String> serviceIds, int defaultPanelIconList, int defaultPanelIconTitle, boolean backAfterAction, Runnable sendRequest) {
        if(instances.getExplicitList().isEmpty())
            removeServices(currentScreen.getChildFragmentManager(), backAfterAction, panelId, peopleIds, serviceIds, instances.getImplicitList(), sendRequest);
        else {

            // A paged list screen is told not to destroy itself on close before the selection
            // screen is requested.
            if (currentScreen instanceof BasePagedListScreen) {
                ((BasePagedListScreen) currentScreen).setDestroyOnClose(false);
            }

            Bundle args = new Bundle();

            // These casts need Serializable list implementations such as ArrayList, and any other
            // list throws ClassCastException.
            args.putSerializable("SCREEN_ARG_PEOPLE_IDS", (Serializable) peopleIds);
            args.putSerializable("SCREEN_ARG_SERVICE_IDS", (Serializable) serviceIds);
            args.putSerializable("SCREEN_ARG_PANEL_INSTANCES", instances);
            args.putString("SCREEN_ARG_PANEL_ID", panelId);
            args.putInt("SCREEN_ARG_PANEL_DEFAULT_ICON_LIST", defaultPanelIconList);
            args.putInt("SCREEN_ARG_PANEL_DEFAULT_ICON_TITLE", defaultPanelIconTitle);
            args.putBoolean("SCREEN_ARG_DOUBLE_BACK", backAfterAction);

            Globals.requestScreen("URL_PANEL_SELECT_INSTANCES", args);
        }
    }

    /**
     * Builds instance lists for a people-oriented selection. For every service and person, it
     * checks each of that person's instance entries whose person and service ids both match. Each
     * match's delivered instances are either grouped for explicit selection or recorded as
     * implicit. Groups come out ordered by service, then by person, each headed by the service
     * with items labelled by the person. For example, 2 services and 3 people give 6 pairs to
     * check.
     */
    public PanelInstancesContainer getInstancesForPeopleScreen(List<Person> selectedPeople, List<Service> selectedServices) {
        List<PanelServiceInstances> instances = new ArrayList<>();
        List<PanelCancelInstance> implicitInstances = new ArrayList<>();

        for (Service service : selectedServices) {
            for(Person person : selectedPeople) {
                List<ServiceInstances> serviceInstances=person.getInstances();
                for(ServiceInstances entry : serviceInstances) {
                    // Entries for other pairs are skipped, and ids are compared ignoring case, so
                    // "AB" matches "ab".
                    if (!entry.getPersonId().equalsIgnoreCase(person.getId())
                            || !entry.getServiceId().equalsIgnoreCase(service.getId()))
                        continue;

                    List<ServiceInstance> delivered = entry.getDelivered();

                    // A shown entry becomes a group with one item per delivered instance, each
                    // item keeping its own selectable flag, and a group left with no items is
                    // dropped. An entry that is not shown but has deliveries has all of them
                    // cancelled implicitly.
                    if(entry.getShowInstances()) {
                        PanelServiceInstances psi = new PanelServiceInstances();
                        psi.setServiceId(service.getId());
                        psi.setPersonId(person.getId());
                        psi.setIcon(service.getThumbnailId());
                        psi.setTitle(service.getName());
                        List<PanelInstance> panelInstances = new ArrayList<>();
                        psi.setItems(panelInstances);
                        PanelInstance pi;
                        for (ServiceInstance serviceInstance : delivered) {
                            pi = new PanelInstance();
                            pi.setId(serviceInstance.getInstanceId());
                            pi.setDate(serviceInstance.getInstanceDate());
                            pi.setDelivery(serviceInstance.getInstanceNo());
                            pi.setIcon(person.getPersonPictureId());
                            pi.setName(person.getName());
                            pi.setDefaultIcon(R.drawable.user_thumbnail);
                            pi.setSelectable(serviceInstance.isSelectable());
                            panelInstances.add(pi);
                        }
                        if(!panelInstances.isEmpty())
                            instances.add(psi);
                    }
                    else  if(delivered != null && !delivered.isEmpty())
                        addImplicit(entry, delivered, implicitInstances);
                }
            }
        }

        return new PanelInstancesContainer(implicitInstances, instances);
    }

    /**
     * Mirror of getInstancesForPeopleScreen for a services-oriented view. The outer loop runs over
     * people, and entries come from each service's own instances, skipping a null list. Groups are
     * headed by the person, and items carry the service name and thumbnail, with service_thumbnail
     * as the default icon.
     */
    public PanelInstancesContainer getInstancesForServicesScreen(List<Person> selectedPeople, List<Service> selectedServices) {
        List<PanelServiceInstances> instances = new ArrayList<>();
        List<PanelCancelInstance> implicitInstances = new ArrayList<>();

        for(Person person : selectedPeople) {
            for (Service service : selectedServices) {
                List<ServiceInstances> serviceInstances = service.getInstances();

                if(serviceInstances==null)
                    continue;

                for (ServiceInstances entry : serviceInstances) {
                    if (!entry.getPersonId().equalsIgnoreCase(person.getId())
                            || !entry.getServiceId().equalsIgnoreCase(service.getId()))
                        continue;

                    List<ServiceInstance> delivered = entry.getDelivered();

                    if(entry.getShowInstances()) {
                        PanelServiceInstances psi = new PanelServiceInstances();
                        psi.setServiceId(service.getId());
                        psi.setPersonId(person.getId());
                        psi.setIcon(person.getPersonPictureId());
                        psi.setTitle(person.getName());
                        List<PanelInstance> panelInstances = new ArrayList<>();
                        psi.setItems(panelInstances);

                        PanelInstance pi;
                        for (ServiceInstance serviceInstance : delivered) {
                            pi = new PanelInstance();
                            pi.setId(serviceInstance.getInstanceId());
                            pi.setDate(serviceInstance.getInstanceDate());
                            pi.setDelivery(serviceInstance.getInstanceNo());
                            pi.setIcon(service.getThumbnailId());
                            pi.setName(service.getName());
                            pi.setDefaultIcon(R.drawable.service_thumbnail);
                            pi.setSelectable(serviceInstance.isSelectable());
                            panelInstances.add(pi);
                        }
                        if(!panelInstances.isEmpty())
                            instances.add(psi);
                    }
                    else if(delivered != null && !delivered.isEmpty())
                        addImplicit(entry, delivered, implicitInstances);
                }
            }
        }

        return new PanelInstancesContainer(implicitInstances, instances);
    }

    /**
     * Records one PanelCancelInstance per entry, listing every delivered instance id without
     * looking at isSelectable. The person and service ids come from the entry rather than from the
     * matched Person or Service, so their case follows the entry.
     */
    private void addImplicit(ServiceInstances entry, List<ServiceInstance> delivered, List<PanelCancelInstance> implicitInstances) {
        List<String> instanceIds = new ArrayList<>();
        for (ServiceInstance serviceInstance : delivered) {
            instanceIds.add(serviceInstance.getInstanceId());
        }

        if(!instanceIds.isEmpty()) {
            PanelCancelInstance pci = new PanelCancelInstance();
            pci.setPersonId(entry.getPersonId());
            pci.setServiceId(entry.getServiceId());
            pci.setInstanceIds(instanceIds);
            implicitInstances.add(pci);
        }
    }
}
