/*
 * Stores and reads comlink messages as rows of the encrypted message table. It opens messages.db
 * for writing once, in the constructor, and keeps that connection for all calls. insertMessage and
 * updateMessage flatten a message part into column values, turning dates into minute-precision
 * text via MessageConstants.dateFormat. getMessage reverses this by cursor index, and
 * getMessageIds lists the stored identifiers. Rows are matched on the message identifier column,
 * not on the _id key.
 */
package com.v3d.equalcore.internal.database.messages;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.internal.exception.EQEqualSQLException;
import com.v3d.equalcore.internal.kpi.base.EQComlinkKpi;
import com.v3d.equalcore.internal.kpi.part.EQComlinkKpiPart;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import k.e.b.a.log.LogUtil;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

/**
 * <p>Description: class used to save and request messages in a DB SQLITE</p>
 */
public class MessageStorage {

	/**
	 * Database used in storage
	 */
	private final SQLiteDatabase database;
	
	
	/**
	 * Constructor
	 * @param pContext Application context
	 */
	public MessageStorage(Context pContext){
		
		// Initialize SQLiteHelper
		MessageSqliteHelper kpiSQLiteOpenHelper = new MessageSqliteHelper(pContext, "messages.db", null, 8);
		
		// Set writable database
		database = kpiSQLiteOpenHelper.getWritableDatabase();
		
	}

	/**
	 * Adds a row on every call without checking for an existing identifier. Inserting the same
	 * message twice therefore leaves two rows, and getMessage for that identifier then throws.
	 */
	@SuppressLint("SimpleDateFormat")
	public int insertMessage(EQComlinkKpi message) throws EQEqualSQLException {
		
		LogUtil.info("V3D-EQ-DB", "inserting Message into DataBase");
		
		if(message == null){
			throw new EQEqualSQLException(EQEqualSQLException.EQError.WRONG_PARAMETERS, "Message can't be null");
		}
		
		// Build the message values
		ContentValues lCVMessage = new ContentValues();
		
		// A null message part or reception date will throw here, because only the message itself
		// is checked above; a message without an expiry is stored without one.
		lCVMessage.put(MessageConstants.ColumnMessageIdentifier, message.getComlinkKpiPart().getMessageID());
		lCVMessage.put(MessageConstants.ColumnMessageTitle, message.getComlinkKpiPart().getTitle());
		lCVMessage.put(MessageConstants.ColumnMessageContent, message.getComlinkKpiPart().getContent());
		lCVMessage.put(MessageConstants.ColumnMessageReceptionDate, MessageConstants.dateFormat.format(message.getComlinkKpiPart().getReceptionDate()));
		lCVMessage.put(MessageConstants.ColumnMessageExpirationDate, message.getComlinkKpiPart().getExpirationDate() == null ? null : MessageConstants.dateFormat.format(message.getComlinkKpiPart().getExpirationDate()));
		lCVMessage.put(MessageConstants.ColumnMessageReadStatus, message.getComlinkKpiPart().getReadStatus());
		lCVMessage.put(MessageConstants.Column_Read_Kpi_Sent, message.getComlinkKpiPart().getReadKPIStatus());
		lCVMessage.put(MessageConstants.Column_Reception_Kpi_Sent, message.getComlinkKpiPart().getReceptionKPIStatus());

		// Create row
		int lMessageId = (int) database.insert(MessageConstants.TABLE_MESSAGE_NAME, null, lCVMessage);

		// insert returns the new rowid as a long, or -1 on failure. The int cast keeps -1, so only
		// that value is treated as an error, and any other value is returned as the row's _id.
		if(lMessageId==-1){
			throw new EQEqualSQLException(EQEqualSQLException.EQError.FATAL_ERROR, "Can't insert Message information");
		}
		return lMessageId;
	}
	
	
	/**
	 * <p>Description : Method to get a message by ID</p>
	 * @param messageID : ID of the message we want to get, 
	 * @return the message kpi, without message part if not found
	 * @throws EQEqualSQLException : exception thrown by the DB Manager
	 */
	@SuppressLint("SimpleDateFormat")
	public EQComlinkKpi getMessage(int messageID) throws EQEqualSQLException{
		LogUtil.info("V3D-EQ-DB", "Select Message from DataBase with ID => " + messageID);
		Cursor selectScenarCursor = null;
		// Stays null only if the query throws. Otherwise the result is a new SLM kpi, with a part
		// attached only when exactly one row matched.
		EQComlinkKpi lScenario = null;
		
		try {	
			
			//Select the message with the given identifier
			selectScenarCursor = database.query(
					MessageConstants.TABLE_MESSAGE_NAME, 
					MessageConstants.columns, 
					MessageConstants.ColumnMessageIdentifier + "=?",
					new String[] { String.valueOf(messageID) },
					null,
					null,
					null);
			
			// Parse the data if exists
			lScenario = new EQComlinkKpi(EQServiceMode.SLM);
			if (selectScenarCursor != null)
	        {
				// Duplicate identifiers are rejected here. For example, two inserts of message 7
				// give a count of 2, and every lookup of 7 then fails.
				if(selectScenarCursor.getCount() > 1){
					throw new EQEqualSQLException("More than one result for the scenario");
				}
				else if(selectScenarCursor.getCount() == 1){
					selectScenarCursor.moveToFirst();
					
					EQComlinkKpiPart part = new EQComlinkKpiPart();

					/* Add all information to the Message Kpi Part */
					part.setMessageID(messageID);
					// Indexes follow MessageConstants.columns: 2 title, 3 content, 5 reception
					// date, 6 expiry, 7 and 8 the KPI flags, 4 read status.
					part.setTitle(selectScenarCursor.getString(2));
					part.setContent(selectScenarCursor.getString(3));
					// The text was written with the same format, so it parses back. Text that does
					// not match throws ParseException, which the catch below rethrows as
					// EQEqualSQLException.
					part.setReceptionDate(MessageConstants.dateFormat.parse(selectScenarCursor.getString(5)));
					String lExpiry = selectScenarCursor.getString(6);
					part.setExpirationDate(lExpiry == null ? null : MessageConstants.dateFormat.parse(lExpiry));
					part.setReadKPIStatus(selectScenarCursor.getInt(7));
					part.setReceptionKPIStatus(selectScenarCursor.getInt(8));

					// Add message status
					part.setReadStatus(selectScenarCursor.getInt(4));

					lScenario.setComlinkKpiPart(part);
				}
	        }
		} catch (SQLiteException | ParseException excp) {
			// Only the message text is kept; the original exception is not chained as a cause.
			throw new EQEqualSQLException(excp.getMessage());
		} finally {
			// Runs on every path, including the duplicate-row throw, so the cursor is always
			// released.
			if (selectScenarCursor != null) selectScenarCursor.close();
		}
		
		return lScenario;
	}

