package com.symetia.mobile.android.mytelstra.services.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.mytelstra.common.models.OrderRequestBuilder;
import com.symetia.mobile.android.mytelstra.domain.datapacks.SubmitOrderRequestIdentifier;
import com.symetia.mobile.android.mytelstra.domain.service.Service;
import com.symetia.mobile.android.mytelstra.domain.usage.MarketOffer;
import com.symetia.mobile.android.mytelstra.domain.util.GsonProvider;
import com.symetia.mobile.android.mytelstra.domain.wrappers.json.GetMarketOffersWrapper;
import com.symetia.mobile.android.mytelstra.services.LocalApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpCookie;

/**
 * Market offers and orders: the offers of a broadband service are fetched with the Wi-Fi filters,
 * and ordering one of them posts an order built from the offer and returns its order token.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketOrderTest {

    private static final String OFFERS = "/userauth/productmanagement/marketoffers/C1/bb-alice/USER_NAME";

    private LocalApi api;
    private SymetiaAirApp app;

    @Before
    public void start() throws Exception {
        api = new LocalApi();
        app = (SymetiaAirApp) RuntimeEnvironment.getApplication();
        // the account manager outlives one test's app: start without a signed-in user
        app.getUserState().clearAccount();
    }

    @After
    public void stop() {
        api.stop();
    }

    @Test
    public void offerIsFetchedAndOrdered() {
        SurrogateUserAccount account = new SurrogateUserAccount("alice@example.test", "secret");
        account.setRaaAuthCookie(new HttpCookie("RAA", "c1"));
        Service service = GsonProvider.getDefaultGson().fromJson("{\"customerId\":\"C1\",\"accountId\":\"A1\","
                + "\"serviceId\":\"bb-alice\",\"serviceType\":\"INTERNET\",\"serviceSubType\":\"BROADBAND\"}", Service.class);
        api.reply(OFFERS, 200, "{\"MarketOffer\":[{\"offerName\":\"Community Wi-Fi\",\"offerType\":{\"productType\":"
                + "\"COMMUNITY_WIFI\",\"serviceType\":\"INTERNET\",\"serviceSubType\":\"VAS\"},"
                + "\"productIdentifier\":{\"code\":\"CW-1\",\"partNumber\":\"P-1\"}}]}");
        api.reply("/userauth/ordermanagement/order", 200, "{\"OrderIdentifier\":{\"value\":\"ORD-7\"}}");

        GetMarketOffersWrapper offers = new GetMarketOffersService(app, service, null, account, true)
                .buildObservable().toBlocking().single();
        MarketOffer offer = offers.getMarketOffers().get(0);
        assertEquals("Community Wi-Fi", offer.getOfferName());
        String query = api.callsTo(OFFERS).get(0).uri;
        assertTrue(query, query.contains("filterProductOfferTypes=INTERNET,VAS,TSAFE%7CINTERNET,VAS,COMMUNITY_WIFI"));

        FbbActivationRequest order = new FbbActivationRequest(app, null, service, account);
        order.withBody(OrderRequestBuilder.forService(service)
                .withOffer(offer, OrderRequestBuilder.OrderActionType.CREATE).build());
        SubmitOrderRequestIdentifier placed = order.buildObservable().toBlocking().single();

        assertEquals("ORD-7", placed.getTokenValue());
        LocalApi.Call posted = api.callsTo("/userauth/ordermanagement/order").get(0);
        assertEquals("POST", posted.method);
        assertTrue(posted.body, posted.body.contains("\"CW-1\"") && posted.body.contains("COMMUNITY_WIFI")
                && posted.body.contains("bb-alice"));
    }
}
