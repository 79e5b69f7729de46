package com.v3d.android.library.ticket.database;

import androidx.room.RoomDatabase;

/**
 * Room database of the tickets, their answers and messages; {@link TicketDatabase_Impl} is its
 * implementation.
 */
public abstract class TicketDatabase extends RoomDatabase {

    public abstract TicketDao getTicketDao();
}
