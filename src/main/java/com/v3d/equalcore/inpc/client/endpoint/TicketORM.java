package com.v3d.equalcore.inpc.client.endpoint;

import android.content.Context;

import androidx.room.Room;

import com.j256.ormlite.dao.Dao;
import com.v3d.android.library.ticket.database.TicketDao;
import com.v3d.android.library.ticket.database.TicketDatabase;
import com.v3d.android.library.ticket.database.model.DatabaseTicket;
import com.v3d.equalcore.internal.database.KpiDatabaseHelper;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.base.EQTicketKpi;
import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQTicketKpiPart;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import app.ticket.store.entity.PositionEntity;
import app.ticket.store.entity.TicketEntity;
import k.e.b.a.log.LogUtil;

/**
 * Upgrade step for SDK versions before 907000012, which kept the user's tickets in the KPI
 * database (table "ticket_kpi"): copies each of them into the ticket library's store
 * ("ticket_database"), so the ticket list survives the upgrade.
 */
public class TicketORM {

    private static final String LOG_TAG = "TicketORM";

    private final KpiDatabaseHelper kpiDatabaseHelper;

    public TicketORM(KpiDatabaseHelper kpiDatabaseHelper) {
        this.kpiDatabaseHelper = kpiDatabaseHelper;
    }

    /**
     * Copies the legacy tickets; a ticket already in the store under the same identifier is
     * replaced. Failing to read the legacy table only logs a warning.
     */
    public void loadTickets(Context context) {
        List<EQKpiInterface> legacyTickets;
        try {
            Dao<EQKpiInterface, Integer> legacyDao = kpiDatabaseHelper.obtainDao(EQTicketKpi.class);
            if (legacyDao == null) {
                return;
            }
            legacyTickets = legacyDao.queryForAll();
        } catch (SQLException e) {
            LogUtil.warning(LOG_TAG, "Legacy tickets not readable: " + e.getMessage());
            return;
        }
        if (legacyTickets.isEmpty()) {
            return;
        }

        TicketDatabase database = Room.databaseBuilder(context.getApplicationContext(), TicketDatabase.class, "ticket_database").build();
        try {
            TicketDao ticketDao = database.getTicketDao();
            for (EQKpiInterface kpi : legacyTickets) {
                EQTicketKpi ticketKpi = (EQTicketKpi) kpi;
                EQTicketKpiPart part = ticketKpi.getTicketKpiPart();
                if (part == null || part.getTicketId() == null) {
                    continue;
                }
                Date creationDate = ticketKpi.getDate();
                Date issueDate = part.getIssueTimestamp() != null ? new Date(part.getIssueTimestamp()) : creationDate;
                Date lastUpdateDate = part.getLastUpdateDate() != null ? part.getLastUpdateDate() : creationDate;
                ticketDao.insert(new TicketEntity(part.getTicketId(), creationDate, issueDate,
                        toPosition(ticketKpi.getGpsInfos(), part.getAddress()), toStatus(part),
                        part.getExternalStatus(), null, lastUpdateDate));
            }
            LogUtil.info(LOG_TAG, legacyTickets.size() + " legacy tickets copied");
        } finally {
            database.close();
        }
    }

    /**
     * A ticket closed and not reopened since is CLOSED, one reopened after its closing is
     * REOPENED, any other is OPENED.
     */
    private static int toStatus(EQTicketKpiPart part) {
        Date closeDate = part.getCloseDate();
        Date reopenedDate = part.getReopenedDate();
        if (closeDate != null && reopenedDate != null && reopenedDate.after(closeDate)) {
            return DatabaseTicket.TicketStatus.REOPENED.getValue();
        }
        if (closeDate != null) {
            return DatabaseTicket.TicketStatus.CLOSED.getValue();
        }
        return DatabaseTicket.TicketStatus.OPENED.getValue();
    }

    private static PositionEntity toPosition(EQGpsKpiPart gps, String address) {
        if (gps == null) {
            return null;
        }
        float radius = gps.getAccuracy() != null ? gps.getAccuracy().floatValue() : 0f;
        return new PositionEntity(gps.getLatitude(), gps.getLongitude(), radius, address, null, null, null);
    }
}
