package com.jn1.erakop.retrofit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the subscriptions of a screen or presenter so they can be dropped together.
 */
public class DisposeableManager {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void add(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    /**
     * Disposes every subscription added so far. clear() keeps the manager usable, so callers can
     * add new requests afterwards.
     */
    public void disposse() {
        compositeDisposable.clear();
    }
}
