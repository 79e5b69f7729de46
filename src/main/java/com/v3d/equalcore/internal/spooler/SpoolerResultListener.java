/*
 * Outcome callbacks for a spool send run; KpiSpooler.sendAllKpis reports the Wi-Fi-mode and
 * roaming-mode exceptions through onFunctionalFailure.
 */
package com.v3d.equalcore.internal.spooler;

import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;

public interface SpoolerResultListener
{
    void onCancel();
    
    void onFunctionalFailure(EQFunctionalException e);
    
    void onSuccess();
    
    void onTechnicalFailure(EQTechnicalException e);
}
