/*
 * Creates and keeps the encrypted message table. onCreate builds it from the MessageConstants
 * column names, and onOpen turns on SQLite foreign-key enforcement for writable connections.
 * onUpgrade drops the table and rebuilds it with the same statement, so each version change
 * discards all stored messages.
 */
package com.v3d.equalcore.internal.database.messages;

import android.content.Context;

import com.v3d.equalcore.internal.database.encryption.EncryptedDatabaseHelper;

import k.e.b.a.log.LogUtil;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * <p>Description : Helper used to manage the table message</p>
 */
public class MessageSqliteHelper extends EncryptedDatabaseHelper {

	
	/**
	 * Constructor
	 * @param pContext Application context
	 * @param pName Name of the database
	 * @param pFactory Factory used to construct cursors
	 * @param pVersion Version of the database
	 */
	MessageSqliteHelper(Context pContext, String pName, SQLiteDatabase.CursorFactory pFactory, int pVersion){
		// The name and version decide which file is opened and when onUpgrade runs; MessageStorage
		// passes messages.db and 8.
		super(pContext, pName, null, pVersion);
	}

	@Override
	public void onCreate(SQLiteDatabase pDatabase) {
		
		LogUtil.info("V3D-EQ-DB","onCreate");
		// The column order here differs from MessageConstants.columns. This does no harm, because
		// reads name their columns through that projection rather than relying on table order.
		String DATABASE_CREATE_MESSAGE = "create table " 
                + MessageConstants.TABLE_MESSAGE_NAME
                + " (_id integer primary key autoincrement, "
                + MessageConstants.ColumnMessageIdentifier + " long,"
                + MessageConstants.ColumnMessageTitle + " string, "
    			+ MessageConstants.ColumnMessageContent + " string,"
                + MessageConstants.ColumnMessageReadStatus + " integer,"
                + MessageConstants.Column_Read_Kpi_Sent + " integer,"
				+ MessageConstants.Column_Reception_Kpi_Sent + " integer,"
                + MessageConstants.ColumnMessageExpirationDate + " string,"
                + MessageConstants.ColumnMessageReceptionDate + " string"
                +");";
		
		//Create the different tables
		pDatabase.execSQL(DATABASE_CREATE_MESSAGE);
	}

    @Override
    public void onOpen(SQLiteDatabase database)
    {
		LogUtil.info("V3D-EQ-DB", "onOpen");
        super.onOpen(database);
        if (!database.isReadOnly())
        {
            // Enable foreign key constraints
            database.execSQL("PRAGMA foreign_keys=ON;");
        }

    }
    
	@Override
	public void onUpgrade(SQLiteDatabase pDB, int pOldVersion, int pNewVersion) {

		LogUtil.info("V3D-EQ-DB","onUpgrade");
		
		// Upgrade. Delete the old table and create a new one.
		pDB.execSQL("DROP TABLE IF EXISTS " + MessageConstants.TABLE_MESSAGE_NAME);

		LogUtil.info("V3D-EQ-DB","onCreate");
		// Same statement as in onCreate. A column added in one must be added in the other, or
		// fresh installs and upgraded installs end up with different tables.
		String DATABASE_CREATE_MESSAGE = "create table " 
                + MessageConstants.TABLE_MESSAGE_NAME
                + " (_id integer primary key autoincrement, "
                + MessageConstants.ColumnMessageIdentifier + " long,"
                + MessageConstants.ColumnMessageTitle + " string, "
                + MessageConstants.ColumnMessageContent + " string,"
                + MessageConstants.ColumnMessageReadStatus + " integer,"
				+ MessageConstants.Column_Read_Kpi_Sent + " integer,"
				+ MessageConstants.Column_Reception_Kpi_Sent + " integer,"
				+ MessageConstants.ColumnMessageExpirationDate + " string,"
                + MessageConstants.ColumnMessageReceptionDate + " string"
                +");";
		
		//Create the different tables
		pDB.execSQL(DATABASE_CREATE_MESSAGE);
		}

}
