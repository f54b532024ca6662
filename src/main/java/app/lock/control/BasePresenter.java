/*
 * Base for presenters; subclasses share the RxJava CompositeDisposable field, which is not
 * assigned here.
 */
package app.lock.control;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePresenter {
    protected CompositeDisposable disposables;
}
