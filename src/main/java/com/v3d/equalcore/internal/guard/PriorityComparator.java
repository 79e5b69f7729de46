/*
 * Orders protection rules by descending priority, and equal priorities compare as 0. It casts its
 * raw arguments to ProtectionRule, so comparing anything else throws a ClassCastException.
 */
package com.v3d.equalcore.internal.guard;

import com.v3d.equalcore.internal.guard.rule.ProtectionRule;

import java.util.Comparator;

class PriorityComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		ProtectionRule s1 = (ProtectionRule) o1;
		ProtectionRule s2 = (ProtectionRule) o2;

		//Sort in decreasing order.
		return s2.getPriority() < s1.getPriority() ? -1 : s2.getPriority() > s1.getPriority() ? 1 : 0;
	}
}
