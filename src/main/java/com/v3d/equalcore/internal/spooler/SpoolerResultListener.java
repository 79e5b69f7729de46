package com.v3d.equalcore.internal.spooler;

import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;

public interface SpoolerResultListener
{
    void onCancel();
    
    void onFunctionalFailure(EQFunctionalException p0);
    
    void onSuccess();
    
    void onTechnicalFailure(EQTechnicalException p0);
}
