/*
 * Immutable sampling configuration: an enabled flag plus min and max bounds, with isSameAs
 * comparing all three values.
 */
package com.v3d.equalcore.internal.settings;

public class SamplingSettings
{
  private final boolean enabled;
  
  private final int min;
  
  private final int max;
  
  public SamplingSettings(boolean enabled, int min, int max)
  {
    this.enabled = enabled;
    this.min = min;
    this.max = max;
  }
  
  public int getMin()
  {
    return min;
  }
  
  public boolean isSameAs(SamplingSettings other)
  {
    // A null argument throws NullPointerException.
    return (enabled == other.enabled) && (min == other.min) && (max == other.max);
  }
  
  public int getMax()
  {
    return max;
  }
  
  public boolean isEnabled()
  {
    return enabled;
  }
}
