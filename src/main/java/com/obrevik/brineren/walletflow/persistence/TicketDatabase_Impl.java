/*
 * Room database implementation for a single tickets table at schema version 1. createOpenHelper
 * builds the SQLite open helper, whose callback creates, drops, validates and opens the schema and
 * notifies any registered callbacks at each stage. createInvalidationTracker watches the tickets
 * table so observers learn of changes. getTicketDao hands out one shared TicketDaoImpl, created on
 * first use. When the table changes, the DDL in createAllTables, the column map in
 * onValidateSchema and the identity hash must all change together.
 */
package com.obrevik.brineren.walletflow.persistence;

import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;

import app.data.tickets.TicketDaoImpl;
import app.data.tickets.TicketRepository;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TicketDatabase_Impl extends TicketDatabase {
  // volatile so that the double-checked locking in getTicketDao publishes a fully built DAO to
  // other threads.
  private volatile TicketRepository ticketDaoInstance;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 1; a database stored at another version goes through Room's migration path.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void  createAllTables(SupportSQLiteDatabase db) {
        // The column types and NOT NULL flags here must match the TableInfo columns in
        // onValidateSchema, or validation fails on the next open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tickets` (`ticketId` INTEGER NOT NULL, `programName` TEXT NOT NULL, `eventId` INTEGER NOT NULL, `venue` TEXT NOT NULL, `price` TEXT, `auditName` TEXT, `sectorName` TEXT, `rowName` TEXT, `seatName` TEXT, `eventDate` INTEGER, `barcode` TEXT, `ticketUrl` TEXT, `userExternalId` TEXT, PRIMARY KEY(`ticketId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in the fixed row 42. It must equal the first hash passed to
        // RoomOpenHelper below, which checks it when opening.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f700b3560758796e8471c3d9a4f107f3')");
      }

      @Override
      public void  dropAllTables(SupportSQLiteDatabase db) {
        // After the drop, each registered callback is told of the destructive migration.
        db.execSQL("DROP TABLE IF EXISTS `tickets`");
        if (TicketDatabase_Impl.this.mCallbacks != null) {
          int _size = TicketDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            TicketDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);;
          }
        }
      }

      @Override
      public void  onCreate(SupportSQLiteDatabase db) {
        // Runs after createAllTables on a new database, letting registered callbacks react to it.
        if (TicketDatabase_Impl.this.mCallbacks != null) {
          int _size = TicketDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            TicketDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);;
          }
        }
      }

      @Override
      public void  onOpen(SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set before the loop, so they are in place
        // when any callback's onOpen runs.
        TicketDatabase_Impl.this.mDatabase = db;
        TicketDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (TicketDatabase_Impl.this.mCallbacks != null) {
          int _size = TicketDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            TicketDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);;
          }
        }
      }

      @Override
      public void  onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void  onPostMigrate(SupportSQLiteDatabase db) {
        // Clears Room's FTS sync triggers after a migration; this schema declares no FTS table of
        // its own.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected columns. TableInfo.Column takes the name, the type, a not-null flag, the
        // primary-key position (1 for ticketId, 0 for every other column), the default value and a
        // source flag.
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
        // Reads the live table's schema from SQLite. A mismatch returns a failed result carrying
        // the expected and found descriptions, which stops the open.
        final androidx.room.util.TableInfo _existingTickets = androidx.room.util.TableInfo.read(db, "tickets");
        if (!_infoTickets.equals(_existingTickets)) {
          return new RoomOpenHelper.ValidationResult(false, "tickets(com.obrevik.brineren.walletflow.persistence.model.TicketEntity).\n"
                  + " Expected:\n" + _infoTickets + "\n"
                  + " Found:\n" + _existingTickets);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f700b3560758796e8471c3d9a4f107f3", "b2a689139ec4c767afe2369c780e3347");
    // Uses config's database name and the callback above for every lifecycle step.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // Room's configured factory creates the actual helper, so the SQLite implementation can be
    // swapped without touching this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow or view tables, and only tickets is tracked, so only writes to it notify
    // observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tickets");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Tells Room which type converters TicketDaoImpl needs, keyed by the TicketRepository type it
    // is handed out as.
    _typeConvertersMap.put(TicketRepository.class, TicketDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecsMap) {
    // An empty list: this database declares no automatic migrations, so moving off version 1 needs
    // a manual migration or a destructive fallback.
    return Arrays.asList();
  }

  @Override
  public TicketRepository getTicketDao() {
    // Fast path without locking. The synchronized re-check below makes sure only one TicketDaoImpl
    // is created even if threads race here.
    if (ticketDaoInstance != null) {
      return ticketDaoInstance;
    } else {
      synchronized(this) {
        if(ticketDaoInstance == null) {
          ticketDaoInstance = new TicketDaoImpl(this);
        }
        return ticketDaoInstance;
      }
    }
  }
}
