package lib.launch.common.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Intents that open the maker's account and support app, which the login screens offer when
 * the user has to sort out the account there.
 */
public final class SupportAppIntents {

    /**
     * Package of the account and support app.
     */
    static final String SUPPORT_APP_PACKAGE = "com.symetia.mobile.android.account";

    private SupportAppIntents() {
    }

    /**
     * Intent that starts the support app when it is installed, else opens its store page. It
     * carries FLAG_ACTIVITY_NEW_TASK, so it can be started from the application context.
     */
    public static Intent createLaunchIntent(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(SUPPORT_APP_PACKAGE);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + SUPPORT_APP_PACKAGE));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
