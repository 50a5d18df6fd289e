package com.obrevik.brineren.walletflow.persistence;

import androidx.room.i0_2;
import androidx.room.i_2;
import androidx.room.o_2;

import app.data.tickets.TicketDaoImpl;
import app.data.tickets.TicketRepository;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import m1.g_2;
import m1.h_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TicketDatabase_Impl extends TicketDatabase {
  private volatile TicketRepository ticketDaoInstance;

  @Override
  protected h_2 createOpenHelper(i_2 config) {
    final i0_2 _openCallback = new i0_2(config, new i0_2.a_2(1) {
      @Override
      public void  a(g_2 db) {
        // Column nullability and types here must match the check in g, or opening the database
        // fails validation.
        db.r("CREATE TABLE IF NOT EXISTS `tickets` (`ticketId` INTEGER NOT NULL, `programName` TEXT NOT NULL, `eventId` INTEGER NOT NULL, `venue` TEXT NOT NULL, `price` TEXT, `auditName` TEXT, `sectorName` TEXT, `rowName` TEXT, `seatName` TEXT, `eventDate` INTEGER, `barcode` TEXT, `ticketUrl` TEXT, `userExternalId` TEXT, PRIMARY KEY(`ticketId`))");
        db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the first hash passed to the open callback; a mismatch on a
        // later open is treated as a schema change.
        db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f700b3560758796e8471c3d9a4f107f3')");
      }

      // Drops the table, then notifies each registered callback in list order.
      @Override
      public void  b(g_2 db) {
        db.r("DROP TABLE IF EXISTS `tickets`");
        if (TicketDatabase_Impl.this.h != null) {
          int _size = TicketDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            TicketDatabase_Impl.this.h.get(_i).b(db);;
          }
        }
      }

      // Runs each registered callback's create hook after the tables exist.
      @Override
      protected void  c(g_2 db) {
        if (TicketDatabase_Impl.this.h != null) {
          int _size = TicketDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            TicketDatabase_Impl.this.h.get(_i).a(db);;
          }
        }
      }

      // The database is stored before t and the callbacks run, so they can use it.
      @Override
      public void  d(g_2 db) {
        TicketDatabase_Impl.this.a = db;
        TicketDatabase_Impl.this.t(db);
        if (TicketDatabase_Impl.this.h != null) {
          int _size = TicketDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            TicketDatabase_Impl.this.h.get(_i).c(db);;
          }
        }
      }

      @Override
      public void  e(g_2 db) {
      }

      @Override
      public void  f(g_2 db) {
        j1.c_2.a(db);
      }

      // Compares the expected tickets schema with the one on disk and reports both when they
      // differ.
      @Override
      protected i0_2.b_2 g(g_2 db) {
        final HashMap<String, j1.g_2.a_2> _columnsTickets = new HashMap<String, j1.g_2.a_2>(13);
        // Only ticketId is the primary key, at position 1; all other columns use 0.
        _columnsTickets.put("ticketId", new j1.g_2.a_2("ticketId", "INTEGER", true, 1, null, 1));
        _columnsTickets.put("programName", new j1.g_2.a_2("programName", "TEXT", true, 0, null, 1));
        _columnsTickets.put("eventId", new j1.g_2.a_2("eventId", "INTEGER", true, 0, null, 1));
        _columnsTickets.put("venue", new j1.g_2.a_2("venue", "TEXT", true, 0, null, 1));
        _columnsTickets.put("price", new j1.g_2.a_2("price", "TEXT", false, 0, null, 1));
        _columnsTickets.put("auditName", new j1.g_2.a_2("auditName", "TEXT", false, 0, null, 1));
        _columnsTickets.put("sectorName", new j1.g_2.a_2("sectorName", "TEXT", false, 0, null, 1));
        _columnsTickets.put("rowName", new j1.g_2.a_2("rowName", "TEXT", false, 0, null, 1));
        _columnsTickets.put("seatName", new j1.g_2.a_2("seatName", "TEXT", false, 0, null, 1));
        _columnsTickets.put("eventDate", new j1.g_2.a_2("eventDate", "INTEGER", false, 0, null, 1));
        _columnsTickets.put("barcode", new j1.g_2.a_2("barcode", "TEXT", false, 0, null, 1));
        _columnsTickets.put("ticketUrl", new j1.g_2.a_2("ticketUrl", "TEXT", false, 0, null, 1));
        _columnsTickets.put("userExternalId", new j1.g_2.a_2("userExternalId", "TEXT", false, 0, null, 1));
        final HashSet<j1.g_2.b_2> _foreignKeysTickets = new HashSet<j1.g_2.b_2>(0);
        final HashSet<j1.g_2.d_2> _indicesTickets = new HashSet<j1.g_2.d_2>(0);
        final j1.g_2 _infoTickets = new j1.g_2("tickets", _columnsTickets, _foreignKeysTickets, _indicesTickets);
        final j1.g_2 _existingTickets = j1.g_2.a(db, "tickets");
        // Any difference in columns, foreign keys or indices fails validation with the expected
        // and found schemas.
        if (!_infoTickets.equals(_existingTickets)) {
          return new i0_2.b_2(false, "tickets(com.obrevik.brineren.walletflow.persistence.model.TicketEntity).\n"
                  + " Expected:\n" + _infoTickets + "\n"
                  + " Found:\n" + _existingTickets);
        }
        return new i0_2.b_2(true, null);
      }
    }, "f700b3560758796e8471c3d9a4f107f3", "b2a689139ec4c767afe2369c780e3347");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.b)
        .c(config.c)
        .b(_openCallback)
        .a();
    final h_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  // Only the tickets table is tracked, with no shadow tables or views.
  @Override
  protected o_2 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new o_2(this, _shadowTablesMap, _viewTables, "tickets");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Converters are listed per DAO type, taken from the DAO implementation itself.
    _typeConvertersMap.put(TicketRepository.class, TicketDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends h1.a_2>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends h1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends h1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations are declared, so the map argument is ignored.
  @Override
  public List<h1.b_2> getAutoMigrations(
      Map<Class<? extends h1.a_2>, h1.a_2> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Double-checked creation: the volatile field and the second check under the lock keep a single
  // DAO instance across threads.
  @Override
  public TicketRepository getTicketDao() {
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
