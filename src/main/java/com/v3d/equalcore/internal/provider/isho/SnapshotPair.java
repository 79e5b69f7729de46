/*
 * Immutable holder for two snapshot KPIs, a first and a last, with a toString that prints each
 * one's timestamp and radio info.
 */
package com.v3d.equalcore.internal.provider.isho;

import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;

class SnapshotPair {

  private final EQSnapshotKpi first;
  private final EQSnapshotKpi last;

  SnapshotPair(EQSnapshotKpi first, EQSnapshotKpi last) {
    this.first = first;
    this.last = last;
  }

  EQSnapshotKpi getFirst() {
    return first;
  }

  EQSnapshotKpi getLast() {
    return last;
  }

  /**
   * Dereferences both snapshots, so first and last must be non-null when this is called.
   */
  @Override
  public String toString() {
    return "first = "
        + first.getTimeStamp()
        + "  "
        + first.getRadioInfo()
        + " || last = "
        + last.getTimeStamp()
        + "  "
        + last.getRadioInfo();
  }
}
