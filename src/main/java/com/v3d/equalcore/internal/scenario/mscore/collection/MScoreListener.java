/*
 * Callback contract: progress samples with a percentage and duration, then completion.
 */
package com.v3d.equalcore.internal.scenario.mscore.collection;

import com.v3d.equalcore.internal.kpi.rawdata.MScoreRawData;

public interface MScoreListener {
  void onRawData(int percent, int duration, MScoreRawData sample);

  void onFinished();
}
