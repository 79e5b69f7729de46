/*
 * The kinds of user profile; UserProfile tests against three of them.
 */
package com.symetia.mobile.android.mytelstra.domain.profile;

public enum UserProfileType {
	CONSUMER, LEGACY_CONSUMER, LEGACY_BUSINESS, CONSUMER_SMALL_BUSINESS, OTHER
}
