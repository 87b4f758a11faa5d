/*
 * One tab of the services list. It pages services of the list type held in mArgument through
 * ServiceBo, and it fetches a service in full before opening its details. A BaseMessageReceiver,
 * created in onCreate and paused, resumed and destroyed along with the tab, delivers two actions:
 * a service change, which redraws that row and passes the service to ServiceHelper, and a list
 * refresh. On tablets the grid's column count follows the orientation, and the loading footer
 * spans the full row.
 */
package com.quanenix.servicestore.modules.service.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindInt;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.BaseMessageReceiver;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.filter.utils.SearchFilter;
import com.quanenix.servicestore.modules.service.bean.Service;
import com.quanenix.servicestore.modules.service.bean.ServicesResult;
import com.quanenix.servicestore.modules.service.bo.ServiceBo;
import com.quanenix.servicestore.modules.service.ui.holder.ServiceViewHolder;
import com.quanenix.servicestore.modules.service.utils.ServiceHelper;
import com.quanenix.servicestore.modules.service.utils.ServiceUtils;

import dagger.components.ScreenComponent;

import java.util.List;

import javax.inject.Inject;

public class ServicesTab extends TypedListTab<ServicesAdapter, ServiceViewHolder, Service> implements BaseMessageReceiver.MessageHandler {

    @Inject
    protected ServiceBo mServiceBo;
    @Inject
    protected ServiceHelper mServiceHelper;

    /**
     * Created in onCreate and set to null in onDestroy, so the pause and resume calls rely on
     * running between the two.
     */
    private BaseMessageReceiver mMessageReceiver;

    /**
     * Used on tablets only; updateColumns picks one of the two by orientation.
     */
    @BindInt(R.integer.card_column_count_port)
    int columnsPortrait;
    @BindInt(R.integer.card_column_count_land)
    int columnsLandscape;

    @Override
    protected void downloadContent(int pageSize, int pageNumber) {
        // mArgument selects which list is paged, and cancelDownloadContent cancels by the same
        // value. A failed page is handed to undoDownloadContent.
        mServiceBo.getServices(pageSize, pageNumber, mArgument, new RequestHandler<ServicesResult>() {
            @Override
            public void onSuccess(ServicesResult result) {
                setContent(result);
            }

            @Override
            public void onError(VolleyError message) {
                undoDownloadContent();
            }
        });
    }

    @Override
    public void inject(ScreenComponent screenComponent) {
        screenComponent.inject(this);
    }

    @Override
    public void cancelDownloadContent() {
        mServiceBo.cancelGetServices(mArgument);
    }

    @Override
    protected void onItemClick(Service item, int position) {
        // The full service is fetched before navigating. ServiceUtils.copyService(service, item)
        // is applied, and the clicked item object itself is what the details screen receives.
        mServiceBo.getService(item.getId(), new RequestHandler<Service>() {
            @Override
            public void onSuccess(Service service) {
                destroyOnClose = false;
                Bundle args = new Bundle();
                ServiceUtils.copyService(service, item);
                args.putSerializable("SCREEN_ARG_SERVICE", item);
                Globals.requestScreen("navigation.com.quanenix.servicestore.service.details", args);
            }
        });
    }

    @Override
    protected List<SearchFilter> getSearchCategories() {
        return DataManager.getInstance().getServiceSearchCategories();
    }

    @Override
    protected String getSearchText() {
        return DataManager.getInstance().getServiceSearchText();
    }

    @Override
    public int getTitle() {
        return 0; //no title
    }

    @Override
    public boolean isDestroyable() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMessageReceiver = new BaseMessageReceiver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mMessageReceiver.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMessageReceiver.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMessageReceiver.onDestroy();
        mMessageReceiver = null;
    }

    @Override
    public IntentFilter getEventFilter() {
        IntentFilter filter = new IntentFilter();

        // Only these two actions reach handleMessage.
        filter.addAction("action.com.quanenix.servicestore.service.change.complete");
        filter.addAction("action.com.quanenix.servicestore.refresh.list");

        return filter;
    }

    @Override
    public void handleMessage(@NonNull Intent intent, @NonNull Bundle args) {
        switch (intent.getAction()) {
            case "action.com.quanenix.servicestore.service.change.complete":
                Service service = (Service) args.getSerializable("ARG_SERIALIZABLE");
                boolean added = args.getBoolean("ARG_BOOLEAN");

                if (service != null) {
                    List<Service> services = getAdapter().getContentList();

                    if (services != null && services.size() > 0) {
                        // indexOf matches by Service.equals. A service outside the loaded pages,
                        // or a null or empty list, is ignored, so neither the row nor
                        // ServiceHelper is touched.
                        int index = services.indexOf(service);
                        if (index >= 0) {
                            getAdapter().notifyContentItemChanged(index);
                            // added comes from ARG_BOOLEAN and is false when the key is absent.
                            mServiceHelper.refreshService(added, service);
                        }
                    }
                }
                break;

            case "action.com.quanenix.servicestore.refresh.list":
                refreshContent();
                break;
        }
    }

    @Override
    public boolean canRemoveDuplicateMessages() {
        // Tells the receiver that repeated messages may be dropped.
        return true;
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Re-applies the column count when the orientation changes while the tab stays alive.
        updateColumns(newConfig.orientation);
    }

    private void updateColumns(int orientation) {
        // Phones keep the layout manager's existing span count and span lookup.
        if (Globals.isTablet()) {
            final GridLayoutManager layoutManager = getLayoutManager();
            // For example, with 3 landscape columns each card takes 1 span and the footer takes
            // all 3.
            layoutManager.setSpanCount(orientation == Configuration.ORIENTATION_LANDSCAPE ? columnsLandscape : columnsPortrait);

            // The lookup reads getSpanCount() on each call, so the footer width matches whatever
            // count is current.
            GridLayoutManager.SpanSizeLookup onSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    final ServicesAdapter adapter = getAdapter();
                    //The footer spans all columns.
                    return adapter.isFooter(adapter.getItemViewType(position)) ? layoutManager.getSpanCount() : 1;
                }
            };
            layoutManager.setSpanSizeLookup(onSpanSizeLookup);
        }
    }

    @Override
    public void onInitView(View root, @Nullable Bundle savedInstanceState){
        super.onInitView(root, savedInstanceState);

        // Sets the columns for the starting orientation, since onConfigurationChanged covers only
        // later changes.
        updateColumns(Globals.getScreenOrientation());
    }
}
