package com.v3d.equalcore.internal.provider.impl.connection;

import java.util.Comparator;
import java.util.Map;

/**
 * Comparator for sort connections with timestamp.
 */
class ConnectionTimestampComparator implements Comparator {

	/**
	 * Compare two {@link Map.Entry} 
	 * 
	 * @param o1 instance of {@link Map.Entry}
	 * @param o2 instance of {@link Map.Entry}
	 * 
	 * @return 0 if equal, -1 if the first connection is older, 1 if it is newer
	 */
	@Override
	@SuppressWarnings("unchecked")
	public int compare(Object o1, Object o2) {
		// The raw Comparator accepts only Map.Entry<String, Connection> entries; anything else
		// fails with ClassCastException.
		long ts1 = ((Map.Entry<String, Connection>) o1).getValue().getTimestamp();
		long ts2 = ((Map.Entry<String, Connection>)o2).getValue().getTimestamp();

		// Compares rather than subtracting, so large timestamp gaps cannot overflow the int
		// result.
		return (ts1 < ts2 ? -1 : (ts1 > ts2 ? 1 : 0));
	}
	
}
