package app.ws.call;

import java.util.HashMap;

/**
 * The HTTP headers of one call to the gateway's web service, by header name.
 */
public class HeaderMap extends HashMap<String, String> {
}
