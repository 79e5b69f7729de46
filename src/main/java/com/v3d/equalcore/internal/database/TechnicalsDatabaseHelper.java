package com.v3d.equalcore.internal.database;

import android.content.Context;

import com.j256.ormlite.sqlcipher.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.v3d.equalcore.internal.database.encryption.EncryptedDatabaseHelper;
import com.v3d.equalcore.internal.survey.service.EQSurveyORM;

import k.e.b.a.log.LogUtil;
import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Needed to access and modify the Technical DB
 *
 */
public class TechnicalsDatabaseHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * @param pContext Context
	 */
	public TechnicalsDatabaseHelper(Context pContext) {
		// Version 2; raising it runs onUpgrade, which drops and rebuilds the survey table,
		// discarding its rows.
		super(pContext, "technicals.db", null, 2, pContext.getResources().getIdentifier("ormlite_config_technicals_kpis", "raw", pContext.getPackageName()), EncryptedDatabaseHelper.getPassword());
	}

	@Override
	public void close() {
		// Call parent
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		
		// Create, If needs be, table related to Technicals Indicators Surveys
		try {
			LogUtil.info("V3D-EQ-DB", "Create TechnicalsTables");
			TableUtils.createTable(getConnectionSource(), EQSurveyORM.class);
		} catch (Exception excp) {
			LogUtil.warning("V3D-EQ-DB", "Failed to create TechnicalsTables" + excp);
		}
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int iOldVersion, int iNewVersion) {
		
		// Destroy, If needs be, table related to Technicals Indicators Surveys
		try {
			// Any version change drops the survey table, so stored survey data does not survive an
			// upgrade.
			LogUtil.info("V3D-EQ-DB", "Upgrade TechnicalsTables");
			
			// Drop tables
			TableUtils.dropTable(connectionSource, EQSurveyORM.class, true);
			
		} catch (SQLException excp) {
			// A failed drop is only logged; onCreate still runs below and copes with a table that
			// already exists by logging the failure.
			LogUtil.warning("V3D-EQ-DB", "Failed to createMainProvidersTables" + excp);
		}
		catch (java.sql.SQLException excpt) {
			LogUtil.warning("V3D-EQ-DB", "Failed to createMainProvidersTables" + excpt);
		}
		
		// Recreate complete table
		onCreate(db, connectionSource);
		
	}

}
