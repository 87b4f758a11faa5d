/*
 * Declares a single accessor for an object's RxJava CompositeSubscription.
 */
package rx;

import rx.subscriptions.CompositeSubscription;

public interface RxComposite {

    CompositeSubscription getCompositeSubscription();
}
