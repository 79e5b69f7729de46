/*
 * Room database implementation over three tables, tickets, answers and messages, where each answer
 * and message references a ticket and is removed with it through ON DELETE CASCADE.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops, migrates and validates
 * this schema. On every open, that delegate turns on foreign-key enforcement and starts the
 * invalidation tracker over the same three tables listed in createInvalidationTracker.
 * clearAllTables empties the tables inside one transaction, then checkpoints and compacts the
 * file. getTicketDao lazily builds one DAO that each caller of this instance shares.
 */
package com.v3d.android.library.ticket.database;

import android.database.Cursor;
import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.ticket.storage.TicketDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class TicketDatabase_Impl extends TicketDatabase {
    /**
     * Written only under the lock in getTicketDao. It is volatile so that a thread skipping the
     * lock still sees a fully built DAO.
     */
    public volatile TicketDao _ticketDao;

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        boolean supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        try {
            if (!supportsDeferForeignKeys) {
                writableDatabase.execSQL("PRAGMA foreign_keys = FALSE");
            }
            super.beginTransaction();
            if (supportsDeferForeignKeys) {
                // Deferring the checks to commit time keeps the DELETE statements from failing on
                // a constraint between one statement and the next.
                writableDatabase.execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            // While enforcement is on, deleting tickets cascades into answers and messages. The
            // next two DELETEs clear any rows left behind, as happens when foreign keys were
            // switched off on older releases.
            writableDatabase.execSQL("DELETE FROM `tickets`");
            writableDatabase.execSQL("DELETE FROM `answers`");
            writableDatabase.execSQL("DELETE FROM `messages`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached. An exception
            // from any DELETE rolls everything back and still passes through this cleanup.
            super.endTransaction();
            if (!supportsDeferForeignKeys) {
                writableDatabase.execSQL("PRAGMA foreign_keys = TRUE");
            }
            // A full WAL checkpoint writes the logged pages back into the main file, and VACUUM
            // then shrinks it. VACUUM cannot run inside an open transaction, hence the
            // inTransaction guard.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "tickets", "answers", "messages");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper delegate = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // ticket_identifier is the text primary key that both child tables reference. The
                // seven ticket columns are NOT NULL, while every position column may hold null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tickets` (`ticket_identifier` TEXT NOT NULL, `ticket_creation_date` INTEGER NOT NULL, `ticket_issue_date` INTEGER NOT NULL, `ticket_status` INTEGER NOT NULL, `ticket_external_status_identifier` TEXT NOT NULL, `ticket_external_status_label` TEXT NOT NULL, `ticket_last_update_date` INTEGER NOT NULL, `position_latitude` REAL, `position_longitude` REAL, `position_radius` REAL, `position_address` TEXT, `position_zip_code` TEXT, `position_city` TEXT, `position_country_code` TEXT, PRIMARY KEY(`ticket_identifier`))");
                // answers gets an autoincrementing integer key, and deleting a ticket deletes its
                // answers through ON DELETE CASCADE. That cascade fires only with foreign_keys on,
                // which onOpen sets.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `answers` (`identifier` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `answer_ticket_identifier` TEXT NOT NULL, `answer_question_label` TEXT NOT NULL, `answer_answer_label` TEXT NOT NULL, FOREIGN KEY(`answer_ticket_identifier`) REFERENCES `tickets`(`ticket_identifier`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Indexing the child key column lets cascades and per-ticket lookups avoid
                // scanning the whole answers table.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_answers_answer_ticket_identifier` ON `answers` (`answer_ticket_identifier`)");
                // messages uses a text key of its own and cascades from tickets the same way
                // answers does. It also gets an index on its ticket column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`message_identifier` TEXT NOT NULL, `message_ticket_identifier` TEXT NOT NULL, `message_date` INTEGER NOT NULL, `message_text` TEXT NOT NULL, `message_direction` INTEGER NOT NULL, `message_read` INTEGER NOT NULL, PRIMARY KEY(`message_identifier`), FOREIGN KEY(`message_ticket_identifier`) REFERENCES `tickets`(`ticket_identifier`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_message_ticket_identifier` ON `messages` (`message_ticket_identifier`)");
                // room_master_table keeps the identity hash so a later open can tell whether the
                // schema on disk matches this code.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '96023babe13c7b1437df384e4a21b758')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `tickets`");
                _db.execSQL("DROP TABLE IF EXISTS `answers`");
                _db.execSQL("DROP TABLE IF EXISTS `messages`");
                if (TicketDatabase_Impl.this.mCallbacks != null) {
                    int _size = TicketDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        TicketDatabase_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (TicketDatabase_Impl.this.mCallbacks != null) {
                    int _size = TicketDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        TicketDatabase_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                TicketDatabase_Impl.this.mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                // The tracker is set up after the connection is stored and enforcement is on,
                // using this same connection.
                TicketDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (TicketDatabase_Impl.this.mCallbacks != null) {
                    int _size = TicketDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        TicketDatabase_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                ArrayList<String> _dropSql = new ArrayList<>();
                Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (_cursor.moveToNext()) {
                        _dropSql.add(_cursor.getString(0));
                    }
                } finally {
                    _cursor.close();
                }
                Iterator<String> it = _dropSql.iterator();
                while (it.hasNext()) {
                    String _drop = it.next();
                    // Only triggers with this prefix are dropped; every other trigger is left in
                    // place.
                    if (_drop.startsWith("room_fts_content_sync_")) {
                        _db.execSQL("DROP TRIGGER IF EXISTS " + _drop);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsTickets = new HashMap<>(14);
                // The Column arguments are name, type, not-null flag, primary key position (1 for
                // the key, 0 otherwise), default value and origin. ticket_identifier is the only
                // key column of tickets.
                _columnsTickets.put("ticket_identifier", new TableInfo.Column("ticket_identifier", "TEXT", true, 1, null, 1));
                _columnsTickets.put("ticket_creation_date", new TableInfo.Column("ticket_creation_date", "INTEGER", true, 0, null, 1));
                _columnsTickets.put("ticket_issue_date", new TableInfo.Column("ticket_issue_date", "INTEGER", true, 0, null, 1));
                _columnsTickets.put("ticket_status", new TableInfo.Column("ticket_status", "INTEGER", true, 0, null, 1));
                _columnsTickets.put("ticket_external_status_identifier", new TableInfo.Column("ticket_external_status_identifier", "TEXT", true, 0, null, 1));
                _columnsTickets.put("ticket_external_status_label", new TableInfo.Column("ticket_external_status_label", "TEXT", true, 0, null, 1));
                _columnsTickets.put("ticket_last_update_date", new TableInfo.Column("ticket_last_update_date", "INTEGER", true, 0, null, 1));
                // The position columns pass false for not-null, matching the nullable REAL and
                // TEXT columns in the CREATE statement.
                _columnsTickets.put("position_latitude", new TableInfo.Column("position_latitude", "REAL", false, 0, null, 1));
                _columnsTickets.put("position_longitude", new TableInfo.Column("position_longitude", "REAL", false, 0, null, 1));
                _columnsTickets.put("position_radius", new TableInfo.Column("position_radius", "REAL", false, 0, null, 1));
                _columnsTickets.put("position_address", new TableInfo.Column("position_address", "TEXT", false, 0, null, 1));
                _columnsTickets.put("position_zip_code", new TableInfo.Column("position_zip_code", "TEXT", false, 0, null, 1));
                _columnsTickets.put("position_city", new TableInfo.Column("position_city", "TEXT", false, 0, null, 1));
                _columnsTickets.put("position_country_code", new TableInfo.Column("position_country_code", "TEXT", false, 0, null, 1));
                // tickets declares neither foreign keys nor indices, so both expected sets are
                // empty.
                HashSet<TableInfo.ForeignKey> _foreignKeysTickets = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesTickets = new HashSet<>(0);
                TableInfo _infoTickets = new TableInfo("tickets", _columnsTickets, _foreignKeysTickets, _indicesTickets);
                TableInfo _existingTickets = TableInfo.read(_db, "tickets");
                if (!_infoTickets.equals(_existingTickets)) {
                    return new RoomOpenHelper.ValidationResult(false, "tickets(com.v3d.android.library.ticket.database.model.entity.TicketEntity).\n Expected:\n" + _infoTickets + "\n Found:\n" + _existingTickets);
                }
                HashMap<String, TableInfo.Column> _columnsAnswers = new HashMap<>(4);
                _columnsAnswers.put("identifier", new TableInfo.Column("identifier", "INTEGER", true, 1, null, 1));
                _columnsAnswers.put("answer_ticket_identifier", new TableInfo.Column("answer_ticket_identifier", "TEXT", true, 0, null, 1));
                _columnsAnswers.put("answer_question_label", new TableInfo.Column("answer_question_label", "TEXT", true, 0, null, 1));
                _columnsAnswers.put("answer_answer_label", new TableInfo.Column("answer_answer_label", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysAnswers = new HashSet<>(1);
                // The ForeignKey arguments are the referenced table, the ON DELETE action, the ON
                // UPDATE action, then the child and parent columns. They must match the CASCADE
                // and NO ACTION clauses of the CREATE statement.
                _foreignKeysAnswers.add(new TableInfo.ForeignKey("tickets", "CASCADE", "NO ACTION", Arrays.asList("answer_ticket_identifier"), Arrays.asList("ticket_identifier")));
                HashSet<TableInfo.Index> _indicesAnswers = new HashSet<>(1);
                // The false flag marks the index as non-unique, so many answers may point at one
                // ticket.
                _indicesAnswers.add(new TableInfo.Index("index_answers_answer_ticket_identifier", false, Arrays.asList("answer_ticket_identifier")));
                TableInfo _infoAnswers = new TableInfo("answers", _columnsAnswers, _foreignKeysAnswers, _indicesAnswers);
                TableInfo _existingAnswers = TableInfo.read(_db, "answers");
                if (!_infoAnswers.equals(_existingAnswers)) {
                    return new RoomOpenHelper.ValidationResult(false, "answers(com.v3d.android.library.ticket.database.model.entity.AnswerEntity).\n Expected:\n" + _infoAnswers + "\n Found:\n" + _existingAnswers);
                }
                HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<>(6);
                _columnsMessages.put("message_identifier", new TableInfo.Column("message_identifier", "TEXT", true, 1, null, 1));
                _columnsMessages.put("message_ticket_identifier", new TableInfo.Column("message_ticket_identifier", "TEXT", true, 0, null, 1));
                _columnsMessages.put("message_date", new TableInfo.Column("message_date", "INTEGER", true, 0, null, 1));
                _columnsMessages.put("message_text", new TableInfo.Column("message_text", "TEXT", true, 0, null, 1));
                _columnsMessages.put("message_direction", new TableInfo.Column("message_direction", "INTEGER", true, 0, null, 1));
                _columnsMessages.put("message_read", new TableInfo.Column("message_read", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<>(1);
                _foreignKeysMessages.add(new TableInfo.ForeignKey("tickets", "CASCADE", "NO ACTION", Arrays.asList("message_ticket_identifier"), Arrays.asList("ticket_identifier")));
                HashSet<TableInfo.Index> _indicesMessages = new HashSet<>(1);
                _indicesMessages.add(new TableInfo.Index("index_messages_message_ticket_identifier", false, Arrays.asList("message_ticket_identifier")));
                TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
                TableInfo _existingMessages = TableInfo.read(_db, "messages");
                // messages is checked last, so its match alone produces the success result, which
                // carries no message.
                if (_infoMessages.equals(_existingMessages)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "messages(com.v3d.android.library.ticket.database.model.entity.MessageEntity).\n Expected:\n" + _infoMessages + "\n Found:\n" + _existingMessages);
            }
        }, "96023babe13c7b1437df384e4a21b758", "96013c4ca2b5445530b10ecdfc486831");
        // The database file name from the configuration and the delegate above go into the SQLite
        // helper configuration.
        SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _sqliteConfigBuilder.name(config.name);
        _sqliteConfigBuilder.callback(delegate);
        // config.sqliteOpenHelperFactory is cast to FrameworkSQLiteOpenHelperFactory, so a
        // configuration holding another factory type throws ClassCastException here.
        return ((FrameworkSQLiteOpenHelperFactory) config.sqliteOpenHelperFactory).create(_sqliteConfigBuilder.build());
    }

    @Override
    public TicketDao getTicketDao() {
        if (this._ticketDao != null) {
            return this._ticketDao;
        }
        synchronized (this) {
            if (this._ticketDao == null) {
                this._ticketDao = new TicketDaoImpl(this);
            }
            return this._ticketDao;
        }
    }
}
