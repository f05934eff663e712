package com.jn1.erakop.base;

import com.jn1.erakop.retrofit.API;
import com.jn1.erakop.retrofit.DisposeableManager;

/**
 * Holds the API a presenter talks to. init must be called before getServiceApi is used.
 */
public abstract class BasePresenter {

    private API serviceApi;

    public void init(API serviceApi) {
        this.serviceApi = serviceApi;
    }

    protected API getServiceApi() {
        return serviceApi;
    }

    /**
     * Drops the pending requests of the manager, which stays usable for new ones.
     */
    protected void disposeAll(DisposeableManager disposeableManager) {
        disposeableManager.disposse();
    }
}
