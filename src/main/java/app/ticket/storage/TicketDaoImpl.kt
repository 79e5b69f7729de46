/*
 * Stores and reads tickets, their question answers and their messages in SQLite through a Room
 * database, implementing the abstract TicketDao. Writes go through three insertion adapters and
 * three shared update or delete statements. Each is bound and run inside a database transaction
 * that is ended in a finally block. Reads run one SELECT on tickets and collect the ticket
 * identifiers into one map per relation. loadAnswers and loadMessages then fill those maps with
 * batched IN queries before each row becomes a TicketWithAnswers. Dates are bound through the
 * shared DateConverter and read back with Date(long), and a message direction is kept as its enum
 * ordinal.
 */
package app.ticket.storage

import android.database.Cursor
import androidx.collection.ArrayMap
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
import androidx.sqlite.db.SupportSQLiteStatement
import app.ticket.store.entity.AnswerEntity
import app.ticket.store.entity.MessageEntity
import app.ticket.store.entity.PositionEntity
import app.ticket.store.entity.TicketEntity
import app.ticket.store.relation.TicketWithAnswers
import com.v3d.android.library.ticket.database.TicketDao
import com.v3d.android.library.ticket.database.model.DatabaseMessage
import com.v3d.android.library.ticket.model.Message
import com.v3d.android.library.ticket.model.Ticket
import java.util.Date

/**
 * Takes the RoomDatabase whose transactions, compiled statements and queries every method here
 * uses; all members share this one instance.
 */
