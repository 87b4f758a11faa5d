/*
 * Declares access to an RxJava PublishSubject and an Observable view, both of type T.
 */
package rx;

import rx.subjects.PublishSubject;

public interface RxItem<T> {

    PublishSubject<T> getPublishSubject();

    Observable<T> getObservable();
}
