/*
 * Base for services whose JSON reply wraps the domain object. DomainMapper parses the body into
 * the subclass's wrapper class, takes the domain object out of it with getDomain, reports it to
 * onResultReceived with the cache flag, and returns it.
 */
package com.symetia.mobile.android.mytelstra.services.rx;

import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.domain.util.GsonProvider;
import com.symetia.mobile.android.mytelstra.domain.wrappers.json.DomainWrapper;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

import rx.functions.Func1;

public abstract class DomainWrapperService<WrapperType extends DomainWrapper<OutputType>, OutputType> extends BaseRxService<OutputType> {


    protected abstract Class<WrapperType> getWrapperClass();

    public DomainWrapperService(ServiceContext client,OmnitureData omnitureData, UserAccount account) {
        super(client, omnitureData, account);
    }

    @Override
    protected Func1<CallResult, OutputType> getResultMapper() {
        return new DomainMapper();
    }

    protected class DomainMapper implements Func1<CallResult, OutputType> {
        @Override
        public OutputType call(CallResult callResult) {
            OutputType object = null;
            // When there is no wrapper class, nothing is parsed, and null is both reported to
            // onResultReceived and returned.
            if (getWrapperClass() != null) {
                DomainWrapper<OutputType> result = GsonProvider.getDefaultGson().fromJson(callResult.body, getWrapperClass());
                object = result.getDomain();
            }
            onResultReceived(object, callResult.fromCache);
            return object;
        }
    }
}
