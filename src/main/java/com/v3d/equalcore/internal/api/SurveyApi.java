/*
 * Declares one call that submits an EQSurvey together with a dqaId context string; the call may
 * fail with either of two core exception types.
 */
package com.v3d.equalcore.internal.api;

import com.v3d.equalcore.external.manager.survey.EQSurvey;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;

public interface SurveyApi extends EqComponent {

    void submitSurvey(EQSurvey survey, String dqaIdContext) throws EQTechnicalException, EQFunctionalException;
}
