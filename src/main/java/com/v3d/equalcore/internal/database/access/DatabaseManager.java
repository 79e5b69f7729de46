/*
 * Loads the SQLCipher native library, then builds one helper or store for each of the four
 * encrypted databases: KPI, technicals, tasks and messages. It hands them out through getters, so
 * every caller of one manager shares the same instances. Each getter returns the field set once in
 * the constructor.
 */
package com.v3d.equalcore.internal.database.access;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;
import com.v3d.equalcore.internal.database.KpiDatabaseHelper;
import com.v3d.equalcore.internal.database.TaskDatabaseHelper;
import com.v3d.equalcore.internal.database.TechnicalsDatabaseHelper;
import com.v3d.equalcore.internal.database.messages.MessageStorage;

/**
 * Centralize all databases
 */
public final class DatabaseManager 
{

    private final KpiDatabaseHelper cubeDatabase;
    private final TechnicalsDatabaseHelper technicalsDatabase;
    private final TaskDatabaseHelper taskDatabase;
    private final MessageStorage messageStorage;
    
    /**
     * Constructor
     * @param pContext Context to create database
     */
    public DatabaseManager(Context pContext){
    	// Needed to load SQLCipher
    	ReLinker.loadLibrary(pContext, "sqlcipher");

    	// All four must follow the library load. MessageStorage opens messages.db for writing as
    	// soon as it is built, so a failure there surfaces from this constructor.
    	cubeDatabase = new KpiDatabaseHelper(pContext);
    	technicalsDatabase = new TechnicalsDatabaseHelper(pContext);
    	taskDatabase = new TaskDatabaseHelper(pContext);
    	messageStorage = new MessageStorage(pContext);
    }

    public KpiDatabaseHelper getCubeDatabase() {
        return cubeDatabase;
    }

    public MessageStorage getMessageStorage() {
		return messageStorage;
	}

    public TaskDatabaseHelper getTaskDatabase() {
        return taskDatabase;
    }

    public TechnicalsDatabaseHelper getTechnicalsDatabase() {
        return technicalsDatabase;
    }
}
