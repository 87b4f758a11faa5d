/*
 * Static helpers on Service. One copies a service's values into another through its getters and
 * setters. The other tests whether a service's state resource id marks it as in progress.
 * ServiceHelper.refreshService uses isPending to decide whether to post a refresh.
 */
package com.quanenix.servicestore.modules.service.utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.modules.service.bean.Service;

/**
 * Utility class for {@link Service}
 */
public class ServiceUtils {

    /**
     * Copy service values from source to destination object
     */
    public static void copyService(Service source, Service destinationObject) {
        // Each listed field is set from the matching getter on source. References such as images
        // and instances are passed on exactly as the getters return them. Both arguments must be
        // non-null.
        destinationObject.setId(source.getId());
        destinationObject.setCost(source.getCost());
        destinationObject.setAverageRating(source.getAverageRating());
        destinationObject.setName(source.getName());
        destinationObject.setRequestBehavior(source.getRequestBehavior());
        destinationObject.setThumbnailId(source.getThumbnailId());
        destinationObject.setState(source.getState());
        destinationObject.setTotalRatings(source.getTotalRatings());
        destinationObject.setRatingEnabled(source.isRatingEnabled());
        destinationObject.setOpenBehavior(source.getOpenBehavior());
        destinationObject.setCancellable(source.isCancellable());
        destinationObject.setImages(source.getImages());
        destinationObject.setDescription(source.getDescription());
        destinationObject.setAverageDeliverySeconds(source.getAverageDeliverySeconds());
        destinationObject.setAllowInstances(source.getAllowInstances());
        destinationObject.setDeliveredCount(source.getDeliveredCount());
        destinationObject.setPendingCount(source.getPendingCount());
        destinationObject.setMaxInstances(source.getMaxInstances());
        destinationObject.setInstances(source.getInstances());
        destinationObject.setShowInstances(source.getShowInstances());
    }

    /**
     * Check if the service is pending
     */
    public static boolean isPending(Service service) {
        // Both the pending and the cancelling ids count here, so a service being cancelled also
        // qualifies for the refresh in ServiceHelper.refreshService.
        return service.getStateRes() == R.string.key_service_state_pending ||
                service.getStateRes() == R.string.key_service_state_cancelling;
    }

}