class TicketDaoImpl(
    val database: RoomDatabase
) : TicketDao() {

  /**
   * One converter shared by the ticket and message insertion adapters and by update, turning Date
   * values into the longs bound to the date columns.
   */
  val converters: DateConverter = DateConverter()

  /**
   * Writes one ticket row with INSERT OR REPLACE, so a ticket whose key conflicts with an existing
   * row replaces that row instead of failing. The parameter positions 1 to 14 used in bind must
   * stay in the same order as the columns listed in createQuery.
   */
  val __insertionAdapterOfTicketEntity: EntityInsertionAdapter<TicketEntity> =
      object : EntityInsertionAdapter<TicketEntity>(database) {
        // Nullable strings are bound as SQL NULL rather than rejected, dates go through
        // converters.toMillis, and the Int status is widened to a long.
        public override fun bind(statement: SupportSQLiteStatement, entity: TicketEntity) {
          val _identifier = entity.identifier
          if (_identifier == null) {
            statement.bindNull(1)
          } else {
            statement.bindString(1, _identifier)
          }
          // The three date columns hold the long from converters.toMillis; the read path turns
          // them back with Date(long), which takes milliseconds since the epoch, so the two sides
          // must agree on that unit.
          statement.bindLong(2, converters.toMillis(entity.creationDate))
          statement.bindLong(3, converters.toMillis(entity.issueDate))
          statement.bindLong(4, entity.status.toLong())
          val _externalStatusIdentifier = entity.externalStatusIdentifier
          if (_externalStatusIdentifier == null) {
            statement.bindNull(5)
          } else {
            statement.bindString(5, _externalStatusIdentifier)
          }
          val _externalStatusLabel = entity.externalStatusLabel
          if (_externalStatusLabel == null) {
            statement.bindNull(6)
          } else {
            statement.bindString(6, _externalStatusLabel)
          }
          statement.bindLong(7, converters.toMillis(entity.lastUpdateDate))
          // The embedded position fills columns 8 to 14. When it is absent, all seven are bound
          // NULL, and that all-NULL state is exactly what get and getTicket test to rebuild a null
          // position.
          val _position = entity.position
          if (_position != null) {
            statement.bindDouble(8, _position.latitude)
            statement.bindDouble(9, _position.longitude)
            // Radius is a Float on the entity and is widened to Double for binding; the readers
            // take it back with getFloat.
            statement.bindDouble(10, _position.radius.toDouble())
            val _address = _position.address
            if (_address == null) {
              statement.bindNull(11)
            } else {
              statement.bindString(11, _address)
            }
            val _zipCode = _position.zipCode
            if (_zipCode == null) {
              statement.bindNull(12)
            } else {
              statement.bindString(12, _zipCode)
            }
            val _city = _position.city
            if (_city == null) {
              statement.bindNull(13)
            } else {
              statement.bindString(13, _city)
            }
            val _countryCode = _position.countryCode
            if (_countryCode == null) {
              statement.bindNull(14)
            } else {
              statement.bindString(14, _countryCode)
            }
          } else {
            statement.bindNull(8)
            statement.bindNull(9)
            statement.bindNull(10)
            statement.bindNull(11)
            statement.bindNull(12)
            statement.bindNull(13)
            statement.bindNull(14)
          }
        }

        public override fun createQuery(): String {
          return "INSERT OR REPLACE INTO `tickets` (`ticket_identifier`,`ticket_creation_date`,`ticket_issue_date`,`ticket_status`,`ticket_external_status_identifier`,`ticket_external_status_label`,`ticket_last_update_date`,`position_latitude`,`position_longitude`,`position_radius`,`position_address`,`position_zip_code`,`position_city`,`position_country_code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }
      }

  /**
   * Writes answers with INSERT OR REPLACE. Column 1 is wrapped in nullif, so an identifier of 0 is
   * stored as NULL instead of the literal 0, while any other identifier that conflicts with an
   * existing row replaces that row.
   */
  val __insertionAdapterOfAnswerEntity: EntityInsertionAdapter<AnswerEntity> =
      object : EntityInsertionAdapter<AnswerEntity>(database) {
        public override fun bind(statement: SupportSQLiteStatement, entity: AnswerEntity) {
          // The Int identifier is bound as a long; a value of 0 here is the one that nullif in
          // createQuery turns into NULL.
          statement.bindLong(1, entity.identifier.toLong())
          val _ticketIdentifier = entity.ticketIdentifier
          if (_ticketIdentifier == null) {
            statement.bindNull(2)
          } else {
            statement.bindString(2, _ticketIdentifier)
          }
          val _questionLabel = entity.questionLabel
          if (_questionLabel == null) {
            statement.bindNull(3)
          } else {
            statement.bindString(3, _questionLabel)
          }
          val _answerLabel = entity.answerLabel
          if (_answerLabel == null) {
            statement.bindNull(4)
          } else {
            statement.bindString(4, _answerLabel)
          }
        }

        public override fun createQuery(): String {
          return "INSERT OR REPLACE INTO `answers` (`identifier`,`answer_ticket_identifier`,`answer_question_label`,`answer_answer_label`) VALUES (nullif(?, 0),?,?,?)"
        }
      }

  /**
   * Writes messages with INSERT OR IGNORE. A message that violates a key or uniqueness constraint
   * is skipped instead of replacing the stored row, so values set later on that row, such as
   * message_read, are kept.
   */
  val __insertionAdapterOfMessageEntity: EntityInsertionAdapter<MessageEntity> =
      object : EntityInsertionAdapter<MessageEntity>(database) {
        public override fun bind(statement: SupportSQLiteStatement, entity: MessageEntity) {
          val _identifier = entity.identifier
          if (_identifier == null) {
            statement.bindNull(1)
          } else {
            statement.bindString(1, _identifier)
          }
          val _ticketIdentifier = entity.ticketIdentifier
          if (_ticketIdentifier == null) {
            statement.bindNull(2)
          } else {
            statement.bindString(2, _ticketIdentifier)
          }
          // The message date goes through the same converter as the ticket dates, and getMessage
          // and loadMessages rebuild it with Date(long).
          statement.bindLong(3, converters.toMillis(entity.date))
          val _text = entity.text
          if (_text == null) {
            statement.bindNull(4)
          } else {
            statement.bindString(4, _text)
          }
          val _direction = entity.direction
          // Direction is stored as its enum ordinal, so the order of the Message.Direction
          // constants must match the rows already stored. A null direction throws here because of
          // the !! assertion.
          statement.bindLong(5, _direction!!.ordinal.toLong())
          // read is stored as 1 or 0; both readers treat any non-zero value as true.
          statement.bindLong(6, if (entity.read) 1L else 0L)
        }

        public override fun createQuery(): String {
          return "INSERT OR IGNORE INTO `messages` (`message_identifier`,`message_ticket_identifier`,`message_date`,`message_text`,`message_direction`,`message_read`) VALUES (?,?,?,?,?,?)"
        }
      }

  /**
   * Shared compiled statement for update. acquire hands it out and release must return it, which
   * update does in its finally block. Parameters 1 to 4 carry the new values and parameter 5
   * selects the ticket.
   */
  val __preparedStmtOfUpdateTicketStatus: SharedSQLiteStatement =
      object : SharedSQLiteStatement(database) {
        public override fun createQuery(): String {
          return "UPDATE tickets SET ticket_status = ?, ticket_external_status_identifier = ?, ticket_external_status_label = ?, ticket_last_update_date = ? WHERE ticket_identifier = ?"
        }
      }

  /**
   * Shared statement for setMessageRead. It sets the flag to 1 unconditionally, so a message that
   * is already read still counts as one updated row.
   */
  val __preparedStmtOfSetMessageRead: SharedSQLiteStatement =
      object : SharedSQLiteStatement(database) {
        public override fun createQuery(): String {
          return "UPDATE messages SET message_read = 1 WHERE message_identifier = ?"
        }
      }

  /**
   * Shared statement for delete(identifier), removing the ticket row whose identifier equals the
   * bound value; a NULL binding matches no row because = NULL is never true in SQL.
   */
  val __preparedStmtOfDeleteTicket: SharedSQLiteStatement =
      object : SharedSQLiteStatement(database) {
        public override fun createQuery(): String {
          return "DELETE FROM tickets WHERE ticket_identifier = ?"
        }
      }

  /**
   * Returns every ticket, newest creation date first, each with its answers and messages attached.
   * The cursor is read twice: first to collect identifiers, then to build the results after the
   * relation loaders have filled the maps.
   */
  override fun get(): List<TicketWithAnswers> {
    val _sql: String =
        "SELECT `tickets`.`ticket_identifier` AS `ticket_identifier`, `tickets`.`ticket_creation_date` AS `ticket_creation_date`, `tickets`.`ticket_issue_date` AS `ticket_issue_date`, `tickets`.`ticket_status` AS `ticket_status`, `tickets`.`ticket_external_status_identifier` AS `ticket_external_status_identifier`, `tickets`.`ticket_external_status_label` AS `ticket_external_status_label`, `tickets`.`ticket_last_update_date` AS `ticket_last_update_date`, `tickets`.`position_latitude` AS `position_latitude`, `tickets`.`position_longitude` AS `position_longitude`, `tickets`.`position_radius` AS `position_radius`, `tickets`.`position_address` AS `position_address`, `tickets`.`position_zip_code` AS `position_zip_code`, `tickets`.`position_city` AS `position_city`, `tickets`.`position_country_code` AS `position_country_code` FROM tickets ORDER BY ticket_creation_date DESC"
    // Acquired with 0 arguments because the query has no placeholders; the inner finally releases
    // it after the cursor is closed.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Throws when called inside a suspending transaction, because this method uses the blocking
    // beginTransaction and endTransaction calls.
    database.assertNotSuspendingTransaction()
    // One transaction covers the ticket query and the answer and message queries, so all three
    // reads see the same database state.
    database.beginTransaction()
    try {
      val _cursor: Cursor = DBUtil.query(database, _statement, true, null)
      try {
        val _cursorIndexOfTicketIdentifier: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_identifier")
        val _cursorIndexOfTicketCreationDate: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_creation_date")
        val _cursorIndexOfTicketIssueDate: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_issue_date")
        val _cursorIndexOfTicketStatus: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_status")
        val _cursorIndexOfTicketExternalStatusIdentifier: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            "ticket_external_status_identifier")
        val _cursorIndexOfTicketExternalStatusLabel: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            "ticket_external_status_label")
        val _cursorIndexOfTicketLastUpdateDate: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_last_update_date")
        val _cursorIndexOfPositionLatitude: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "position_latitude")
        val _cursorIndexOfPositionLongitude: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "position_longitude")
        val _cursorIndexOfPositionRadius: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "position_radius")
        val _cursorIndexOfPositionAddress: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "position_address")
        val _cursorIndexOfPositionZipCode: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "position_zip_code")
        val _cursorIndexOfPositionCity: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "position_city")
        val _cursorIndexOfPositionCountryCode: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "position_country_code")
        // Maps each ticket identifier to the list that will hold its answers, and below its
        // messages; these same list objects end up inside the returned TicketWithAnswers.
        val _collectionAnswer: ArrayMap<String, ArrayList<AnswerEntity>> =
            ArrayMap<String, ArrayList<AnswerEntity>>()
        val _collectionMessage: ArrayMap<String, ArrayList<MessageEntity>> =
            ArrayMap<String, ArrayList<MessageEntity>>()
        // First pass registers an empty list per identifier, reusing the list when an identifier
        // repeats, so a ticket with no answers or messages still gets an empty list rather than
        // none.
        while (_cursor.moveToNext()) {
          val _tmpKey = _cursor.getString(_cursorIndexOfTicketIdentifier)
          if (_collectionAnswer.get(_tmpKey) == null) {
            _collectionAnswer.put(_tmpKey, ArrayList<AnswerEntity>())
          }
          val _tmpKey_1 = _cursor.getString(_cursorIndexOfTicketIdentifier)
          if (_collectionMessage.get(_tmpKey_1) == null) {
            _collectionMessage.put(_tmpKey_1, ArrayList<MessageEntity>())
          }
        }
        // Rewinds to before the first row so that the second moveToNext loop starts again at row
        // 0.
        _cursor.moveToPosition(-1)
        // Both loaders must run before the second pass, because that pass only looks the lists up;
        // the loaders fill them in place.
        loadAnswers(_collectionAnswer)
        loadMessages(_collectionMessage)
        // Sized to the row count, since exactly one TicketWithAnswers is added per row.
        val _result: ArrayList<TicketWithAnswers> = ArrayList<TicketWithAnswers>(_cursor.count)
        while (_cursor.moveToNext()) {
          // The ticket is null only when all fourteen columns are null; a row with any non-null
          // column becomes a TicketEntity.
          val _tmpTicket: TicketEntity?
          if (!(_cursor.isNull(_cursorIndexOfTicketIdentifier) &&
              _cursor.isNull(_cursorIndexOfTicketCreationDate) &&
              _cursor.isNull(_cursorIndexOfTicketIssueDate) &&
              _cursor.isNull(_cursorIndexOfTicketStatus) &&
              _cursor.isNull(_cursorIndexOfTicketExternalStatusIdentifier) &&
              _cursor.isNull(_cursorIndexOfTicketExternalStatusLabel) &&
              _cursor.isNull(_cursorIndexOfTicketLastUpdateDate) &&
              _cursor.isNull(_cursorIndexOfPositionLatitude) &&
              _cursor.isNull(_cursorIndexOfPositionLongitude) &&
              _cursor.isNull(_cursorIndexOfPositionRadius) &&
              _cursor.isNull(_cursorIndexOfPositionAddress) &&
              _cursor.isNull(_cursorIndexOfPositionZipCode) &&
              _cursor.isNull(_cursorIndexOfPositionCity) && _cursor.isNull(_cursorIndexOfPositionCountryCode))
              ) {
            val _tmpIdentifier = _cursor.getString(_cursorIndexOfTicketIdentifier)
            val _tmpCreationDate: Date = Date(_cursor.getLong(_cursorIndexOfTicketCreationDate))
            val _tmpIssueDate: Date = Date(_cursor.getLong(_cursorIndexOfTicketIssueDate))
            val _tmpStatus: Int = _cursor.getInt(_cursorIndexOfTicketStatus)
            val _tmpExternalStatusIdentifier = _cursor.getString(_cursorIndexOfTicketExternalStatusIdentifier)
            val _tmpExternalStatusLabel = _cursor.getString(_cursorIndexOfTicketExternalStatusLabel)
            val _tmpLastUpdateDate: Date = Date(_cursor.getLong(_cursorIndexOfTicketLastUpdateDate))
            // Position stays null only when all seven position columns are null, matching how the
            // insertion adapter binds a missing position. For example, a row with only
            // position_city set still yields a PositionEntity.
            var _tmpPosition: PositionEntity? = null
            if (!(_cursor.isNull(_cursorIndexOfPositionLatitude) &&
                _cursor.isNull(_cursorIndexOfPositionLongitude) &&
                _cursor.isNull(_cursorIndexOfPositionRadius) &&
                _cursor.isNull(_cursorIndexOfPositionAddress) &&
                _cursor.isNull(_cursorIndexOfPositionZipCode) &&
                _cursor.isNull(_cursorIndexOfPositionCity) &&
                _cursor.isNull(_cursorIndexOfPositionCountryCode))) {
              val _tmpLatitude: Double = _cursor.getDouble(_cursorIndexOfPositionLatitude)
              val _tmpLongitude: Double = _cursor.getDouble(_cursorIndexOfPositionLongitude)
              val _tmpRadius: Float = _cursor.getFloat(_cursorIndexOfPositionRadius)
              val _tmpAddress: String? = _cursor.getString(_cursorIndexOfPositionAddress)
              val _tmpZipCode: String? = _cursor.getString(_cursorIndexOfPositionZipCode)
              val _tmpCity: String? = _cursor.getString(_cursorIndexOfPositionCity)
              val _tmpCountryCode: String? = _cursor.getString(_cursorIndexOfPositionCountryCode)
              _tmpPosition =
                  PositionEntity(_tmpLatitude, _tmpLongitude, _tmpRadius, _tmpAddress,
                  _tmpZipCode, _tmpCity, _tmpCountryCode)
            }
            _tmpTicket =
                TicketEntity(_tmpIdentifier, _tmpCreationDate, _tmpIssueDate, _tmpPosition,
                _tmpStatus, _tmpExternalStatusIdentifier, _tmpExternalStatusLabel, _tmpLastUpdateDate)
          } else {
            _tmpTicket = null
          }
          // The identifier is read again to look up both lists. A missing entry falls back to a
          // fresh empty list, so the answers and messages of each result are never null.
          val _tmpTicketIdentifier = _cursor.getString(_cursorIndexOfTicketIdentifier)
          val _tmpAnswersCollection_1: ArrayList<AnswerEntity>? = _collectionAnswer.get(_tmpTicketIdentifier)
          val _tmpAnswersCollection_2: ArrayList<AnswerEntity> = if (_tmpAnswersCollection_1 != null) {
            _tmpAnswersCollection_1
          } else {
            ArrayList<AnswerEntity>()
          }
          val _tmpTicketIdentifier_1 = _cursor.getString(_cursorIndexOfTicketIdentifier)
          val _tmpMessagesCollection_1: ArrayList<MessageEntity>? =
              _collectionMessage.get(_tmpTicketIdentifier_1)
          val _tmpMessagesCollection_2: ArrayList<MessageEntity> = if (_tmpMessagesCollection_1 != null) {
            _tmpMessagesCollection_1
          } else {
            ArrayList<MessageEntity>()
          }
          val _item: TicketWithAnswers =
              TicketWithAnswers(_tmpTicket, _tmpAnswersCollection_2, _tmpMessagesCollection_2)
          _result.add(_item)
        }
        // Marked successful only after every row has been built; an exception skips this line, and
        // endTransaction then rolls back.
        database.setTransactionSuccessful()
        return _result
      } finally {
        // The cursor is closed and the query object released before endTransaction runs in the
        // outer finally.
        _cursor.close()
        _statement.release()
      }
    } finally {
      database.endTransaction()
    }
  }

  /**
   * Returns the ticket with the given identifier together with its answers and messages, or null
   * when no row matches. It follows the same two-pass steps as get, using LIMIT 1 and moveToFirst
   * in place of the result loop.
   */
  override fun getTicket(identifier: String?): TicketWithAnswers? {
    val _sql: String =
        "SELECT `tickets`.`ticket_identifier` AS `ticket_identifier`, `tickets`.`ticket_creation_date` AS `ticket_creation_date`, `tickets`.`ticket_issue_date` AS `ticket_issue_date`, `tickets`.`ticket_status` AS `ticket_status`, `tickets`.`ticket_external_status_identifier` AS `ticket_external_status_identifier`, `tickets`.`ticket_external_status_label` AS `ticket_external_status_label`, `tickets`.`ticket_last_update_date` AS `ticket_last_update_date`, `tickets`.`position_latitude` AS `position_latitude`, `tickets`.`position_longitude` AS `position_longitude`, `tickets`.`position_radius` AS `position_radius`, `tickets`.`position_address` AS `position_address`, `tickets`.`position_zip_code` AS `position_zip_code`, `tickets`.`position_city` AS `position_city`, `tickets`.`position_country_code` AS `position_country_code` FROM tickets WHERE ticket_identifier = ? LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    // A null identifier binds NULL, and ticket_identifier = NULL matches no row, so the method
    // then returns null.
    if (identifier == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, identifier)
    }
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      val _cursor: Cursor = DBUtil.query(database, _statement, true, null)
      try {
        val _cursorIndexOfTicketIdentifier: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_identifier")
        val _cursorIndexOfTicketCreationDate: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_creation_date")
        val _cursorIndexOfTicketIssueDate: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_issue_date")
        val _cursorIndexOfTicketStatus: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_status")
        val _cursorIndexOfTicketExternalStatusIdentifier: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            "ticket_external_status_identifier")
        val _cursorIndexOfTicketExternalStatusLabel: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            "ticket_external_status_label")
        val _cursorIndexOfTicketLastUpdateDate: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_last_update_date")
        val _cursorIndexOfPositionLatitude: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "position_latitude")
        val _cursorIndexOfPositionLongitude: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "position_longitude")
        val _cursorIndexOfPositionRadius: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "position_radius")
        val _cursorIndexOfPositionAddress: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "position_address")
        val _cursorIndexOfPositionZipCode: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "position_zip_code")
        val _cursorIndexOfPositionCity: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "position_city")
        val _cursorIndexOfPositionCountryCode: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "position_country_code")
        val _collectionAnswer: ArrayMap<String, ArrayList<AnswerEntity>> =
            ArrayMap<String, ArrayList<AnswerEntity>>()
        val _collectionMessage: ArrayMap<String, ArrayList<MessageEntity>> =
            ArrayMap<String, ArrayList<MessageEntity>>()
        // With LIMIT 1 this loop registers at most one identifier, so each loader runs at most one
        // IN query with a single parameter.
        while (_cursor.moveToNext()) {
          val _tmpKey = _cursor.getString(_cursorIndexOfTicketIdentifier)
          if (_collectionAnswer.get(_tmpKey) == null) {
            _collectionAnswer.put(_tmpKey, ArrayList<AnswerEntity>())
          }
          val _tmpKey_1 = _cursor.getString(_cursorIndexOfTicketIdentifier)
          if (_collectionMessage.get(_tmpKey_1) == null) {
            _collectionMessage.put(_tmpKey_1, ArrayList<MessageEntity>())
          }
        }
        _cursor.moveToPosition(-1)
        loadAnswers(_collectionAnswer)
        loadMessages(_collectionMessage)
        val _result: TicketWithAnswers?
        if (_cursor.moveToFirst()) {
          val _tmpTicket: TicketEntity?
          if (!(_cursor.isNull(_cursorIndexOfTicketIdentifier) &&
              _cursor.isNull(_cursorIndexOfTicketCreationDate) &&
              _cursor.isNull(_cursorIndexOfTicketIssueDate) &&
              _cursor.isNull(_cursorIndexOfTicketStatus) &&
              _cursor.isNull(_cursorIndexOfTicketExternalStatusIdentifier) &&
              _cursor.isNull(_cursorIndexOfTicketExternalStatusLabel) &&
              _cursor.isNull(_cursorIndexOfTicketLastUpdateDate) &&
              _cursor.isNull(_cursorIndexOfPositionLatitude) &&
              _cursor.isNull(_cursorIndexOfPositionLongitude) &&
              _cursor.isNull(_cursorIndexOfPositionRadius) &&
              _cursor.isNull(_cursorIndexOfPositionAddress) &&
              _cursor.isNull(_cursorIndexOfPositionZipCode) &&
              _cursor.isNull(_cursorIndexOfPositionCity) && _cursor.isNull(_cursorIndexOfPositionCountryCode))
              ) {
            val _tmpIdentifier = _cursor.getString(_cursorIndexOfTicketIdentifier)
            val _tmpCreationDate: Date = Date(_cursor.getLong(_cursorIndexOfTicketCreationDate))
            val _tmpIssueDate: Date = Date(_cursor.getLong(_cursorIndexOfTicketIssueDate))
            val _tmpStatus: Int = _cursor.getInt(_cursorIndexOfTicketStatus)
            val _tmpExternalStatusIdentifier = _cursor.getString(_cursorIndexOfTicketExternalStatusIdentifier)
            val _tmpExternalStatusLabel = _cursor.getString(_cursorIndexOfTicketExternalStatusLabel)
            val _tmpLastUpdateDate: Date = Date(_cursor.getLong(_cursorIndexOfTicketLastUpdateDate))
            var _tmpPosition: PositionEntity? = null
            if (!(_cursor.isNull(_cursorIndexOfPositionLatitude) &&
                _cursor.isNull(_cursorIndexOfPositionLongitude) &&
                _cursor.isNull(_cursorIndexOfPositionRadius) &&
                _cursor.isNull(_cursorIndexOfPositionAddress) &&
                _cursor.isNull(_cursorIndexOfPositionZipCode) &&
                _cursor.isNull(_cursorIndexOfPositionCity) &&
                _cursor.isNull(_cursorIndexOfPositionCountryCode))) {
              val _tmpLatitude: Double = _cursor.getDouble(_cursorIndexOfPositionLatitude)
              val _tmpLongitude: Double = _cursor.getDouble(_cursorIndexOfPositionLongitude)
              val _tmpRadius: Float = _cursor.getFloat(_cursorIndexOfPositionRadius)
              val _tmpAddress: String? = _cursor.getString(_cursorIndexOfPositionAddress)
              val _tmpZipCode: String? = _cursor.getString(_cursorIndexOfPositionZipCode)
              val _tmpCity: String? = _cursor.getString(_cursorIndexOfPositionCity)
              val _tmpCountryCode: String? = _cursor.getString(_cursorIndexOfPositionCountryCode)
              _tmpPosition =
                  PositionEntity(_tmpLatitude, _tmpLongitude, _tmpRadius, _tmpAddress,
                  _tmpZipCode, _tmpCity, _tmpCountryCode)
            }
            _tmpTicket =
                TicketEntity(_tmpIdentifier, _tmpCreationDate, _tmpIssueDate, _tmpPosition,
                _tmpStatus, _tmpExternalStatusIdentifier, _tmpExternalStatusLabel, _tmpLastUpdateDate)
          } else {
            _tmpTicket = null
          }
          val _tmpTicketIdentifier = _cursor.getString(_cursorIndexOfTicketIdentifier)
          val _tmpAnswersCollection_1: ArrayList<AnswerEntity>? = _collectionAnswer.get(_tmpTicketIdentifier)
          val _tmpAnswersCollection_2: ArrayList<AnswerEntity> = if (_tmpAnswersCollection_1 != null) {
            _tmpAnswersCollection_1
          } else {
            ArrayList<AnswerEntity>()
          }
          val _tmpTicketIdentifier_1 = _cursor.getString(_cursorIndexOfTicketIdentifier)
          val _tmpMessagesCollection_1: ArrayList<MessageEntity>? =
              _collectionMessage.get(_tmpTicketIdentifier_1)
          val _tmpMessagesCollection_2: ArrayList<MessageEntity> = if (_tmpMessagesCollection_1 != null) {
            _tmpMessagesCollection_1
          } else {
            ArrayList<MessageEntity>()
          }
          _result = TicketWithAnswers(_tmpTicket, _tmpAnswersCollection_2, _tmpMessagesCollection_2)
        } else {
          _result = null
        }
        database.setTransactionSuccessful()
        return _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    } finally {
      database.endTransaction()
    }
  }

  /**
   * Returns one message by identifier, or null when none matches. No relations are loaded, so a
   * single query and one transaction suffice.
   */
  override fun getMessage(identifier: String?): MessageEntity? {
    val _sql: String =
        "SELECT `messages`.`message_identifier` AS `message_identifier`, `messages`.`message_ticket_identifier` AS `message_ticket_identifier`, `messages`.`message_date` AS `message_date`, `messages`.`message_text` AS `message_text`, `messages`.`message_direction` AS `message_direction`, `messages`.`message_read` AS `message_read` FROM messages WHERE message_identifier = ? LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    if (identifier == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, identifier)
    }
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      val _cursor: Cursor = DBUtil.query(database, _statement, false, null)
      try {
        val _cursorIndexOfMessageIdentifier: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "message_identifier")
        val _cursorIndexOfMessageTicketIdentifier: Int = CursorUtil.getColumnIndexOrThrow(_cursor,
            "message_ticket_identifier")
        val _cursorIndexOfMessageDate: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "message_date")
        val _cursorIndexOfMessageText: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "message_text")
        val _cursorIndexOfMessageDirection: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "message_direction")
        val _cursorIndexOfMessageRead: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "message_read")
        val _result: MessageEntity?
        if (_cursor.moveToFirst()) {
          val _tmpIdentifier: String? = _cursor.getString(_cursorIndexOfMessageIdentifier)
          val _tmpTicketIdentifier: String? = _cursor.getString(_cursorIndexOfMessageTicketIdentifier)
          // The Date constructor always produces an object, so the nullable type is never null on
          // this path.
          val _tmpDate: Date? = Date(_cursor.getLong(_cursorIndexOfMessageDate))
          val _tmpText: String? = _cursor.getString(_cursorIndexOfMessageText)
          // The stored ordinal indexes Message.Direction.values(), and a value outside that range
          // throws. For example, if the enum has three constants, only 0, 1 and 2 can be read.
          val _tmpDirection: Message.Direction? =
              Message.Direction.values()[_cursor.getInt(_cursorIndexOfMessageDirection)]
          // Any non-zero stored value reads as true.
          val _tmpRead: Boolean = _cursor.getInt(_cursorIndexOfMessageRead) != 0
          _result = MessageEntity(_tmpIdentifier, _tmpTicketIdentifier, _tmpDate, _tmpText,
              _tmpDirection, _tmpRead)
        } else {
          _result = null
        }
        database.setTransactionSuccessful()
        return _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    } finally {
      database.endTransaction()
    }
  }

  /**
   * Fills each list in _map, in place, with the answers whose answer_ticket_identifier equals its
   * key; the lists must already exist, because rows whose key has no entry are skipped. The method
   * returns at once on an empty map.
   */
  fun loadAnswers(_map: ArrayMap<String, ArrayList<AnswerEntity>>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are queried in chunks of 999 keys
    if (_map.size > 999) {
      // Splits the map into chunk maps and recurses on each. The chunks hold the same list
      // objects, so answers added in a recursive call land in the caller's lists. For 2500 keys
      // this makes calls with 999, 999 and 502 keys.
      var _tmpInnerMap: ArrayMap<String, ArrayList<AnswerEntity>> = ArrayMap<String, ArrayList<AnswerEntity>>(999)
      var _mapIndex: Int = 0
      var _containerIndex: Int = 0
      val _limit: Int = _map.size
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex))
        _mapIndex++
        _containerIndex++
        if (_containerIndex == 999) {
          loadAnswers(_tmpInnerMap)
          _tmpInnerMap = ArrayMap<String, ArrayList<AnswerEntity>>(999)
          _containerIndex = 0
        }
      }
      // Flushes the last partial chunk. When the size is an exact multiple of 999, the counter is
      // 0 here and no further query runs.
      if (_containerIndex > 0) {
        loadAnswers(_tmpInnerMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `identifier`,`answer_ticket_identifier`,`answer_question_label`,`answer_answer_label` FROM `answers` WHERE `answer_ticket_identifier` IN (")
    val _inputSize: Int = _mapKeySet.size
    // Appends one comma-separated ? per key, so the IN list has as many parameters as the map has
    // keys, never more than 999 after chunking.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    // Keys are bound in key-set order starting at parameter 1. A null key binds NULL, which
    // matches no answer because IN never matches NULL.
    for (_item: String? in _mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    // Opens no transaction of its own; when called from get or getTicket, it runs inside theirs.
    val _cursor: Cursor = DBUtil.query(database, _stmt, false, null)
    try {
      // getColumnIndex returns -1 for a missing column instead of throwing. Without the key column
      // no answer can be matched to a list, so the method returns, and the finally block still
      // closes the cursor.
      val _itemKeyIndex: Int = CursorUtil.getColumnIndex(_cursor, "answer_ticket_identifier")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfIdentifier: Int = CursorUtil.getColumnIndex(_cursor, "identifier")
      val _cursorIndexOfAnswerTicketIdentifier: Int = CursorUtil.getColumnIndex(_cursor, "answer_ticket_identifier")
      val _cursorIndexOfAnswerQuestionLabel: Int = CursorUtil.getColumnIndex(_cursor, "answer_question_label")
      val _cursorIndexOfAnswerAnswerLabel: Int = CursorUtil.getColumnIndex(_cursor, "answer_answer_label")
      while (_cursor.moveToNext()) {
        val _tmpKey = _cursor.getString(_itemKeyIndex)
        // An answer is attached only when its ticket identifier is a key of this map, which in a
        // chunked call means a key of the current chunk.
        val _tmpRelation: ArrayList<AnswerEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: AnswerEntity
          val _tmpIdentifier: Int
          // Missing columns fall back to 0 for the identifier and null for the strings instead of
          // throwing.
          if (_cursorIndexOfIdentifier == -1) {
            _tmpIdentifier = 0
          } else {
            _tmpIdentifier = _cursor.getInt(_cursorIndexOfIdentifier)
          }
          val _tmpTicketIdentifier: String?
          if (_cursorIndexOfAnswerTicketIdentifier == -1) {
            _tmpTicketIdentifier = null
          } else {
            _tmpTicketIdentifier = _cursor.getString(_cursorIndexOfAnswerTicketIdentifier)
          }
          val _tmpQuestionLabel: String?
          if (_cursorIndexOfAnswerQuestionLabel == -1) {
            _tmpQuestionLabel = null
          } else {
            _tmpQuestionLabel = _cursor.getString(_cursorIndexOfAnswerQuestionLabel)
          }
          val _tmpAnswerLabel: String?
          if (_cursorIndexOfAnswerAnswerLabel == -1) {
            _tmpAnswerLabel = null
          } else {
            _tmpAnswerLabel = _cursor.getString(_cursorIndexOfAnswerAnswerLabel)
          }
          _item_1 = AnswerEntity(_tmpIdentifier, _tmpTicketIdentifier, _tmpQuestionLabel,
              _tmpAnswerLabel)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Fills each list in _map, in place, with the messages whose message_ticket_identifier equals
   * its key. It uses the same empty-map return, 999-key chunking and placeholder binding as
   * loadAnswers.
   */
  fun loadMessages(_map: ArrayMap<String, ArrayList<MessageEntity>>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are queried in chunks of 999 keys
    if (_map.size > 999) {
      // For 1000 keys this calls itself once with 999 keys, then once more with the remaining
      // single key.
      var _tmpInnerMap: ArrayMap<String, ArrayList<MessageEntity>> = ArrayMap<String, ArrayList<MessageEntity>>(999)
      var _mapIndex: Int = 0
      var _containerIndex: Int = 0
      val _limit: Int = _map.size
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex))
        _mapIndex++
        _containerIndex++
        if (_containerIndex == 999) {
          loadMessages(_tmpInnerMap)
          _tmpInnerMap = ArrayMap<String, ArrayList<MessageEntity>>(999)
          _containerIndex = 0
        }
      }
      if (_containerIndex > 0) {
        loadMessages(_tmpInnerMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `message_identifier`,`message_ticket_identifier`,`message_date`,`message_text`,`message_direction`,`message_read` FROM `messages` WHERE `message_ticket_identifier` IN (")
    val _inputSize: Int = _mapKeySet.size
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _argCount: Int = 0 + _inputSize
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    for (_item: String? in _mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, _item)
      }
      _argIndex++
    }
    val _cursor: Cursor = DBUtil.query(database, _stmt, false, null)
    try {
      // Without the ticket identifier column no row can be matched to a list, so nothing is added.
      val _itemKeyIndex: Int = CursorUtil.getColumnIndex(_cursor, "message_ticket_identifier")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfMessageIdentifier: Int = CursorUtil.getColumnIndex(_cursor, "message_identifier")
      val _cursorIndexOfMessageTicketIdentifier: Int = CursorUtil.getColumnIndex(_cursor, "message_ticket_identifier")
      val _cursorIndexOfMessageDate: Int = CursorUtil.getColumnIndex(_cursor, "message_date")
      val _cursorIndexOfMessageText: Int = CursorUtil.getColumnIndex(_cursor, "message_text")
      val _cursorIndexOfMessageDirection: Int = CursorUtil.getColumnIndex(_cursor, "message_direction")
      val _cursorIndexOfMessageRead: Int = CursorUtil.getColumnIndex(_cursor, "message_read")
      while (_cursor.moveToNext()) {
        val _tmpKey = _cursor.getString(_itemKeyIndex)
        val _tmpRelation: ArrayList<MessageEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: MessageEntity
          val _tmpIdentifier: String?
          if (_cursorIndexOfMessageIdentifier == -1) {
            _tmpIdentifier = null
          } else {
            _tmpIdentifier = _cursor.getString(_cursorIndexOfMessageIdentifier)
          }
          val _tmpTicketIdentifier: String?
          if (_cursorIndexOfMessageTicketIdentifier == -1) {
            _tmpTicketIdentifier = null
          } else {
            _tmpTicketIdentifier = _cursor.getString(_cursorIndexOfMessageTicketIdentifier)
          }
          // A missing date column yields a null Date, unlike getMessage, which always builds one.
          val _tmpDate: Date?
          if (_cursorIndexOfMessageDate == -1) {
            _tmpDate = null
          } else {
            _tmpDate = Date(_cursor.getLong(_cursorIndexOfMessageDate))
          }
          val _tmpText: String?
          if (_cursorIndexOfMessageText == -1) {
            _tmpText = null
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfMessageText)
          }
          // Same ordinal lookup as getMessage: the stored int must be a valid index into
          // Message.Direction.values(), or this line throws.
          val _tmpDirection: Message.Direction?
          if (_cursorIndexOfMessageDirection == -1) {
            _tmpDirection = null
          } else {
            _tmpDirection =
                Message.Direction.values()[_cursor.getInt(_cursorIndexOfMessageDirection)]
          }
          // A missing read column means false; otherwise any non-zero value reads as true.
          val _tmpRead: Boolean
          if (_cursorIndexOfMessageRead != -1) {
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfMessageRead)
            _tmpRead = _tmp != 0
          } else {
            _tmpRead = false
          }
          _item_1 = MessageEntity(_tmpIdentifier, _tmpTicketIdentifier, _tmpDate, _tmpText,
              _tmpDirection, _tmpRead)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Inserts or replaces one ticket in its own transaction; the row stays written only if the
   * adapter call returns without throwing.
   */
  override fun insert(ticketEntity: TicketEntity) {
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      __insertionAdapterOfTicketEntity.insert(ticketEntity)
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
    }
  }

  /**
   * Inserts all given answers in one transaction, so either every row is written or, on an
   * exception, none is; an empty vararg just runs an empty transaction.
   */
  override fun insert(vararg answers: AnswerEntity) {
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      __insertionAdapterOfAnswerEntity.insert(answers)
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
    }
  }

  /**
   * Returns one row id per message, in argument order. SQLite reports -1 for a message skipped by
   * INSERT OR IGNORE, so a caller can tell new rows from existing ones.
   */
  override fun insert(vararg messages: MessageEntity): Array<Long> {
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      val _result: Array<Long> = __insertionAdapterOfMessageEntity.insertAndReturnIdsArrayBox(messages)
      database.setTransactionSuccessful()
      return _result
    } finally {
      database.endTransaction()
    }
  }

  /**
   * Wraps the inherited single-message insert in a transaction. Whatever it writes through this
   * database is committed only when it returns normally; an exception rolls it back.
   */
  override fun insert(message: MessageEntity): DatabaseMessage? {
    database.beginTransaction()
    try {
      val _result: DatabaseMessage? = super@TicketDaoImpl.insert(message)
      database.setTransactionSuccessful()
      return _result
    } finally {
      database.endTransaction()
    }
  }

  /**
   * Deletes the ticket row with this identifier. The shared statement is bound before the
   * transaction begins and returned with release after it ends, even on failure.
   */
  override fun delete(identifier: String?) {
    database.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteTicket.acquire()
    if (identifier == null) {
      _stmt.bindNull(1)
    } else {
      _stmt.bindString(1, identifier)
    }
    database.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
      __preparedStmtOfDeleteTicket.release(_stmt)
    }
  }

  /**
   * Overwrites the status, both external status fields and the last update date of one ticket,
   * selected by ticketIdentifier; other columns, including the position, stay as they are. No
   * matching row, or a null ticketIdentifier, changes nothing and raises no error.
   */
  override fun update(
    ticketIdentifier: String?,
    ticketStatus: Int,
    externalIdentifier: String?,
    externalLabel: String?,
    lastUpdateDate: Date?
  ) {
    database.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateTicketStatus.acquire()
    var _argIndex: Int = 1
    // Parameter indexes follow the placeholder order in the UPDATE: the new values at 1 to 4, then
    // the WHERE identifier at 5.
    _stmt.bindLong(_argIndex, ticketStatus.toLong())
    _argIndex = 2
    if (externalIdentifier == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, externalIdentifier)
    }
    _argIndex = 3
    if (externalLabel == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, externalLabel)
    }
    _argIndex = 4
    // lastUpdateDate is passed through the shared converter before binding, so the converter
    // decides what a null date becomes.
    val _tmp = converters.toMillis(lastUpdateDate)
    _stmt.bindLong(_argIndex, _tmp)
    _argIndex = 5
    if (ticketIdentifier == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, ticketIdentifier)
    }
    database.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
      __preparedStmtOfUpdateTicketStatus.release(_stmt)
    }
  }

  /**
   * Marks one message read and returns the number of rows updated. This is 1 when the identifier
   * exists, even if the message was already read, and 0 when it does not exist or is null.
   */
  override fun setMessageRead(identifier: String?): Int {
    database.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfSetMessageRead.acquire()
    if (identifier == null) {
      _stmt.bindNull(1)
    } else {
      _stmt.bindString(1, identifier)
    }
    database.beginTransaction()
    try {
      val _result: Int = _stmt.executeUpdateDelete()
      database.setTransactionSuccessful()
      return _result
    } finally {
      database.endTransaction()
      __preparedStmtOfSetMessageRead.release(_stmt)
    }
  }

  /**
   * Runs the inherited ticket insert inside one transaction, so its work on this database is
   * committed together or rolled back together on an exception.
   */
  public override fun insert(
    ticket: Ticket,
    identifier: String?,
    phoneNumber: String?,
    phoneModel: String?,
    startTime: Date?
  ) {
    database.beginTransaction()
    try {
      super@TicketDaoImpl.insert(ticket, identifier, phoneNumber, phoneModel, startTime)
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
    }
  }

  /**
   * Same transaction wrapping around the inherited message insert; its DatabaseMessage is returned
   * only after the transaction is marked successful.
   */
  public override fun insert(message: Message, identifier: String?, agentIdentifier: String?):
      DatabaseMessage {
    database.beginTransaction()
    try {
      val _result: DatabaseMessage = super@TicketDaoImpl.insert(message, identifier, agentIdentifier)
      database.setTransactionSuccessful()
      return _result
    } finally {
      database.endTransaction()
    }
  }

  /**
   * Runs the inherited multi-ticket delete in one transaction; the spread operator passes the
   * array on as separate vararg items.
   */
  public override fun delete(vararg ticketsWithAnswers: TicketWithAnswers) {
    database.beginTransaction()
    try {
      super@TicketDaoImpl.delete(*ticketsWithAnswers)
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
    }
  }
}
