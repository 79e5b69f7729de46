package com.v3d.equalcore.internal.coupon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.v3d.equalcore.internal.config.model.PassiveState;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.http.HttpResponse2;
import com.v3d.equalcore.internal.http.ServiceRegistry;
import com.v3d.equalcore.internal.manager.BaseManager;
import com.v3d.equalcore.internal.property.UserProperty;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.upload.CouponService;

import java.io.IOException;

/**
 * Sends the coupon codes that the user enters to the back end's "coupon" service, off the
 * caller's thread, and tells the caller the outcome.
 */
public class CouponManager extends BaseManager<PassiveState> {

    private final Handler handler;
    private final ServiceRegistry serviceRegistry;

    public CouponManager(Context context, PassiveState state, Looper looper, ServiceRegistry serviceRegistry) {
        super(context, state);
        this.handler = new Handler(looper);
        this.serviceRegistry = serviceRegistry;
    }

    /**
     * Posts a coupon code.
     *
     * @param code           the code, already checked by the caller
     * @param callback       told of the outcome
     * @param validatedOnDqa whether the code was entered on this agent
     */
    public void submitCoupon(final String code, final UserProperty callback, final boolean validatedOnDqa) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                CouponService service = (CouponService) serviceRegistry.getService("coupon");
                try {
                    HttpResponse2 response = service.postCoupon(new CouponService.CouponRequestBuilder()
                            .setCode(code)
                            .setValidatedOnDqa(validatedOnDqa ? 1L : 0L));
                    if (response.isError()) {
                        callback.onFailure(new EQTechnicalException(response.getErrorCode(), response.getErrorMessage()));
                    } else {
                        callback.onSuccess();
                    }
                } catch (IOException e) {
                    callback.onFailure(new EQTechnicalException(5000, "Network error", e));
                }
            }
        });
    }

    @Override
    protected void start() {
    }

    /**
     * Drops the coupons not yet sent.
     */
    @Override
    protected void stop(EQKpiEvents event) {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public String getName() {
        return "COUPON";
    }
}
