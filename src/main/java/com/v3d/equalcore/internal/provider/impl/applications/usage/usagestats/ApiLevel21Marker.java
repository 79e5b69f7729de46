package com.v3d.equalcore.internal.provider.impl.applications.usage.usagestats;

import android.annotation.TargetApi;

/**
 * Empty marker class targeting API level 21
 */
@TargetApi(21)
class ApiLevel21Marker {}
