package com.v3d.equalcore.internal.survey.service;

import android.os.Looper;

/**
 * Timeout handler bound to a survey manager
 */

class SurveyManagerHandler extends SurveyTimeoutHandler  {
    /**
     * Read by SurveyTimeoutHandler after it casts itself to this type to reach the database and
     * config.
     */
    final EQSurveyImplManager manager;

    SurveyManagerHandler(EQSurveyImplManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }


}
