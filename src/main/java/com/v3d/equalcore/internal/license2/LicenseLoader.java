/*
 * Builds License objects from the com.v3d.eqcore.LICENSE shared preferences, filling unset fields
 * from the customer configuration or fixed defaults. When constructed, it also reads the older
 * "licence" XML preferences, if they exist. If only that old store holds a DQA ID, it copies the
 * old license into the current preferences through a LicenseWriter. After that, readLicense
 * rebuilds the License from the preferences on every call.
 */
package com.v3d.equalcore.internal.license2;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.MalformedURLException;
import java.net.URL;

import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.utils.prefs.XmlSharedPreferences;

import k.e.b.a.log.LogUtil;

/**
 * loads license from the license2 shared prefs,
 * supports loading license form the license shared prefs
 */
public class LicenseLoader extends LicensePreferences {

    private final CustomerConfiguration customerConfiguration;
    private final LicenseWriter writer;

    public LicenseLoader(Context context, CustomerConfiguration configuration) {
        super(context);
        customerConfiguration = configuration;
        writer = new LicenseWriter(context);
        // This older store is used only for the migration check in this constructor.
        XmlSharedPreferences oldPreferences = new XmlSharedPreferences(context, "licence", "lic");

        License oldLicense = null;

        if (oldPreferences.exists()) {
            String serverUrl = oldPreferences.getString("server", null);
            // An absent or malformed stored server falls back to the configured base URL; the old
            // store has no cluster id, so null is passed for it.
            URL backupUrl = configuration.getBaseUrl();
            if (serverUrl != null) {
                try {
                    backupUrl = new URL(serverUrl);
                } catch (MalformedURLException e) {
                    //Keep the configured base URL.
                }
            }
            oldLicense = new License(
                    oldPreferences.getString("v3d_id", null),
                    null,
                    backupUrl,
                    oldPreferences.getString("folder", configuration.getFolder()),
                    oldPreferences.getInt("eula_version", -1),
                    oldPreferences.getBoolean("isAnonymous", true),
                    oldPreferences.getString("dqa_version", null)
            );
        }

        License license2 = readLicense();

        // Migration happens only when the current store has no DQA ID, so an existing license2
        // entry is never overwritten by the old data.
        if (oldLicense != null
                && oldLicense.getDqaId() != null
                && license2.getDqaId() == null) {
            //the old licence has a DQA ID that the licence2 prefs lack: migrate it
            writer.saveLicense2(oldLicense);
        }
    }

    public License readLicense() {
        String dqaId = preferences.getString("v3d_id", null);
        String clusterId = preferences.getString("cluster_id", null);
        URL backupUrl = customerConfiguration.getBaseUrl();
        URL serverURL = null;
        // The default is the configured base URL, so a missing key still gives a parseable value.
        // A stored value that fails to parse, such as "abc", is replaced in the preferences by the
        // base URL, which is then used for the License.
        String serverUrl = preferences.getString("server", backupUrl.toString());
        if (serverUrl != null) {
            try {
                serverURL = new URL(serverUrl);
            } catch (MalformedURLException e) {

                //Fall back to the configured base URL and store it.
                SharedPreferences.Editor editor = writer.preferences.edit();
                // writer.preferences opens the same preferences file, so this overwrites the bad
                // value that was just read.
                editor.putString("server", backupUrl.toString());
                editor.apply();
                LogUtil.warning("V3D-AGENT-INFO", serverUrl + " is not a valid URL. Replacing with " + backupUrl + "(" + e + ")");

                serverURL = backupUrl;
            }
        }
        String folder = preferences.getString("folder", customerConfiguration.getFolder());

        // -1 is returned when no EULA version is stored; a missing isAnonymous key defaults to
        // true.
        int eulaVersion = preferences.getInt("eula_version", -1);

        boolean isAnonymous = preferences.getBoolean("isAnonymous", true);

        String dqaVersion = preferences.getString("dqa_version", null);

        return new License(
                dqaId,
                clusterId,
                serverURL,
                folder,
                eulaVersion,
                isAnonymous,
                dqaVersion
        );
    }
}
