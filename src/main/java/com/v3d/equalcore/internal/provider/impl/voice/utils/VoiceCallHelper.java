/*
 * Declares an empty class with no fields or methods.
 */
package com.v3d.equalcore.internal.provider.impl.voice.utils;

public class VoiceCallHelper {
}
