/*
 * Holds the message table's name, its column names, the projection used to read it and the shared
 * timestamp format. MessageSqliteHelper builds the table from these names and MessageStorage reads
 * and writes rows with them.
 */
package com.v3d.equalcore.internal.database.messages;

import android.provider.BaseColumns;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class MessageConstants {

    /**
     * Minute precision with no seconds or zone, so a date written and read back is truncated to
     * the minute and read in the device's default locale.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());
	
	/**
	 * Message table name
	 */
	public static final String TABLE_MESSAGE_NAME = "message";
	
	public static final String ColumnMessageIdentifier = "message_identifier";

	public static final String ColumnMessageTitle = "message_title";

	public static final String ColumnMessageContent = "message_content";

	public static final String ColumnMessageExpirationDate = "message_expiration_date";

	public static final String ColumnMessageReceptionDate = "message_reception_date";

	public static final String ColumnMessageReadStatus = "message_read_status";

	public static final String Column_Read_Kpi_Sent = "read_kpi_sent";

	public static final String Column_Reception_Kpi_Sent = "reception_kpi_sent";

	/**
	 * This order fixes the cursor indexes in MessageStorage.getMessage: 0 _id, 1 identifier, 2
	 * title, 3 content, 4 read status, 5 reception date, 6 expiration date, 7 read KPI flag, 8
	 * reception KPI flag. Reordering it breaks those reads.
	 */
	public final static String[] columns = {
		BaseColumns._ID, 
		ColumnMessageIdentifier, 
        ColumnMessageTitle,
        ColumnMessageContent,
        ColumnMessageReadStatus,
        ColumnMessageReceptionDate,
        ColumnMessageExpirationDate,
        Column_Read_Kpi_Sent,
		Column_Reception_Kpi_Sent};

}
