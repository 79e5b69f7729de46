/*
 * Empty serializable class with no fields or behaviour of its own.
 */
package com.v3d.equalcore.internal.survey;

import java.io.Serializable;

public class EQSurveyInfo implements Serializable {
}
