package com.v3d.equalcore.external.manager.onclick.enums;

/**
 * Survey mode of the {@link EQOnClickForm}
 */
public enum EQOnClickSurveyMode
{
	/**
	 * Currently the survey mode is AFTER, we trigger after test
	 */
	AFTER,
	/**
	 * Currently the survey mode is BEFORE, we trigger before test
	 */
	BEFORE,
	/**
	 * In case DefaultValues or exception, the type of survey mode is UNKNOWN
	 */
	UNKNOWN
}
