/*
 * Turns a KpiReport into one line of 31 semicolon-separated columns, with a semicolon after each
 * column including the last. A null field becomes an empty column, so a report with every field
 * null yields 31 semicolons and nothing else.
 */
package com.v3d.equalcore.internal.anite.client.reply.kpi;

final class KpiFormatter {

	/**
	 * Null becomes "" and any other value becomes String.valueOf, so an Integer 208 yields "208".
	 */
	private String orEmpty(Object object) {
		return object == null ? "" : String.valueOf(object);
	}

	String format(KpiReport report) {
		// Column order is set only by the order of these appends. Inserting or moving one append
		// shifts every later column.
		StringBuilder stringBuilder = new StringBuilder();


		stringBuilder.append(orEmpty(report.getSdkVersion())).append(";");
		stringBuilder.append(orEmpty(report.getNetworkStatus())).append(";");
		stringBuilder.append(orEmpty(report.getDataState ())).append(";");
		stringBuilder.append(orEmpty(report.getMcc ())).append(";");
		stringBuilder.append(orEmpty(report.getMnc ())).append(";");
		stringBuilder.append(orEmpty(report.getCid())).append(";");
		stringBuilder.append(orEmpty(report.getLac())).append(";");
		stringBuilder.append(orEmpty(report.getRadioBearer())).append(";");
		stringBuilder.append(orEmpty(report.getPhysicalId())).append(";");
		// rssiDbm, servedSignal, servedQuality and snr are each followed by an empty column
		stringBuilder.append(orEmpty(report.getRssiDbm())).append(";").append("").append(";");
		// cqi is column 12. The block that follows fills columns 13 to 18, with each of the three
		// values followed by its empty column.
		stringBuilder.append(orEmpty(report.getCqi())).append(";");
		stringBuilder.append(orEmpty(report.getServedSignal()))
				.append(";")
				.append("")
				.append(";")
				.append(orEmpty(report.getServedQuality()))
				.append(";")
				.append("")
				.append(";")
				.append(orEmpty(report.getSnr()))
				.append(";")
				.append("")
				.append(";");
		// From here on each value takes exactly one column, from the private IP address at 19 to
		// the GPS time at 31.
		stringBuilder.append(orEmpty(report.getPrivateIpAddress())).append(";");
		stringBuilder.append(orEmpty(report.getImsi())).append(";");
		stringBuilder.append(orEmpty(report.getWifiType())).append(";");
		stringBuilder.append(orEmpty(report.getSsid())).append(";");
		stringBuilder.append(orEmpty(report.getBssid())).append(";");
		// getReserved always returns null, so column 24 is always empty.
		stringBuilder.append(orEmpty(report.getReserved())).append(";");
		stringBuilder.append(orEmpty(report.getSpeed())).append(";");
		stringBuilder.append(orEmpty(report.getRssi())).append(";");
		stringBuilder.append(orEmpty(report.getImei())).append(";");
		stringBuilder.append(orEmpty(report.getLatitude())).append(";");
		stringBuilder.append(orEmpty(report.getLongitude())).append(";");
		stringBuilder.append(orEmpty(report.getAccuracy())).append(";");
		stringBuilder.append(orEmpty(report.getTime())).append(";");

		return stringBuilder.toString();
	}
}
