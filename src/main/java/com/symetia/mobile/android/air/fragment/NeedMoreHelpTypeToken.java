/*
 * Gson TypeToken whose getType() tells ContextualHelpDialogFragment's fromJson call to build a
 * NeedMoreHelpData.
 */
package com.symetia.mobile.android.air.fragment;

import com.google.gson.reflect.TypeToken;
import com.symetia.mobile.android.air.model.NeedMoreHelpData;

class NeedMoreHelpTypeToken extends TypeToken<NeedMoreHelpData> {

    NeedMoreHelpTypeToken(ContextualHelpDialogFragment contextualHelpDialogFragment) { }

}