	/**
	 * Overwrites every column of all rows whose identifier matches the part's message ID and
	 * returns how many rows changed. A return of 0 means no stored message has that identifier,
	 * and nothing is inserted in that case.
	 */
	@SuppressLint("SimpleDateFormat")
	public int updateMessage(EQComlinkKpi message) throws EQEqualSQLException {
        LogUtil.debug("V3D-EQ-DB", "Update Message with new Read Status : " + message.getComlinkKpiPart().getReadStatus());

		// Create Values mapping
		ContentValues lMessageValues = new ContentValues();
		
		// Add send status the MessageKpiPart
		lMessageValues.put(MessageConstants.ColumnMessageIdentifier, message.getComlinkKpiPart().getMessageID());
		lMessageValues.put(MessageConstants.ColumnMessageTitle, message.getComlinkKpiPart().getTitle());
		lMessageValues.put(MessageConstants.ColumnMessageContent, message.getComlinkKpiPart().getContent());
		lMessageValues.put(MessageConstants.ColumnMessageReceptionDate, MessageConstants.dateFormat.format(message.getComlinkKpiPart().getReceptionDate()));
		lMessageValues.put(MessageConstants.ColumnMessageExpirationDate, message.getComlinkKpiPart().getExpirationDate() == null ? null : MessageConstants.dateFormat.format(message.getComlinkKpiPart().getExpirationDate()));
		lMessageValues.put(MessageConstants.ColumnMessageReadStatus, message.getComlinkKpiPart().getReadStatus());
		lMessageValues.put(MessageConstants.Column_Read_Kpi_Sent, message.getComlinkKpiPart().getReadKPIStatus());
		lMessageValues.put(MessageConstants.Column_Reception_Kpi_Sent, message.getComlinkKpiPart().getReceptionKPIStatus());


		// Update the message
		int updateValue = database.update(
				MessageConstants.TABLE_MESSAGE_NAME, 
				lMessageValues, 
				MessageConstants.ColumnMessageIdentifier + "=?", 
				(new String[] {String.valueOf(message.getComlinkKpiPart().getMessageID())}));
		
		return updateValue;
	}


	/**
	 * Returns identifiers as decimal strings, one per row in the order the query yields them, so
	 * an identifier stored twice appears twice. An empty table gives an empty list.
	 */
	public List<String> getMessageIds() throws EQEqualSQLException {
        LogUtil.info("V3D-EQ-DB", "Select all of the messages IDs from DatBase");
		Cursor lCursor = null;
		List<String> keys;

		try {
			// Select all message identifiers
			 lCursor = database.query(MessageConstants.TABLE_MESSAGE_NAME,
										new String[]{MessageConstants.ColumnMessageIdentifier},
										null,
										null,
										null,
										null,
										null);
			// Fill list
			keys = new ArrayList<>();
			
			if (lCursor != null)
	        {
	        	if(lCursor.getCount()>0){
	        		lCursor.moveToFirst();
	        		// Presized to the row count. When no rows come back, the empty list created
	        		// above is returned instead.
	        		keys = new ArrayList<>(lCursor.getCount());
	        		while(!lCursor.isAfterLast()){
	        			// Read as an int, matching the int identifier that getMessage takes.
	        			keys.add(String.valueOf(lCursor.getInt(0)));
	        			lCursor.moveToNext();
	        		}
	        	}
	        }
		}
		catch(SQLiteException excp){
			throw new EQEqualSQLException(excp.getMessage());
		}
		finally{
			// Closed whether or not the query throws.
			if(lCursor != null)lCursor.close();
		}
		
		return keys;
	}
}
