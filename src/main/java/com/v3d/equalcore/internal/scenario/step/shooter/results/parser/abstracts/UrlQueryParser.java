/*
 * Turns the query part of a URL into a map from decoded names to decoded values, empty when the
 * URL has no '?'.
 */
package com.v3d.equalcore.internal.scenario.step.shooter.results.parser.abstracts;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public abstract class UrlQueryParser {
    protected Map<String, String> parseQuery(String url) {
        HashMap<String, String> params = new HashMap<>();
        // Only text between the first and second '?' is read. "a?x=1&y" gives {x:"1", y:""}. In
        // "k=a=b" the value is "a", and a repeated name keeps its last value.
        String[] urls = url.split("\\?");
        if (urls.length > 1) {
            for (String param : urls[1].split("&")) {
                try {
                    String[] p = param.split("=");
                    params.put(
                            URLDecoder.decode(p[0], "UTF-8"),
                            p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : ""
                    );
                } catch (UnsupportedEncodingException ignored) {
                }
            }
        }
        return params;
    }
}
