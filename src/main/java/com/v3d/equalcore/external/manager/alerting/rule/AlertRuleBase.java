package com.v3d.equalcore.external.manager.alerting.rule;

import android.os.Parcelable;

/**
 * Base type of alert rules.<br>
 * 
 * {@link ApplicationsVolumeRule} for application volume rules<br>
 * {@link BatteryRule} for battery rules<br>
 * {@link MobileVolumeRule} for mobile volume rules<br>
 * {@link NetstatRule} for netstat rules<br>
 * {@link VoiceRule} for voice rules<br>
 * {@link RoamingVolumeRule} for roaming volume rules<br>
 * {@link WifiVolumeRule} for wifi volume rules<br>
 */
public interface AlertRuleBase extends Parcelable {}
