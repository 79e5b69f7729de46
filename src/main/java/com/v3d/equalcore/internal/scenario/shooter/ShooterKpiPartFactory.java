/*
 * Builds a ShooterKpiPart from scoring parameters, a termination code and an end id, copying
 * volume, socket count, url, port and direction. Direction is written as 2 for incoming and 1 for
 * outgoing.
 */
package com.v3d.equalcore.internal.scenario.shooter;

import com.v3d.equalcore.internal.kpi.part.ShooterKpiPart;

public class ShooterKpiPartFactory
{
	ShooterKpiPart buildShooterKpiPart(ScoringParameters scoringParameters,
	                                   String terminaisonCode, int id){
		ShooterKpiPart shooterKpiPart = new ShooterKpiPart();
		shooterKpiPart.setEndId(id);
		shooterKpiPart.setTerminaisonCode(terminaisonCode);
		shooterKpiPart.setSize(scoringParameters.getVolume());
		shooterKpiPart.setNumberSocketsConfiguration(scoringParameters.getNbSocket());
		shooterKpiPart.setUrl(scoringParameters.getUrl());
		shooterKpiPart.setPort(scoringParameters.getPort());
		int dir;
		// E.g. no da_direction gives 2.
		if (scoringParameters.isIncomingDirection()) {
			dir = 2;
		} else {
			dir = 1;
		}
		shooterKpiPart.setDirection(dir);
		return shooterKpiPart;
	}
}
