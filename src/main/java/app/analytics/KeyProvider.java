/*
 * Static helpers: reading a stream into text, building the session cookie from an authentication
 * response, emptiness checks for collections and maps that accept null, and a device label.
 */
package app.analytics;

import android.content.Context;
import android.os.Build;

import com.symetia.mobile.android.mytelstra.raa.AuthenticationResponseData;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpCookie;
import java.util.Collection;
import java.util.Map;

public final class KeyProvider {

    /**
     * Reads with the platform default charset and adds "\n" after each line, so "\r\n" endings
     * become "\n" and non-empty input always ends with a newline. On IOException it returns what
     * was read so far, and it always closes the stream.
     */
    public static String readStream(InputStream in) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder out = new StringBuilder();

        String line;
        try {
            while ((line = reader.readLine()) != null) {
                out.append(line + "\n");
            }
        } catch (IOException e) {
            // stop reading and return what was read so far
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // ignored
            }
        }
        return out.toString();
    }

    public static HttpCookie createCookie(AuthenticationResponseData data, Context context) {
        HttpCookie httpCookie = new HttpCookie(data.getArtifactName(), data.getArtifactValue());
        // The application context must be a ServiceContext, or this cast throws
        // ClassCastException.
        ServiceContext serviceContext = (ServiceContext) context.getApplicationContext();
        serviceContext.getAppSettings().getClass();
        httpCookie.setDomain("mobileservices.example");
        httpCookie.setPath("/");
        httpCookie.setVersion(0);
        return httpCookie;
    }

    public static <T> boolean isCollectionEmpty(Collection<T> collection) {
        return collection == null || collection.size() == 0;
    }

    public static boolean isMapEmpty(Map map) {
        return map == null || map.size() == 0;
    }

    @Deprecated
    public static String deviceName() {
        // Manufacturer and model are joined with no separator, so "Acme" and "X 1" give "AcmeX_1".
        return (Build.MANUFACTURER + Build.MODEL).replace(' ', '_');
    }
}
