/*
 * Builds per-account customer holdings from a user profile and turns a list of holdings into one
 * flat list of services, which can then be regrouped into a fixed display order. The conversion
 * overloads chain down to the three-argument form, which first calls flattenToServiceList and
 * then, unless told not to, passes the result to sortProfileServices. The one-argument form leaves
 * bundled services out and sorts. No state is kept between calls, and every method returns a newly
 * built list.
 */
package com.symetia.mobile.android.mytelstra.domain.util;

import com.symetia.mobile.android.mytelstra.domain.account.CustomerHolding;
import com.symetia.mobile.android.mytelstra.domain.profile.CustomerAccountProfile;
import com.symetia.mobile.android.mytelstra.domain.profile.UserProfile;
import com.symetia.mobile.android.mytelstra.domain.service.Service;
import com.symetia.mobile.android.mytelstra.domain.service.ServiceSubType;
import com.symetia.mobile.android.mytelstra.domain.service.ServiceType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServiceOrderUtils {

    /**
     * Shortcut for the common case: bundled services are left out and the result is sorted.
     */
    public static List<Service> convertCustomerHoldingsToServiceList(List<CustomerHolding> holdingList) {
        return convertCustomerHoldingsToServiceList(false, holdingList);
    }

    /**
     * Calls populateBusinessInfo on the profile before reading its valid customer accounts, then
     * creates one holding per account, with that account's billing accounts and the shared zone
     * map attached. The result keeps the order of the accounts, and an empty account list gives an
     * empty list. A null profile throws NullPointerException.
     */
    public static List<CustomerHolding> createWithUserProfile(UserProfile userProfile, Map<String, String> zoneMap) {

        userProfile.populateBusinessInfo();
        List<CustomerAccountProfile> customerAccountProfiles = userProfile.getValidCustomerAccounts();

        List<CustomerHolding> customerHoldingList = new ArrayList<>();
        for (CustomerAccountProfile customerAccountProfile : customerAccountProfiles) {
            CustomerHolding customerHolding = customerAccountProfile.createCustomerHolding();
            customerHolding.setBillingAccount(customerAccountProfile.getBillingAccounts(), zoneMap);
            customerHoldingList.add(customerHolding);
        }

        return customerHoldingList;
    }

    /**
     * Concatenates each holding's services in holding order. The flag picks
     * getServicesWithBundleService over getServices. A null holding list gives an empty list
     * rather than null.
     */
    public static List<Service> flattenToServiceList
            (boolean includeBundledService, List<CustomerHolding> customerHoldingList) {
        final List<Service> serviceList = new ArrayList<>();

        if (customerHoldingList != null) {
            for (CustomerHolding customerHolding : customerHoldingList) {
                serviceList.addAll
                        (includeBundledService ? customerHolding.getServicesWithBundleService() : customerHolding.getServices());
            }
        }

        return serviceList;
    }

    /**
     * Sorts each service into one of ten buckets by type and subtype, then joins the buckets in a
     * fixed order. Input order is kept within each bucket. A service of any other type is dropped,
     * so the output can be shorter than the input. For example, [pay TV A, prepaid mobile B,
     * postpaid mobile C] gives [C, B, A].
     */
    public static List<Service> sortProfileServices(List<Service> serviceList) {

        ArrayList<Service> sortedServiceList = new ArrayList<>();

        ArrayList<Service> postpaidMobileList = new ArrayList<>();
        ArrayList<Service> prepaidMobileList = new ArrayList<>();
        ArrayList<Service> postpaidDataOnlyList = new ArrayList<>();
        ArrayList<Service> prepaidDataOnlyList = new ArrayList<>();
        ArrayList<Service> symetiaEdenList = new ArrayList<>();
        ArrayList<Service> fixedServiceList = new ArrayList<>();
        ArrayList<Service> payTvList = new ArrayList<>();
        ArrayList<Service> tBoxList = new ArrayList<>();
        ArrayList<Service> smartHomeList = new ArrayList<>();
        ArrayList<Service> serviceList5C = new ArrayList<>();

        for (Service s : serviceList) {

            if (ServiceType.MOBILE.equals(s.getServiceType())) {

                // Any mobile service whose subtype is not POSTPAID, including a null subtype, goes
                // to the prepaid lists.
                if (ServiceSubType.POSTPAID.equals(s.getServiceSubType())) {

                    if (s.isDataOnly()) {
                        postpaidDataOnlyList.add(s);
                    } else {
                        postpaidMobileList.add(s);
                    }

                } else {

                    if (s.isDataOnly()) {
                        prepaidDataOnlyList.add(s);
                    } else {
                        prepaidMobileList.add(s);
                    }
                }
            } else if (ServiceType.INTERNET.equals(s.getServiceType())) {

                // Every internet service other than smart home goes to symetiaEdenList, whatever
                // its subtype.
                if (ServiceSubType.SYMETIA_SMART_HOME.equals(s.getServiceSubType())) {
                    smartHomeList.add(s);
                } else {
                    symetiaEdenList.add(s);
                }

            } else if (ServiceType.FIXED_LINE.equals(s.getServiceType())) {

                fixedServiceList.add(s);

            } else if (ServiceType.PAY_TV.equals(s.getServiceType())) {
                payTvList.add(s);

            } else if (ServiceType.PAY_TV_ON_TBOX.equals(s.getServiceType())) {
                tBoxList.add(s);
            } else if (ServiceType.IOT.equals(s.getServiceType())) {
                // IOT services are placed after fixed line and before pay TV in the output.
                serviceList5C.add(s);
            }
        }

        // Output order: postpaid mobile, prepaid mobile, postpaid data-only, prepaid data-only,
        // other internet, fixed line, IOT, pay TV, pay TV on TBox, smart home.
        sortedServiceList.addAll(postpaidMobileList);
        sortedServiceList.addAll(prepaidMobileList);
        sortedServiceList.addAll(postpaidDataOnlyList);
        sortedServiceList.addAll(prepaidDataOnlyList);
        sortedServiceList.addAll(symetiaEdenList);
        sortedServiceList.addAll(fixedServiceList);
        sortedServiceList.addAll(serviceList5C);
        sortedServiceList.addAll(payTvList);
        sortedServiceList.addAll(tBoxList);
        sortedServiceList.addAll(smartHomeList);

        return sortedServiceList;
    }

    /**
     * Always sorts. To keep holding order, use the three-argument form with false as its second
     * argument.
     */
    public static List<Service> convertCustomerHoldingsToServiceList
            (boolean includeBundledService, List<CustomerHolding> customerHoldingList) {
        return convertCustomerHoldingsToServiceList(includeBundledService, true, customerHoldingList);
    }

    public static List<Service> convertCustomerHoldingsToServiceList
            (boolean includeBundledService, boolean sortedServiceList, List<CustomerHolding> customerHoldingList) {
        List<Service> serviceList = flattenToServiceList(includeBundledService, customerHoldingList);
        return sortedServiceList? sortProfileServices(serviceList) : serviceList;
    }
}
