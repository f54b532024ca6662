package app.lock.control;

import io.reactivex.disposables.a;

public abstract class BasePresenter {
    protected a disposables;
}
