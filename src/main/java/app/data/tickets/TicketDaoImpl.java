/*
 * Stores and reads ticket rows in the `tickets` SQLite table through Room, and the insert, delete
 * and query methods return RxJava Completables or Singles that do no database work until
 * subscribed. The constructor builds one insertion adapter and two reusable delete statements, all
 * over the single RoomDatabase they share. Each insert and delete runs inside its own transaction.
 * Both reads turn each cursor row into a TicketEntity using the same thirteen columns the insert
 * writes. Query arguments are bound when the method is called, not when the result is subscribed,
 * and the two combined operations at the end hand this object to the interface's default
 * implementations.
 */
package app.data.tickets;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import ticket.model.TicketEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TicketDaoImpl implements TicketRepository {
  // Database shared by the adapter, both delete statements and both queries; every transaction in
  // this class begins and ends on it.
  private final RoomDatabase __db;

  // Writes whole TicketEntity objects; its SQL and binding must keep the same thirteen-column
  // order that the read methods pass to the TicketEntity constructor.
  private final EntityInsertionAdapter<TicketEntity> __insertionAdapterOfTicketEntity;

  // Reused statement that empties the table; clearTickets acquires it for each run and releases it
  // afterwards.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Reused statement that deletes one user's rows; cancelUserTickets binds the id before running
  // it.
  private final SharedSQLiteStatement __preparedStmtOfCancelUserTickets;

  public TicketDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTicketEntity = new EntityInsertionAdapter<TicketEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR REPLACE makes a row that clashes with an existing key or unique value
        // overwrite it instead of failing, so inserting a clashing ticket twice leaves one row
        // holding the later values.
        return "INSERT OR REPLACE INTO `tickets` (`ticketId`,`programName`,`eventId`,`venue`,`price`,`auditName`,`sectorName`,`rowName`,`seatName`,`eventDate`,`barcode`,`ticketUrl`,`userExternalId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final TicketEntity entity) {
        stmt.bindLong(1, entity.getTicketId());
        if (entity.getProgramName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getProgramName());
        }
        stmt.bindLong(3, entity.getEventId());
        if (entity.getVenue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getVenue());
        }
        if (entity.getPrice() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getPrice());
        }
        if (entity.getAuditName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getAuditName());
        }
        if (entity.getSectorName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getSectorName());
        }
        if (entity.getRowName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getRowName());
        }
        if (entity.getSeatName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getSeatName());
        }
        // eventDate is the one nullable numeric column, so a non-null value is bound as an integer
        // and null as NULL; the reads filter on this column with eventDate >= ?.
        if (entity.getEventDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, entity.getEventDate());
        }
        if (entity.getBarcode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getBarcode());
        }
        if (entity.getTicketUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getTicketUrl());
        }
        if (entity.getUserExternalId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getUserExternalId());
        }
      }
    };
    // Has no placeholders, so clearTickets runs it without binding anything.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM tickets";
        return _query;
      }
    };
    this.__preparedStmtOfCancelUserTickets = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The single placeholder is bound by cancelUserTickets after each acquire.
        final String _query = "DELETE FROM tickets WHERE userExternalId = ?";
        return _query;
      }
    };
  }

  @Override
  @NonNull
  public Completable returnTickets(@NonNull final List<TicketEntity> list) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTicketEntity.insert(list);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // Runs on success and failure alike, committing only if setTransactionSuccessful was
          // reached and otherwise rolling back before the error reaches the subscriber.
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  @NonNull
  public Completable clearTickets() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // The acquired statement is handed back in the finally block after the transaction ends,
        // on both success and failure, so the shared statement can be acquired again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClear.release(_stmt);
        }
      }
    });
  }

  @Override
  @NonNull
  public Completable cancelUserTickets(@Nullable final String externalId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfCancelUserTickets.acquire();
        int _argIndex = 1;
        if (externalId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, externalId);
        }
        // Binding happens before the transaction opens; only the delete and the commit happen
        // inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfCancelUserTickets.release(_stmt);
        }
      }
    });
  }

  @Override
  @NonNull
  public Single<List<TicketEntity>> getTicketsSince(final long minEventDate) {
    final String _sql = "SELECT * FROM tickets WHERE eventDate >= ?";
    // Taken from Room's query pool with room for one argument, which goes at position 1.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, minEventDate);
    return Single.fromCallable(new Callable<List<TicketEntity>>() {
      @Override
      @NonNull
      public List<TicketEntity> call() throws Exception {
        // Column positions are resolved by name once per run, before the loop, and
        // getColumnIndexOrThrow fails the Single if the result lacks one of these columns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTicketId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ticketId");
          final int _cursorIndexOfProgramName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "programName");
          final int _cursorIndexOfEventId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfVenue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "venue");
          final int _cursorIndexOfPrice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfAuditName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "auditName");
          final int _cursorIndexOfSectorName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sectorName");
          final int _cursorIndexOfRowName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rowName");
          final int _cursorIndexOfSeatName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "seatName");
          final int _cursorIndexOfEventDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "eventDate");
          final int _cursorIndexOfBarcode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfTicketUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ticketUrl");
          final int _cursorIndexOfUserExternalId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userExternalId");
          // Sized from the cursor's row count; no matching rows gives an empty list, not an error.
          final List<TicketEntity> _result = new ArrayList<TicketEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TicketEntity _item;
            final long _tmpTicketId;
            _tmpTicketId = _cursor.getLong(_cursorIndexOfTicketId);
            final String _tmpProgramName;
            // Each text column is tested with isNull so SQL NULL becomes a null field rather than
            // going through getString.
            if (_cursor.isNull(_cursorIndexOfProgramName)) {
              _tmpProgramName = null;
            } else {
              _tmpProgramName = _cursor.getString(_cursorIndexOfProgramName);
            }
            final long _tmpEventId;
            _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
            final String _tmpVenue;
            if (_cursor.isNull(_cursorIndexOfVenue)) {
              _tmpVenue = null;
            } else {
              _tmpVenue = _cursor.getString(_cursorIndexOfVenue);
            }
            final String _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            }
            final String _tmpAuditName;
            if (_cursor.isNull(_cursorIndexOfAuditName)) {
              _tmpAuditName = null;
            } else {
              _tmpAuditName = _cursor.getString(_cursorIndexOfAuditName);
            }
            final String _tmpSectorName;
            if (_cursor.isNull(_cursorIndexOfSectorName)) {
              _tmpSectorName = null;
            } else {
              _tmpSectorName = _cursor.getString(_cursorIndexOfSectorName);
            }
            final String _tmpRowName;
            if (_cursor.isNull(_cursorIndexOfRowName)) {
              _tmpRowName = null;
            } else {
              _tmpRowName = _cursor.getString(_cursorIndexOfRowName);
            }
            final String _tmpSeatName;
            if (_cursor.isNull(_cursorIndexOfSeatName)) {
              _tmpSeatName = null;
            } else {
              _tmpSeatName = _cursor.getString(_cursorIndexOfSeatName);
            }
            // Read into a boxed Long so a NULL date stays null instead of turning into a number.
            final Long _tmpEventDate;
            if (_cursor.isNull(_cursorIndexOfEventDate)) {
              _tmpEventDate = null;
            } else {
              _tmpEventDate = _cursor.getLong(_cursorIndexOfEventDate);
            }
            final String _tmpBarcode;
            if (_cursor.isNull(_cursorIndexOfBarcode)) {
              _tmpBarcode = null;
            } else {
              _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            }
            final String _tmpTicketUrl;
            if (_cursor.isNull(_cursorIndexOfTicketUrl)) {
              _tmpTicketUrl = null;
            } else {
              _tmpTicketUrl = _cursor.getString(_cursorIndexOfTicketUrl);
            }
            final String _tmpUserExternalId;
            if (_cursor.isNull(_cursorIndexOfUserExternalId)) {
              _tmpUserExternalId = null;
            } else {
              _tmpUserExternalId = _cursor.getString(_cursorIndexOfUserExternalId);
            }
            // Argument order must match the TicketEntity constructor and the insert's column
            // order.
            _item = new TicketEntity(_tmpTicketId,_tmpProgramName,_tmpEventId,_tmpVenue,_tmpPrice,_tmpAuditName,_tmpSectorName,_tmpRowName,_tmpSeatName,_tmpEventDate,_tmpBarcode,_tmpTicketUrl,_tmpUserExternalId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed on both the normal and the exception path, so a mapping failure does not leave
          // the cursor open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  @NonNull
  public Single<List<TicketEntity>> getUserTicketsSince(final long minEventDate,
      @Nullable final String userExternalId) {
    final String _sql = "SELECT * FROM tickets WHERE eventDate >= ? AND userExternalId = ?";
    // Pooled query sized for two arguments: minEventDate at position 1 and the user id at position
    // 2.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, minEventDate);
    _argIndex = 2;
    if (userExternalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userExternalId);
    }
    return Single.fromCallable(new Callable<List<TicketEntity>>() {
      @Override
      @NonNull
      public List<TicketEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTicketId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ticketId");
          final int _cursorIndexOfProgramName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "programName");
          final int _cursorIndexOfEventId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfVenue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "venue");
          final int _cursorIndexOfPrice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfAuditName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "auditName");
          final int _cursorIndexOfSectorName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sectorName");
          final int _cursorIndexOfRowName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rowName");
          final int _cursorIndexOfSeatName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "seatName");
          final int _cursorIndexOfEventDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "eventDate");
          final int _cursorIndexOfBarcode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfTicketUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ticketUrl");
          final int _cursorIndexOfUserExternalId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userExternalId");
          final List<TicketEntity> _result = new ArrayList<TicketEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TicketEntity _item;
            final long _tmpTicketId;
            _tmpTicketId = _cursor.getLong(_cursorIndexOfTicketId);
            final String _tmpProgramName;
            if (_cursor.isNull(_cursorIndexOfProgramName)) {
              _tmpProgramName = null;
            } else {
              _tmpProgramName = _cursor.getString(_cursorIndexOfProgramName);
            }
            final long _tmpEventId;
            _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
            final String _tmpVenue;
            if (_cursor.isNull(_cursorIndexOfVenue)) {
              _tmpVenue = null;
            } else {
              _tmpVenue = _cursor.getString(_cursorIndexOfVenue);
            }
            final String _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            }
            final String _tmpAuditName;
            if (_cursor.isNull(_cursorIndexOfAuditName)) {
              _tmpAuditName = null;
            } else {
              _tmpAuditName = _cursor.getString(_cursorIndexOfAuditName);
            }
            final String _tmpSectorName;
            if (_cursor.isNull(_cursorIndexOfSectorName)) {
              _tmpSectorName = null;
            } else {
              _tmpSectorName = _cursor.getString(_cursorIndexOfSectorName);
            }
            final String _tmpRowName;
            if (_cursor.isNull(_cursorIndexOfRowName)) {
              _tmpRowName = null;
            } else {
              _tmpRowName = _cursor.getString(_cursorIndexOfRowName);
            }
            final String _tmpSeatName;
            if (_cursor.isNull(_cursorIndexOfSeatName)) {
              _tmpSeatName = null;
            } else {
              _tmpSeatName = _cursor.getString(_cursorIndexOfSeatName);
            }
            final Long _tmpEventDate;
            if (_cursor.isNull(_cursorIndexOfEventDate)) {
              _tmpEventDate = null;
            } else {
              _tmpEventDate = _cursor.getLong(_cursorIndexOfEventDate);
            }
            final String _tmpBarcode;
            if (_cursor.isNull(_cursorIndexOfBarcode)) {
              _tmpBarcode = null;
            } else {
              _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            }
            final String _tmpTicketUrl;
            if (_cursor.isNull(_cursorIndexOfTicketUrl)) {
              _tmpTicketUrl = null;
            } else {
              _tmpTicketUrl = _cursor.getString(_cursorIndexOfTicketUrl);
            }
            final String _tmpUserExternalId;
            if (_cursor.isNull(_cursorIndexOfUserExternalId)) {
              _tmpUserExternalId = null;
            } else {
              _tmpUserExternalId = _cursor.getString(_cursorIndexOfUserExternalId);
            }
            _item = new TicketEntity(_tmpTicketId,_tmpProgramName,_tmpEventId,_tmpVenue,_tmpPrice,_tmpAuditName,_tmpSectorName,_tmpRowName,_tmpSeatName,_tmpEventDate,_tmpBarcode,_tmpTicketUrl,_tmpUserExternalId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed, since every column maps directly to a string or a long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  @NonNull
  public Completable cancelAndReturn(@NonNull final List<TicketEntity> list,
      @Nullable final String externalId) {
    return TicketRepository.DefaultImpls.cancelAndReturn(this, list, externalId);
  }

  @Override
  @NonNull
  public Completable transferTickets(@NonNull final List<TicketEntity> list) {
    return TicketRepository.DefaultImpls.transferTickets(this, list);
  }
}
