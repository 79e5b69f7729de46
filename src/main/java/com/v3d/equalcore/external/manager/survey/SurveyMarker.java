package com.v3d.equalcore.external.manager.survey;

/**
 * Marks an answer that a survey question offers (a fixed choice or a free field).
 */
public interface SurveyMarker {
}
