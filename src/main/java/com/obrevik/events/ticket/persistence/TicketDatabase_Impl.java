/*
 * Builds the Room database for the tickets table: it supplies an open helper whose callback
 * creates, drops and validates the single tickets table, an invalidation tracker watching that
 * table, and a lazily created ticket store bound to this database. When Room opens the database,
 * the callback either creates the table or validates its schema. Then onOpen stores the connection
 * and starts invalidation tracking before any user callbacks run. The ticket store reads and
 * writes through this instance, so only one is built and then shared.
 */
package com.obrevik.events.ticket.persistence;

import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;

import app.tickets5.TicketDaoImpl;
import app.tickets5.TicketsStore;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class TicketDatabase_Impl extends TicketDatabase {
  /**
   * Cached store; volatile so that the unlocked null check in getTicketDao sees a fully built
   * instance published by another thread.
   */
  private volatile TicketsStore ticketDao;

  @Override
  public TicketsStore getTicketDao() {
    // Double-checked locking: once the store is set, the fast path skips the lock, and the second
    // check inside the lock stops two threads that both saw null from each building a store.
    if (ticketDao != null) {
      return ticketDao;
    } else {
      synchronized(this) {
        if(ticketDao == null) {
          ticketDao = new TicketDaoImpl(this);
        }
        return ticketDao;
      }
    }
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 1 is the schema version this delegate describes; the two strings after the delegate
    // are handed to RoomOpenHelper for checking the schema identity stored in the database.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns declared NOT NULL here must match the true flags in onValidateSchema, or
        // validation fails on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tickets` (`ticketId` INTEGER NOT NULL, `programName` TEXT NOT NULL, `eventId` INTEGER NOT NULL, `venue` TEXT NOT NULL, `price` TEXT, `auditName` TEXT, `sectorName` TEXT, `rowName` TEXT, `seatName` TEXT, `eventDate` INTEGER, `barcode` TEXT, `ticketUrl` TEXT, `userExternalId` TEXT, PRIMARY KEY(`ticketId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row at id 42; the string written must equal the
        // first string passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f700b3560758796e8471c3d9a4f107f3')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `tickets`");
        // The callbacks run after the drop, so listeners see the table already gone; a null list
        // simply skips notification.
        if (TicketDatabase_Impl.this.mCallbacks != null) {
          int _size = TicketDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            TicketDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (TicketDatabase_Impl.this.mCallbacks != null) {
          int _size = TicketDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            TicketDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the tracker initialized before the user onOpen callbacks,
        // so those callbacks can already query through this database.
        TicketDatabase_Impl.this.mDatabase = _db;
        TicketDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (TicketDatabase_Impl.this.mCallbacks != null) {
          int _size = TicketDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            TicketDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of tickets, with one entry per column in the CREATE statement: 13
        // columns, only ticketId has primary-key position 1, and the true flag marks the four NOT
        // NULL columns ticketId, programName, eventId and venue.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsTickets = new HashMap<String, androidx.room.util.TableInfo.Column>(13);
        _columnsTickets.put("ticketId", new androidx.room.util.TableInfo.Column("ticketId", "INTEGER", true, 1, null, 1));
        _columnsTickets.put("programName", new androidx.room.util.TableInfo.Column("programName", "TEXT", true, 0, null, 1));
        _columnsTickets.put("eventId", new androidx.room.util.TableInfo.Column("eventId", "INTEGER", true, 0, null, 1));
        _columnsTickets.put("venue", new androidx.room.util.TableInfo.Column("venue", "TEXT", true, 0, null, 1));
        _columnsTickets.put("price", new androidx.room.util.TableInfo.Column("price", "TEXT", false, 0, null, 1));
        _columnsTickets.put("auditName", new androidx.room.util.TableInfo.Column("auditName", "TEXT", false, 0, null, 1));
        _columnsTickets.put("sectorName", new androidx.room.util.TableInfo.Column("sectorName", "TEXT", false, 0, null, 1));
        _columnsTickets.put("rowName", new androidx.room.util.TableInfo.Column("rowName", "TEXT", false, 0, null, 1));
        _columnsTickets.put("seatName", new androidx.room.util.TableInfo.Column("seatName", "TEXT", false, 0, null, 1));
        _columnsTickets.put("eventDate", new androidx.room.util.TableInfo.Column("eventDate", "INTEGER", false, 0, null, 1));
        _columnsTickets.put("barcode", new androidx.room.util.TableInfo.Column("barcode", "TEXT", false, 0, null, 1));
        _columnsTickets.put("ticketUrl", new androidx.room.util.TableInfo.Column("ticketUrl", "TEXT", false, 0, null, 1));
        _columnsTickets.put("userExternalId", new androidx.room.util.TableInfo.Column("userExternalId", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysTickets = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTickets = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoTickets = new androidx.room.util.TableInfo("tickets", _columnsTickets, _foreignKeysTickets, _indicesTickets);
        // Reads the live table definition; any difference in column types, nullability, key
        // position, foreign keys or indices makes the result invalid, and the message prints both
        // the expected and the found shape.
        final androidx.room.util.TableInfo _existingTickets = androidx.room.util.TableInfo.read(_db, "tickets");
        if (!_infoTickets.equals(_existingTickets)) {
          return new RoomOpenHelper.ValidationResult(false, "tickets(com.obrevik.events.ticket.persistence.model.TicketEntity).\n"
                  + " Expected:\n" + _infoTickets + "\n"
                  + " Found:\n" + _existingTickets);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f700b3560758796e8471c3d9a4f107f3", "b2a689139ec4c767afe2369c780e3347");
    // The database file name comes from the configuration, and the configured factory chooses the
    // concrete SQLite helper that is returned.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the tickets table is registered, with no shadow tables or views, so change tracking
    // covers that one table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tickets");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the store interface to the converters its implementation declares, so Room can check
    // that they were supplied.
    _typeConvertersMap.put(TicketsStore.class, TicketDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecsMap) {
    // Returns an empty list, so no automatic migrations are registered; the spec map argument is
    // not used.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns a new empty set, so no migration spec classes are required, in line with the empty
    // migration list above.
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }
}
