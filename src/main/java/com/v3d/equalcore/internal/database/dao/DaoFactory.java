package com.v3d.equalcore.internal.database.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.v3d.equalcore.external.manager.EQManagerInterface;
import com.v3d.equalcore.internal.config.model.NoopState;
import com.v3d.equalcore.internal.manager.BaseManager;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.database.EqualDatabaseManager;
import com.v3d.equalcore.internal.callback.ServiceCallback;
import k.e.b.a.log.LogUtil;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Manager that reads, writes and deletes entities through the ORM DAO registered for each entity's
 * runtime class. It holds no state of its own, so start and stop have nothing to do.
 */
public class DaoFactory extends BaseManager<NoopState> implements EQManagerInterface {

    /**
     * Constructor
     *
     * @param context Context of the application
     * @param config  Current config
     */
    public DaoFactory(Context context, NoopState config) {
        super(context, config);
        LogUtil.info("V3D-EQ-DB", "Init DaoFactory");
    }

    /**
     * Allows to get specific Dao for a Technical that allows to execute queries
     *
     * @param technicalObject Technical object to ues to get the Dao
     * @return Dao for the given object
     * @throws SQLException On exception in database
     */
    private Dao<?, ?> getTechnicalDao(Class<?> technicalObject) throws SQLException {
        // This is logged at warning level on every lookup, so each save, read or delete adds a
        // warning line to the log.
        LogUtil.warning("V3D-EQ-DB", "getTechnicalDao for kpiType : " + technicalObject);
        // Get the SQL Dao for the Technical Object
        return EqualDatabaseManager.getInstance().getEventStore().getTechnicalsDatabase().getDao(technicalObject);

    }

    /**
     * Delete a previously persisted Technical into DataBase
     *
     * @param technical to delete
     * @return true if it has been deleted
     * @throws SQLException On exception in database
     */
    public boolean deleteFromDataBase(ServiceCallback technical) throws SQLException {

        // The entity's runtime class, not its declared type, selects the DAO. A subclass therefore
        // resolves to its own table.
        LogUtil.info("V3D-EQ-DB", "deleteTechnicalFromDataBase: " + technical);

        // Get the DAO to execute request on database
        Dao<?, ?> technicalDao = getTechnicalDao(technical.getClass());

        // Delete from database
        try {
            // The raw Dao cast is needed because the wildcard DAO cannot accept a typed argument.
            int numberElementDeleted = ((Dao) technicalDao).delete(technical);

            LogUtil.verbose("V3D-EQ-DB", "" + numberElementDeleted);

            // This returns true whenever the delete does not throw, even when no row matched.
            return true;

        } catch (SQLException e) {
            LogUtil.warning("V3D-EQ-DB", e.toString());
            // The failure is logged here and rethrown, so callers still have to handle it.
            throw e;
        }
    }

    /**
     * Allows to get a list of all the Technical stored for a given technical type
     *
     * @param technicalType Technical type to obtain
     * @return List of Technical persisted for given Technical type
     * @throws SQLException On exception in database
     */
    public ArrayList<ServiceCallback> getFromDataBase(Class<? extends ServiceCallback> technicalType) throws SQLException {

        LogUtil.info("V3D-EQ-DB", "getTechnicalFromDataBase : " + technicalType);

        // Grab Dao
        Dao<?, ?> technicalDao = getTechnicalDao(technicalType);

        // The cast assumes queryForAll returns an ArrayList. An empty table gives an empty list,
        // not null.
        try {

            // Get all
            return (ArrayList<ServiceCallback>) technicalDao.queryForAll();

        } catch (SQLException e) {
            LogUtil.warning("V3D-EQ-DB", "Failed to get Technical persisted List for type : " + technicalType.getClass() + " for reason : " + e);
            throw e;
        }
    }

    /**
     * Allows to get the first Technical stored for a given technical type and for a specific survey info id
     *
     * @param technicalType Technical type to obtain
     * @param idTechnical   Value of the survey info id column
     * @return Technical persisted for given Technical type, null if not found
     * @throws SQLException On exception in database
     */
    public ServiceCallback getTechnicalForId(Class<? extends ServiceCallback> technicalType, Integer idTechnical) throws SQLException {

        LogUtil.info("V3D-EQ-DB", "getSingleTechnicalForId : " + idTechnical);

        // Grab Dao
        Dao<?, ?> technicalDao = getTechnicalDao(technicalType);

        try {
            // Rows are matched on the "survey_info_id" column, so every entity type passed here
            // needs that column. Only the first match is returned, and null when there is none.
            return (ServiceCallback) technicalDao.queryBuilder().where().eq("survey_info_id", idTechnical).queryForFirst();

        } catch (SQLException e) {
            LogUtil.warning("V3D-EQ-DB", "Failed to get Technical persisted Kpi for type : " + technicalType.getClass() + " forreason : " + e);
            throw e;
        }
    }

    /**
     * Allows to persist a Technical into the database
     *
     * @param technical to save
     * @throws SQLException On exception in database
     */
    public void saveToDataBase(ServiceCallback technical) throws SQLException {

        // A null entity fails here, before any DAO is looked up.
        LogUtil.info("V3D-EQ-DB", "saveSingleTechnicalToDataBase : " + technical.toString());

        // Grab Dao
        Dao<?, ?> technicalDao = getTechnicalDao(technical.getClass());

        // Save into database (can save or update)
        try {
            ((Dao) technicalDao).createOrUpdate(technical);
        } catch (SQLException e) {
            LogUtil.warning("V3D-EQ-DB", e.toString());
            throw e;
        }
    }

    @Override
    protected void start() {
        // Nothing to do
    }

    @Override
    protected void stop(EQKpiEvents lost) {
        // Nothing to do
    }

    @Override
    public String getName() {
        return "DAO";
    }
}
