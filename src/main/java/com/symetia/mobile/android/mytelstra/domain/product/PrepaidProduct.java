/*
 * Groups the prepaid plans of one product and picks plans out of them for display. getDefaultPlan
 * chooses by recharge value, getSelectedPlan by each plan's default flag, and the two
 * ...ByRechargeType methods and containsTopupPlans by each plan's recharge kind. Apart from
 * getDefaultPlan, these methods iterate plans directly and need it to be non-null.
 */
package com.symetia.mobile.android.mytelstra.domain.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;

public class PrepaidProduct implements Serializable{
    /**
     * Exclusive lower bound for getDefaultPlan, compared against each plan's recharge value.
     */
    private static final int DEFAULT_RECHARGE_VALUE = 20;
    private static final long serialVersionUID = -2029187100045308707L;

    @SerializedName("code")
    private String code;
    @SerializedName("description")
    private String description;
    @SerializedName("logoType")
    private String logoType;
    @SerializedName("plans")
    private List<PrepaidPlan> plans;


    public String getCode() {
        return code;
    }

    /*
    *   This method will find and return the plan with the lowest rechargeValue that is above the
    *   default recharge threshold of DEFAULT_RECHARGE_VALUE
    */
    public PrepaidPlan getDefaultPlan(){
        PrepaidPlan result = null;
        if (this.plans != null && !this.plans.isEmpty()) {
            for (PrepaidPlan plan : this.plans) {
                // Each plan needs a non-null recharge value. Example: values 10, 20, 30 and 25
                // give 25, because 20 is not above the bound and 25 is below 30.
                if (plan.getRechargeValue().compareTo(BigDecimal.valueOf(DEFAULT_RECHARGE_VALUE)) > 0 && (result == null || plan.getRechargeValue().compareTo(result.getRechargeValue()) < 0)) {
                    result = plan;
                }
            }
        }
        // Null when plans is null or empty, or when no value exceeds 20.
        return result;
    }

    public String getDescription() {
        return description;
    }

    public String getLogoType() {
        return logoType;
    }

    public List<PrepaidPlan> getPlans() {
        return plans;
    }

    public List<PrepaidPlan> getRechargePlansByRechargeType(){
        final LinkedList<PrepaidPlan> result = new LinkedList<PrepaidPlan>();
        for (PrepaidPlan plan : this.plans) {
            if (plan.isRechargeType()) result.add(plan);
        }
        return result;
    }

    /**
     * Returns the position of the first plan whose default flag is true, or 0 if there is none.
     * Flags false, true, true give 1, and an empty list gives 0.
     */
    public int getSelectedPlan(){
        int index = 0;
        for (PrepaidPlan p : plans) {
            if (p.getDefaultRechargeValue()) {
                index = plans.indexOf(p);
                break;
            }
        }
        return index;
    }

    public List<PrepaidPlan> getTopupPlansByRechargeType(){
        LinkedList<PrepaidPlan> result = new LinkedList<PrepaidPlan>();
        for (PrepaidPlan plan : this.plans) {
            if (plan.isTopupType()) result.add(plan);
        }
        return result;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLogoType(String logoType) {
        this.logoType = logoType;
    }

    public void setPlans(List<PrepaidPlan> plans) {
        this.plans = plans;
    }

    public boolean containsTopupPlans() {
        boolean result = false;
        // Keeps scanning after a match; the result is true if any plan is a top-up.
        for(PrepaidPlan plan : this.plans){
            if (plan.isTopupType()) result = true;
        }
        return result;
    }
}
