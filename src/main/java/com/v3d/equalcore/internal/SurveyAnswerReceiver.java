/*
 * Broadcast receiver that EQKernel registers on start for the survey broadcast name and
 * unregisters on stop. It reads an EQSurvey from the intent's survey_infos extra and submits it to
 * the survey manager of the kernel's registry. Technical and functional failures are logged, not
 * propagated.
 */
package com.v3d.equalcore.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.external.manager.survey.EQSurvey;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;

import k.e.b.a.log.LogUtil;

class SurveyAnswerReceiver extends BroadcastReceiver {
	final EQKernel kernel;

	SurveyAnswerReceiver(EQKernel kernel) {
		super();
		this.kernel = kernel;
	}

	@Override
	public void onReceive(Context pContext, Intent pIntent) {
		LogUtil.info("V3D-EQ-KERNEL", "Receive Broadcast for Survey Answers");
		// The action is checked again even though the intent filter already matches it.
		if(DateFormatter.getSurveySlmBroadcastName().equals(pIntent.getAction()) == true) {
			EQSurvey lSurveyInfo = null;
			if(pIntent.getExtras() != null) {
				// The extra is cast directly, so a value of another type there throws
				// ClassCastException.
				lSurveyInfo = (EQSurvey)pIntent.getExtras().get("survey_infos");
			}

			if(lSurveyInfo != null && this.kernel.service != null) {
				// The answered survey is saved through the survey manager, as a client's answer is.
				try {
					this.kernel.service.getSurveyManager().submitSurvey(lSurveyInfo, null);
				} catch (EQTechnicalException | EQFunctionalException e) {
					LogUtil.warning("V3D-EQ-KERNEL", "Failed to save the survey answer (" + e + ")");
				}
			} else {
				// Survey null or Kernel Stopped
				LogUtil.warning("V3D-EQ-KERNEL", "Try to save Kpi without Informations");
			}
		}
	}
}
