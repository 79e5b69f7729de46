/*
 * Holds no fields or methods, so there is no behaviour to call.
 */
package com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata;

public class VoiceOverDataHelper {
}
