package com.v3d.equalcore.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.internal.kpi.survey.EQSurveyKpi;
import com.v3d.equalcore.internal.survey.EQSurveyInfo;

import k.e.b.a.log.LogUtil;

/**
 * Handles survey answer broadcasts while the kernel is running. It is registered at kernel start
 * and unregistered at stop.
 */
class SurveyAnswerReceiver extends BroadcastReceiver {
	final EQKernel kernel;

	SurveyAnswerReceiver(EQKernel kernel) {
		super();
		this.kernel = kernel;
	}

	@Override
	public void onReceive(Context pContext, Intent pIntent) {
		LogUtil.info("V3D-EQ-KERNEL", "Receive Broadcast for Survey Answers");
		// Broadcasts with any other action are ignored.
		if(DateFormatter.getSurveySlmBroadcastName().equals(pIntent.getAction()) == true) {
			EQSurveyInfo lSurveyInfo = null;
			// Without extras no survey info exists, and the warning branch runs.
			if(pIntent.getExtras() != null) {
				lSurveyInfo = (EQSurveyInfo)pIntent.getExtras().get("survey_infos");
			}

			// A null service means the kernel has been stopped, so nothing is saved.
			if(lSurveyInfo != null && this.kernel.service != null) {
				new EQSurveyKpi().setDqaId(null);
				throw new NullPointerException();
			} else {
				// Survey null or Kernel Stopped
				LogUtil.warning("V3D-EQ-KERNEL", "Try to save Kpi without Informations");
			}
		}
	}
}
