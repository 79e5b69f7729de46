/*
 * Holds a snapshot of roaming state: enabled and active flags, a timestamp, a count and a
 * RoamingMode, all set in the constructor. isSameAs lets a caller tell whether a new snapshot
 * differs from an earlier one.
 */
package com.v3d.equalcore.internal.settings;

import com.v3d.equalcore.external.manager.RoamingMode;

public class RoamingSettings
{
  private final boolean enabled;
  
  private final long lastUpdated;
  
  private final boolean active;
  
  private final RoamingMode mode;
  
  private int count;
  
  public RoamingSettings()
  {
    this(false, 0L, false, 0, RoamingMode.OFF);
  }
  
  public RoamingMode getMode()
  {
    return mode;
  }
  
  public boolean isSameAs(RoamingSettings other)
  {
    // Compares all five fields by value, and the enum mode by identity; a null argument throws
    // NullPointerException.
    return (enabled == other.enabled) && (lastUpdated == other.lastUpdated) && (active == other.active) && (mode == other.mode) && (count == other.count);
  }
  
  public boolean isEnabled()
  {
    return enabled;
  }
  
  public boolean isActive()
  {
    return active;
  }
  
  /**
   * Takes count before mode, unlike the field order, so check the argument order when adding
   * calls.
   */
  public RoamingSettings(boolean enabled, long lastUpdated, boolean active, int count, RoamingMode mode)
  {
    this.enabled = enabled;
    this.lastUpdated = lastUpdated;
    this.active = active;
    this.mode = mode;
    this.count = count;
  }
}
