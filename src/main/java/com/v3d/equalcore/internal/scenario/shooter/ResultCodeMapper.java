/*
 * Maps a server-setup error code to an outcome: codes 1, 3 and 4 give 0, code 0 gives 2, and any
 * other code gives 1.
 */
package com.v3d.equalcore.internal.scenario.shooter;

public class ResultCodeMapper
{
	int mapResult(int resultCode) {
		int result;
		switch (resultCode) {
		case 1:
			result = 0;
			break;
		case 4:
			result = 0;
			break;
		case 0:
			result = 2;
			break;
		case 3:
			result = 0;
			break;
		default:
			result = 1;
		}
		return result;
	}
}
