package servers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A replacement of the operator's web API for running the program on this machine (a stand-in, not
 * the app's code). It serves only the routes that the account layer's requests call
 * ({@code services/rx/**}, under the one base URL that {@code -Dservices.baseUrl} gives every auth
 * type) and computes each answer from the request and the data files of {@code dataDir}:
 * {@code accounts.json} (the customers, and the number of this device's SIM, which the mobile network
 * would report) and {@code content.json} (CMS texts, toggles, links, outage messages, deep links,
 * market offers, subscription offers, localities and hotspots). Sign-in hands out the session
 * cookie that the user-authenticated routes answer for; a one-time code that an SMS or e-mail would
 * carry is printed on the console. Changes (passwords, registrations, orders) stay in memory.
 */
public class OperatorApi {

    /**
     * The name of the session cookie that sign-in hands out in its artifact.
     */
    static final String SESSION_COOKIE = "RAA";

    /**
     * How long a one-time code stays valid.
     */
    static final long CODE_LIFETIME = 10 * 60 * 1000;

    /**
     * The date format of the API's dates (guest pass and subscription times, bill dates).
     */
    static final String DATE = "yyyy-MM-dd'T'HH:mm:ssZ";

    private static final Gson GSON = new Gson();

    /**
     * accounts.json: the customers, and the mobile number of this device's SIM.
     */
    static class Accounts {
        String deviceMsisdn;
        List<Account> accounts = new ArrayList<>();
    }

    /**
     * One customer: its billing account and services, and, once registered, its online identity
     * (e-mail and password) and Wi-Fi (surrogate) credentials, one for each Wi-Fi service, the
     * default first.
     */
    static class Account {
        String email, msisdn, password, firstName, lastName, dateOfBirth;
        String customerId, accountId, ban, cac, ownerAccountType = "CONSUMER";
        int authLevel = 250;
        List<Credential> wifi = new ArrayList<>();
        List<Service> services = new ArrayList<>();
        List<GuestPass> guestPasses = new ArrayList<>();
        List<Map<String, String>> subscriptions = new ArrayList<>();
    }

    /**
     * A broadband (INTERNET) or mobile (MOBILE, its id the number) service and its usage this month.
     */
    static class Service {
        String serviceId, serviceType, serviceSubType, status, unit;
        boolean wifiCompatible, wifiEnabled;
        Double used, limit;
    }

    /**
     * A Wi-Fi credential of the account and the service it rides on.
     */
    static class Credential {
        String username, password, serviceId;
    }

    /**
     * A timed guest pass: a Wi-Fi login valid from start to end.
     */
    static class GuestPass {
        String username, password, start, end;
    }

    /**
     * An answer other than 200: its status and body.
     */
    static class Refusal extends RuntimeException {
        final int status;
        final Object body;

        Refusal(int status, Object body) {
            super(String.valueOf(status));
            this.status = status;
            this.body = body;
        }
    }

    private final Accounts data;
    private final JsonObject content;
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, String[]> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private int orders;

    private OperatorApi(Accounts data, JsonObject content) {
        this.data = data;
        this.content = content;
    }

    /**
     * Starts the API on this machine's loopback address (port 0: any free port) with the data files
     * of dataDir.
     */
    public static OperatorApi start(int port, File dataDir) throws IOException {
        OperatorApi api = new OperatorApi(
                GSON.fromJson(new String(Files.readAllBytes(new File(dataDir, "accounts.json").toPath()), StandardCharsets.UTF_8), Accounts.class),
                JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, "content.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
        api.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        api.server.createContext("/", api::handle);
        api.server.start();
        return api;
    }

    /**
     * The base URL to give -Dservices.baseUrl, e.g. "http://127.0.0.1:8081".
     */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Whether the username and password are the current Wi-Fi credential of an account, or one of its
     * guest passes while the pass runs (what a hotspot's login asks).
     */
    public synchronized boolean acceptsWifiLogin(String username, String password) {
        for (Account account : data.accounts) {
            for (Credential credential : account.wifi) {
                if (credential.username.equals(username) && credential.password.equals(password)) {
                    return true;
                }
            }
            for (GuestPass pass : account.guestPasses) {
                if (pass.username.equals(username) && pass.password.equals(password) && running(pass)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether the username is the Wi-Fi credential of an account, whatever its password.
     */
    public synchronized boolean hasWifiLogin(String username) {
        for (Account account : data.accounts) {
            for (Credential credential : account.wifi) {
                if (credential.username.equals(username)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Answers one request as JSON; a refusal gives its status and error body, and a request that
     * cannot be read gives 400.
     */
    private synchronized void handle(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        int status = 200;
        Object reply;
        try {
            reply = route(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath(),
                    params(exchange.getRequestURI().getRawQuery()), bytes.toString("UTF-8"),
                    session(exchange.getRequestHeaders().getFirst("Cookie")));
        } catch (Refusal refusal) {
            status = refusal.status;
            reply = refusal.body;
        } catch (RuntimeException malformed) {
            status = 400;
            reply = errorReport("400", String.valueOf(malformed));
        }
        if (status == 302) {
            exchange.getResponseHeaders().add("Location", "/rest/v1/AuthenticationService/authenticate");
        }
        // The layer asks which content hashes it wants; a hash that differs from its own makes it
        // fetch that content again.
        String asked = exchange.getRequestHeaders().getFirst("Content-Hash");
        if (asked != null) {
            exchange.getResponseHeaders().add("Content-Hash", contentHashes(asked));
        }
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * Answers one request ("METHOD /path"); user is the account of the session cookie, if any. The
     * path starts with the auth type in lower case (RAA and subscription paths have none).
     */
    private Object route(String call, Map<String, String> query, String body, Account user) {
        Matcher m;
        if (user == null && call.matches("[A-Z]+ /userauth/.*")) {
            // what the layer takes as an expired session: it signs in again and retries
            throw new Refusal(302, map());
        }
        if (at(call, "POST /rest/v1/AuthenticationService/authenticate") != null) {
            Map<String, String> form = params(body);
            Account account = identity(form.get("userIdentifier"));
            if (account == null || !account.password.equals(form.get("authToken"))) {
                return map("responseCode", 1, "responseMessage", "Invalid credentials");
            }
            String session = UUID.randomUUID().toString();
            sessions.put(session, account);
            return map("responseCode", 0, "responseMessage", "OK", "data", map("artifactName", SESSION_COOKIE,
                    "artifactValue", session, "FQUN", account.email, "authLevel", account.authLevel));
        }
        if (at(call, "GET /userauth/servicemanagement/services") != null) {
            List<Object> services = new ArrayList<>();
            for (Service s : user.services) {
                services.add(map("serviceId", s.serviceId, "serviceType", s.serviceType, "serviceSubType", s.serviceSubType,
                        "status", s.status.toUpperCase(Locale.ROOT)));
            }
            return map("customerHoldings", list(map("customer", map("customerId", user.customerId),
                    "servicesViews", list(map("account", map("accountId", user.accountId), "services", services)))));
        }
        if ((m = at(call, "GET /userauth/servicemanagement/service/usage/[^/]+/([^/]+)/[^/]+/[^/]+")) != null) {
            Service s = service(user, m.group(1));
            if (s == null || s.limit == null) {
                throw refusal(404, "404", "No usage for service " + m.group(1));
            }
            Calendar month = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            month.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1, 0, 0, 0);
            month.set(Calendar.MILLISECOND, 0);
            long start = month.getTimeInMillis();
            month.add(Calendar.MONTH, 1);
            return map("usage", map("serviceId", s.serviceId, "ratedUsage", s.used, "ratedUsageUnit", s.unit,
                    "unratedUsage", 0.0, "unratedUsageUnit", s.unit, "usageLimit", s.limit, "usageLimitUnit", s.unit,
                    "billStartDate", date(start), "billEndDate", date(month.getTimeInMillis() - 1000),
                    "nextBillDate", date(month.getTimeInMillis())));
        }
        if ((m = at(call, "GET /userauth/productmanagement/marketoffers/[^/]+/([^/]+)/[^/]+")) != null) {
            Service s = service(user, m.group(1));
            if (s == null) {
                throw refusal(404, "404", "No service " + m.group(1));
            }
            String filter = query.get("filterProductOfferTypes");
            List<Object> offers = new ArrayList<>();
            for (JsonElement element : content.getAsJsonArray("marketOffers")) {
                JsonObject offer = element.getAsJsonObject().deepCopy();
                JsonObject type = offer.getAsJsonObject("offerType");
                String kind = str(type, "serviceType") + "," + str(type, "serviceSubType") + "," + str(type, "productType");
                if (filter == null || Arrays.asList(filter.split("\\|")).contains(kind)) {
                    boolean subscribed = "COMMUNITY_WIFI".equals(str(type, "productType")) && s.wifiEnabled;
                    offer.add("eligibility", GSON.toJsonTree(map("action", "CREATE", "isEligible", !subscribed,
                            "eligibilityType", subscribed ? "ALREADY_SUBSCRIBED" : "ELIGIBLE")));
                    offers.add(offer);
                }
            }
            return map("MarketOffer", offers);
        }
        if (at(call, "POST /userauth/ordermanagement/order") != null) {
            JsonObject order = json(body).getAsJsonObject("Order");
            Service s = service(user, str(order.getAsJsonObject("identifier"), "identifier"));
            if (s == null) {
                throw refusal(404, "404", "No such service");
            }
            for (JsonElement element : order.getAsJsonArray("orderItems")) {
                JsonObject offer = marketOffer(str(element.getAsJsonObject().getAsJsonObject("identifier"), "code"));
                if (offer == null || !"CREATE".equals(str(element.getAsJsonObject(), "orderType"))) {
                    throw refusal(400, "400", "No such offer to order");
                }
                if ("COMMUNITY_WIFI".equals(str(offer.getAsJsonObject("offerType"), "productType"))) {
                    useForWifi(user, s);
                }
            }
            return map("OrderIdentifier", map("value", "ORD-" + (++orders)));
        }
        if (at(call, "PUT /userauth/credentialmanagement/setsurrogatecredential") != null) {
            JsonObject details = json(body).getAsJsonObject("CredentialDetails");
            Credential credential = credential(user, str(details, "username"));
            if (credential == null) {
                throw refusal(404, "404", "No such Wi-Fi credential");
            }
            credential.password = required(str(details, "password"));
            return map();
        }
        if (at(call, "GET /userauth/apimanagementservice/v2/integration/wifi/my/services") != null) {
            List<Object> services = new ArrayList<>();
            for (Service s : user.services) {
                services.add(map("ban", user.ban, "serviceIdentifier", s.serviceId,
                        "serviceType", "MOBILE".equals(s.serviceType) ? "MOBILE_" + s.serviceSubType : s.serviceType,
                        "status", s.status, "wifiEnabled", s.wifiEnabled ? "1" : "0", "wifiCompatible", s.wifiCompatible ? "1" : "0",
                        "wifiUsername", credential(user, s.serviceId) != null ? credential(user, s.serviceId).username : null));
            }
            return envelope(map("firstName", user.firstName, "lastName", user.lastName, "dateOfBirth", user.dateOfBirth,
                    "wifiServices", services.isEmpty() ? list() : list(map("cac", user.cac, "services", services))));
        }
        if (at(call, "GET /userauth/apimanagementservice/v1/integration/wifi/my/credentials") != null) {
            if (user.wifi.isEmpty() && user.guestPasses.isEmpty()) {
                throw refusal(404, "404", "No Wi-Fi credential");
            }
            return envelope(credentials(user, user.wifi, user.guestPasses));
        }
        if ((m = at(call, "(POST|PUT) /userauth/apimanagementservice/v[12]/integration/wifi/my/credentials/internet/([^/]+)")) != null) {
            Service s = service(user, m.group(2));
            if (s == null && credential(user, m.group(2)) != null) {
                s = service(user, credential(user, m.group(2)).serviceId);
            }
            if (s == null || !s.wifiCompatible || ("PUT".equals(m.group(1)) && !s.wifiEnabled)) {
                throw refusal(404, "404", "No Wi-Fi compatible service " + m.group(2));
            }
            useForWifi(user, s);
            return envelope(credentials(user, user.wifi.subList(0, 1), new ArrayList<GuestPass>()));
        }
        if ((m = at(call, "POST /(userauth|unauth)/apimanagementservice/v1/integration/wifi/my/credentials/mobile/([^/]+)")) != null) {
            Account account = user;
            String proven = account == null ? tokenMsisdn(str(json(body), "token"), null) : null;
            if (proven != null && proven.equals(local(m.group(2)))) {
                // without a session, the mobile details' token proves the number
                account = byMsisdn(m.group(2));
            }
            Service s = account == null ? null : service(account, local(m.group(2)));
            if (s == null || !(s.wifiCompatible || runningPass(account, s.serviceId) != null)) {
                throw refusal(401, "401", "No Wi-Fi entitlement for " + m.group(2));
            }
            useForWifi(account, s);
            return envelope(credentials(account, account.wifi.subList(0, 1), new ArrayList<GuestPass>()));
        }
        if (at(call, "GET /userauth/apimanagementservice/v1/integration/wifi/my/subscriptions") != null) {
            List<Object> subscriptions = new ArrayList<>();
            for (Map<String, String> pass : user.subscriptions) {
                Map<String, Object> shown = new LinkedHashMap<>(pass);
                shown.put("status", parse(pass.get("effectiveEndDate")) > System.currentTimeMillis() ? "Active" : "Expired");
                subscriptions.add(shown);
            }
            return envelope(map("wifiSubscriptions", subscriptions));
        }
        if ((m = at(call, "GET /unauth/apimanagementservice/v1/integration/wifi/my/service/eligible/([^/]+)")) != null) {
            boolean eligible = false;
            Account account = byBan(m.group(1));
            for (Service s : account == null ? new ArrayList<Service>() : account.services) {
                eligible |= s.wifiCompatible;
            }
            return envelope(map("isWifiEligible", eligible));
        }
        if (at(call, "POST /userauth/apimanagementservice/v1/digital-identity/step-up") != null) {
            JsonObject request = json(body);
            if (str(request, "otp") != null) {
                checkCode(str(request, "emailAddress"), str(request, "otp"));
            }
            Account holder = byBan(str(request, "billingAccountNumber"));
            if (holder == null || !sameHolder(holder, request)) {
                throw codedRefusal("200102");
            }
            link(user, holder);
            return envelope(map("guid", UUID.randomUUID().toString()));
        }
        if (at(call, "POST /(userauth|unauth)/apimanagementservice/integration/v2/wifi(/my)?/rego-soft-link") != null) {
            JsonObject request = json(body);
            String msisdn = str(request, "msisdn");
            if ("yes".equals(str(request, "isMsisdnEncrypted"))) {
                // "token:T|signature:S" from the mobile details, which the network vouches for
                String[] parts = msisdn == null ? new String[0] : msisdn.split("\\|");
                msisdn = parts.length == 2 ? tokenMsisdn(parts[0].replaceFirst("^token:", ""), parts[1].replaceFirst("^signature:", "")) : null;
            } else {
                checkCode(str(request, "userIdentificationValue"), str(request, "otp"));
            }
            String ban = str(request, "billingAccountNumber");
            Account holder = ban != null ? byBan(ban) : byMsisdn(msisdn);
            if (holder == null) {
                throw codedRefusal("200105");
            }
            if ("EXISTING_TID".equals(str(request, "operationType"))) {
                if (user == null) {
                    throw new Refusal(302, map());
                }
                link(user, holder);
            } else {
                String email = required(str(request, "email"));
                if (holder.email != null || byEmail(email) != null) {
                    throw codedRefusal("200103");
                }
                if (ban != null && !sameHolder(holder, request)) {
                    throw codedRefusal("200102");
                }
                holder.email = email;
                holder.password = required(str(request, "password"));
                holder.firstName = str(request, "firstName");
                holder.lastName = str(request, "lastName");
                holder.dateOfBirth = str(request, "dateOfBirth");
                holder.msisdn = holder.msisdn != null ? holder.msisdn : local(msisdn);
            }
            return envelope(map());
        }
        if (at(call, "POST /unauth/apimanagementservice/integration/v2/wifi/otp") != null) {
            JsonObject request = json(body);
            String contact = required(str(request, "contactMediumValue"));
            String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
            codes.put(contactKey(contact), new String[]{code, String.valueOf(System.currentTimeMillis())});
            System.out.println("OperatorApi: " + str(request, "contactMediumType") + " to " + contact + ": your one-time code is " + code);
            return map("appFunctionCode", str(request, "appFunctionCode"), "oneTimePinStatus", "ACTIVE");
        }
        if (at(call, "GET /unauth/apimanagementservice/integration/v2/wifi/msisdn-email-validation") != null) {
            Account account;
            if (query.get("msisdn") != null) {
                account = byMsisdn(query.get("msisdn"));
                if (account == null) {
                    throw refusal(404, "404", "Not a mobile number of this operator");
                }
            } else {
                account = byEmail(query.get("email"));
            }
            boolean registered = account != null && account.email != null;
            return envelope(map("symetiaIdStatus", registered ? "ACTIVE" : "PENDING_VALIDATION",
                    "symetiaIdResult", registered ? "TID_EXISTS" : "TID_NOT_EXISTS"));
        }
        if (at(call, "PUT /unauth/credentialmanagement/resetsurrogatecredential") != null) {
            JsonObject details = json(body).getAsJsonObject("CredentialDetails");
            Account account = byMsisdn(tokenMsisdn(str(details, "token"), null));
            Credential credential = account == null ? null : credential(account, str(details, "username"));
            if (credential == null) {
                throw refusal(401, "401", "The token does not go with this Wi-Fi credential");
            }
            credential.password = required(str(details, "password"));
            return map();
        }
        if ((m = at(call, "GET /unauth/customersupport/attributes/(FEATURE_TOGGLES|TEXT_COPIES)")) != null) {
            String section = "TEXT_COPIES".equals(m.group(1)) ? "textcopies" : "featuretoggles";
            List<Object> attributes = new ArrayList<>();
            for (Map.Entry<String, JsonElement> attribute : content.getAsJsonObject(section).entrySet()) {
                attributes.add(map("name", attribute.getKey(), "value", attribute.getValue().getAsString()));
            }
            return map("cmsAttributes", map("attributes", attributes, "cmsHashValue", hash(section)));
        }
        if (at(call, "GET /unauth/customersupport/linkDetails") != null) {
            return map("linkDetails", map("links", cms("links"), "cmsHashValue", hash("links")));
        }
        if (at(call, "GET /unauth/customersupport/serviceoutage") != null) {
            return map("outages", map("serviceOutageMessages", cms("serviceoutagemessages"), "cmsHashValue", hash("serviceoutagemessages")));
        }
        if (at(call, "GET /unauth/customersupport/urlmappings") != null) {
            return map("urlMappings", map("deepLinkingMappings", cms("deeplinks"), "cmsHashValue", hash("deeplinks")));
        }
        if (at(call, "GET /unauth/customersupport/localities") != null) {
            String name = query.getOrDefault("name", "").toLowerCase(Locale.ROOT);
            List<Object> found = new ArrayList<>();
            for (JsonElement element : content.getAsJsonArray("localities")) {
                JsonObject locality = element.getAsJsonObject();
                if ((str(locality, "name").toLowerCase(Locale.ROOT).startsWith(name) || str(locality, "postCode").startsWith(name))
                        && (query.get("type") == null || query.get("type").equals(str(locality, "localityType")))) {
                    found.add(locality);
                }
            }
            return map("localities", found);
        }
        if (at(call, "GET /unauth/customersupport/hotspot/circularcoordinatesdevice/android-phone") != null) {
            double latitude = Double.parseDouble(query.get("latitude"));
            double longitude = Double.parseDouble(query.get("longitude"));
            List<JsonObject> near = new ArrayList<>();
            for (JsonElement element : content.getAsJsonArray("hotspots")) {
                JsonObject hotspot = element.getAsJsonObject().deepCopy();
                JsonObject at = hotspot.getAsJsonObject("geoLocation");
                double distance = metres(latitude, longitude, at.get("latitude").getAsDouble(), at.get("longitude").getAsDouble());
                if (distance <= Double.parseDouble(query.get("radius"))) {
                    hotspot.addProperty("distance", distance);
                    hotspot.addProperty("hasHotspot", true);
                    near.add(hotspot);
                }
            }
            near.sort(Comparator.comparingDouble(hotspot -> hotspot.get("distance").getAsDouble()));
            int max = Integer.parseInt(query.getOrDefault("maxResult", "1000"));
            return map("hotspots", map("geoLocationDetails", new ArrayList<>(near.subList(0, Math.min(max, near.size()))),
                    "heatmapDetails", list()));
        }
        if (at(call, "GET /serviceauth/servicemanagement/mobiledetails") != null) {
            // The layer sends no cookie here: on a phone the mobile network tells the number, and here
            // the accounts file names this device's SIM.
            String msisdn = user != null ? user.msisdn : data.deviceMsisdn;
            Account account = byMsisdn(msisdn);
            Service s = account == null ? null : service(account, local(msisdn));
            if (s == null) {
                throw refusal(404, "404", "No mobile service on this connection");
            }
            String token = UUID.randomUUID().toString();
            String signature = UUID.randomUUID().toString();
            tokens.put(token, new String[]{s.serviceId, signature});
            return map("mobileDetails", map("msisdn", s.serviceId, "ownerAccountType", account.ownerAccountType,
                    "serviceStatus", s.status.toUpperCase(Locale.ROOT), "token", map("token", token, "signature", signature)));
        }
        if ((m = at(call, "POST /api/subscriptions/v1/([A-Z]+)/offers/([A-Z_]+)")) != null) {
            JsonObject offer = content.getAsJsonObject("subscriptionOffers").getAsJsonObject(m.group(2));
            JsonObject proof = json(body).getAsJsonObject("mspPayload");
            String msisdn = tokenMsisdn(str(proof, "token"), str(proof, "signature"));
            Account account = byMsisdn(msisdn);
            Service s = account == null ? null : service(account, msisdn);
            if (offer == null || s == null) {
                throw new Refusal(offer == null ? 404 : 401, map("code", offer == null ? "404" : "401", "type", "NOT_ELIGIBLE"));
            }
            if (s.wifiEnabled && s.wifiCompatible) {
                throw new Refusal(409, map("code", "409", "type", "SYMETIA_AIR_IS_ACTIVE"));
            }
            if (runningPass(account, msisdn) != null) {
                throw new Refusal(409, map("code", "409", "type", user == null || account == user ? "ALREADY_ACTIVATED_BY_SAME_USER" : "ALREADY_ACTIVATED_BY_OTHER_USER"));
            }
            long now = System.currentTimeMillis();
            Map<String, String> pass = new LinkedHashMap<>();
            pass.put("type", m.group(1));
            pass.put("msisdn", msisdn);
            pass.put("activationDate", date(now));
            pass.put("effectiveEndDate", date(now + offer.get("days").getAsLong() * 24 * 3600 * 1000));
            account.subscriptions.add(pass);
            return map("msisdn", msisdn, "offerId", m.group(2));
        }
        throw refusal(404, "404", "No route " + call);
    }

    /**
     * Wi-Fi credentials of the account (FixedBroadband or Mobile, by their service; a mobile one that
     * only a free pass entitles is a timed MobileOffer), the first one the default, and guest passes:
     * all of them, or the one that a service's Wi-Fi was just set up with.
     */
    private Object credentials(Account account, List<Credential> wifi, List<GuestPass> guestPasses) {
        List<Object> credentials = new ArrayList<>();
        List<Object> accesses = new ArrayList<>();
        for (Credential credential : wifi) {
            Service s = service(account, credential.serviceId);
            Map<String, Object> method = map("serviceIdentifier", s.serviceId, "allowToRoam", 1,
                    "technologyType", "INTERNET".equals(s.serviceType) ? "FixedBroadband" : "Mobile");
            Map<String, String> pass = runningPass(account, s.serviceId);
            if (!s.wifiCompatible && pass != null) {
                method.putAll(map("technologyType", "TimedPass", "guestPassCode", "MobileOffer",
                        "startDate", pass.get("activationDate"), "expiryTime", pass.get("effectiveEndDate")));
            }
            credentials.add(map("name", credential.username, "password", credential.password, "status", "ACTIVE",
                    "accountingMethods", list(method)));
            accesses.add(map("wifiName", credential.username, "isDefault", accesses.isEmpty() ? 1 : 0));
        }
        for (GuestPass pass : guestPasses) {
            credentials.add(map("name", pass.username, "password", pass.password, "status", running(pass) ? "ACTIVE" : "INACTIVE",
                    "accountingMethods", list(map("technologyType", "TimedPass", "guestPassCode", "Timed",
                            "serviceIdentifier", pass.username, "startDate", pass.start, "expiryTime", pass.end,
                            "duration", map("value", (parse(pass.end) - parse(pass.start)) / 3600000, "valueUnit", "HOUR")))));
        }
        return map("wifiAccesses", accesses, "wifiCredentials", credentials);
    }

    /**
     * Enables Wi-Fi on the service and makes its credential (a new one when it has none) the
     * account's default.
     */
    private void useForWifi(Account account, Service s) {
        s.wifiEnabled = true;
        s.status = "Active";
        Credential credential = credential(account, s.serviceId);
        if (credential == null) {
            credential = new Credential();
            credential.username = (account.email != null ? account.email.split("@")[0] : account.msisdn) + "-" + (1000 + random.nextInt(9000));
            credential.password = secret();
            credential.serviceId = s.serviceId;
        }
        account.wifi.remove(credential);
        account.wifi.add(0, credential);
    }

    /**
     * The account's Wi-Fi credential of that username, or of that service, or null.
     */
    private static Credential credential(Account account, String usernameOrService) {
        for (Credential credential : account.wifi) {
            if (credential.username.equals(usernameOrService) || credential.serviceId.equals(usernameOrService)) {
                return credential;
            }
        }
        return null;
    }

    /**
     * Gives the account the services of the holder that a step-up or soft link proved it owns;
     * a holder that is another registered identity is refused.
     */
    private void link(Account account, Account holder) {
        if (holder == account) {
            return;
        }
        if (holder.email != null) {
            throw codedRefusal("200103");
        }
        account.services.addAll(holder.services);
        account.subscriptions.addAll(holder.subscriptions);
        account.msisdn = account.msisdn != null ? account.msisdn : holder.msisdn;
        if (account.ban == null) {
            account.ban = holder.ban;
            account.cac = holder.cac;
            account.customerId = holder.customerId;
            account.accountId = holder.accountId;
        }
        data.accounts.remove(holder);
    }

    /**
     * Checks a one-time code sent to the contact (a number or an e-mail address), and uses it up.
     */
    private void checkCode(String contact, String code) {
        String[] sent = contact == null ? null : codes.get(contactKey(contact));
        if (sent == null || code == null) {
            throw codedRefusal("190511");
        }
        if (System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_LIFETIME) {
            codes.remove(contactKey(contact));
            throw codedRefusal("190512");
        }
        if (!sent[0].equals(code)) {
            throw codedRefusal("190511");
        }
        codes.remove(contactKey(contact));
    }

    /**
     * The number that a mobile details token stands for, or null when the token (or the signature,
     * when given) is not one handed out.
     */
    private String tokenMsisdn(String token, String signature) {
        String[] issued = token == null ? null : tokens.get(token);
        return issued == null || (signature != null && !signature.equals(issued[1])) ? null : issued[0];
    }

    /**
     * Whether the request's names and date of birth are those of the holder.
     */
    private static boolean sameHolder(Account holder, JsonObject request) {
        String[] held = {holder.firstName, holder.lastName, holder.dateOfBirth};
        String[] given = {str(request, "firstName"), str(request, "lastName"), str(request, "dateOfBirth")};
        for (int i = 0; i < held.length; i++) {
            if (held[i] == null || !held[i].trim().equalsIgnoreCase(given[i] == null ? "" : given[i].trim())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The registered account whose e-mail address or mobile number the identifier is, or null.
     */
    private Account identity(String id) {
        for (Account account : data.accounts) {
            if (id != null && account.password != null
                    && (id.trim().equalsIgnoreCase(account.email) || (local(id) != null && local(id).equals(local(account.msisdn))))) {
                return account;
            }
        }
        return null;
    }

    /**
     * The account whose number, or one of whose mobile services, the msisdn is.
     */
    private Account byMsisdn(String msisdn) {
        for (Account account : data.accounts) {
            if (local(msisdn) != null && (local(msisdn).equals(local(account.msisdn)) || service(account, local(msisdn)) != null)) {
                return account;
            }
        }
        return null;
    }

    private Account byEmail(String email) {
        for (Account account : data.accounts) {
            if (email != null && email.trim().equalsIgnoreCase(account.email)) {
                return account;
            }
        }
        return null;
    }

    private Account byBan(String ban) {
        for (Account account : data.accounts) {
            if (ban != null && ban.trim().equals(account.ban)) {
                return account;
            }
        }
        return null;
    }

    private static Service service(Account account, String serviceId) {
        for (Service s : account.services) {
            if (s.serviceId.equals(serviceId)) {
                return s;
            }
        }
        return null;
    }

    /**
     * The account's running free pass (subscription) on the number, or null.
     */
    private static Map<String, String> runningPass(Account account, String msisdn) {
        for (Map<String, String> pass : account.subscriptions) {
            if (pass.get("msisdn").equals(msisdn) && parse(pass.get("effectiveEndDate")) > System.currentTimeMillis()) {
                return pass;
            }
        }
        return null;
    }

    private static boolean running(GuestPass pass) {
        long now = System.currentTimeMillis();
        return parse(pass.start) <= now && now < parse(pass.end);
    }

    private JsonObject marketOffer(String code) {
        for (JsonElement element : content.getAsJsonArray("marketOffers")) {
            if (code != null && code.equals(str(element.getAsJsonObject().getAsJsonObject("productIdentifier"), "code"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * One CMS section of content.json, by the name the Content-Hash header gives it; outage messages
     * that have ended are left out.
     */
    private JsonElement cms(String section) {
        JsonElement all = content.get(section);
        if (!"serviceoutagemessages".equals(section)) {
            return all;
        }
        JsonArray current = new JsonArray();
        for (JsonElement message : all.getAsJsonArray()) {
            String end = str(message.getAsJsonObject(), "validTo");
            if (end == null || parse(end) > System.currentTimeMillis()) {
                current.add(message);
            }
        }
        return current;
    }

    private String hash(String section) {
        return Integer.toHexString(cms(section).toString().hashCode());
    }

    /**
     * "name/hash" for each content name asked (e.g. "textcopies,links") that content.json has.
     */
    private String contentHashes(String asked) {
        StringBuilder hashes = new StringBuilder();
        for (String name : asked.split(",")) {
            if (content.has(name.trim())) {
                hashes.append(hashes.length() > 0 ? "," : "").append(name.trim()).append('/').append(hash(name.trim()));
            }
        }
        return hashes.toString();
    }

    private Account session(String cookies) {
        for (String cookie : cookies == null ? new String[0] : cookies.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && SESSION_COOKIE.equals(pair[0])) {
                return sessions.get(pair[1]);
            }
        }
        return null;
    }

    /**
     * A mobile number in local form ("61412345678" and "0412 345 678" give "0412345678"), or null.
     */
    private static String local(String msisdn) {
        String digits = msisdn == null ? "" : msisdn.replaceAll("[^0-9]", "");
        return digits.isEmpty() || msisdn.contains("@") ? null
                : digits.startsWith("61") && digits.length() == 11 ? "0" + digits.substring(2) : digits;
    }

    private static String contactKey(String contact) {
        return contact.contains("@") ? contact.trim().toLowerCase(Locale.ROOT) : local(contact);
    }

    private String secret() {
        String letters = "abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder secret = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            secret.append(letters.charAt(random.nextInt(letters.length())));
        }
        return secret.toString();
    }

    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371009 * Math.asin(Math.sqrt(a));
    }

    private static String date(long millis) {
        SimpleDateFormat format = new SimpleDateFormat(DATE, Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    private static long parse(String date) {
        try {
            return new SimpleDateFormat(DATE, Locale.ROOT).parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a date (" + DATE + "): " + date);
        }
    }

    /**
     * The common data envelope of the API management services.
     */
    private static Object envelope(Object data) {
        return map("time", date(System.currentTimeMillis()), "correlationId", UUID.randomUUID().toString(), "data", data);
    }

    private static Refusal refusal(int status, String code, String message) {
        return new Refusal(status, errorReport(code, message));
    }

    /**
     * A refused code or link as the app reads it: status 500, error report 422, the reason's code
     * in the message.
     */
    private static Refusal codedRefusal(String code) {
        return new Refusal(500, errorReport("422", "{\"code\":\"" + code + "\"}"));
    }

    private static Object errorReport(String code, String message) {
        return map("ErrorReport", map("errorCode", code, "errorMessage", message));
    }

    private static String required(String value) {
        if (value == null || value.trim().isEmpty()) {
            throw refusal(400, "400", "A required value is missing");
        }
        return value;
    }

    private static Matcher at(String call, String pattern) {
        Matcher matcher = Pattern.compile(pattern).matcher(call);
        return matcher.matches() ? matcher : null;
    }

    private static JsonObject json(String body) {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    private static String str(JsonObject object, String key) {
        return object == null || !object.has(key) || object.get(key).isJsonNull() ? null : object.get(key).getAsString();
    }

    private static Map<String, String> params(String encoded) {
        Map<String, String> params = new HashMap<>();
        for (String pair : encoded == null || encoded.isEmpty() ? new String[0] : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return params;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
