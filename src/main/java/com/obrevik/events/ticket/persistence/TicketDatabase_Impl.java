package com.obrevik.events.ticket.persistence;

import androidx.room.i0_2;
import androidx.room.i_2;
import androidx.room.o_2;

import app.tickets5.TicketDaoImpl;
import app.tickets5.TicketsStore;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import m1.g_2;
import m1.h_2;

/**
 * Room database for the single `tickets` table at schema version 1; it declares no migrations, no
 * views and no shadow tables.
 */
public final class TicketDatabase_Impl extends TicketDatabase {
  private volatile TicketsStore ticketDao;

  @Override
  public TicketsStore getTicketDao() {
    // Double-checked locking: the volatile field lets the fast path skip the lock once the DAO is
    // set, and the second null check inside the lock makes sure only one instance is ever created.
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
  protected h_2 h(i_2 config) {
    final i0_2 _openCallback = new i0_2(config, new i0_2.a_2(1) {
      @Override
      public void a(g_2 _db) {
        _db.r("CREATE TABLE IF NOT EXISTS `tickets` (`ticketId` INTEGER NOT NULL, `programName` TEXT NOT NULL, `eventId` INTEGER NOT NULL, `venue` TEXT NOT NULL, `price` TEXT, `auditName` TEXT, `sectorName` TEXT, `rowName` TEXT, `seatName` TEXT, `eventDate` INTEGER, `barcode` TEXT, `ticketUrl` TEXT, `userExternalId` TEXT, PRIMARY KEY(`ticketId`))");
        _db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash passed to the open callback, and it changes whenever
        // the table definition changes, so the CREATE statement, the column map and both hash
        // literals have to be edited together.
        _db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f700b3560758796e8471c3d9a4f107f3')");
      }

      @Override
      public void b(g_2 _db) {
        // Only the `tickets` table is dropped; the registered callbacks are told afterwards, in
        // list order.
        _db.r("DROP TABLE IF EXISTS `tickets`");
        if (TicketDatabase_Impl.this.h != null) {
          int _size = TicketDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            TicketDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(g_2 _db) {
        if (TicketDatabase_Impl.this.h != null) {
          int _size = TicketDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            TicketDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(g_2 _db) {
        // The open database is stored before the callbacks run, so a callback can already use it.
        TicketDatabase_Impl.this.a = _db;
        TicketDatabase_Impl.this.t(_db);
        if (TicketDatabase_Impl.this.h != null) {
          int _size = TicketDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            TicketDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(g_2 _db) {
      }

      @Override
      public void f(g_2 _db) {
        j1.c_2.a(_db);
      }

      @Override
      protected i0_2.b_2 g(g_2 _db) {
        // The capacity of 13 matches the thirteen columns declared below.
        final HashMap<String, j1.g_2.a_2> _columnsTickets = new HashMap<String, j1.g_2.a_2>(13);
        // A primary-key position of 1 marks `ticketId` as the only key column; every other column
        // uses 0.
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
        final j1.g_2 _existingTickets = j1.g_2.a(_db, "tickets");
        // Any difference in column name, type, nullability or primary-key position fails the open
        // with both schemas in the message, so a new entity field needs a matching column here and
        // in the CREATE statement.
        if (!_infoTickets.equals(_existingTickets)) {
          return new i0_2.b_2(false, "tickets(com.obrevik.events.ticket.persistence.model.TicketEntity).\n"
                  + " Expected:\n" + _infoTickets + "\n"
                  + " Found:\n" + _existingTickets);
        }
        return new i0_2.b_2(true, null);
      }
    }, "f700b3560758796e8471c3d9a4f107f3", "b2a689139ec4c767afe2369c780e3347");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.b).c(config.c).b(_openCallback).a();
    final h_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected o_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only `tickets` is registered for change tracking, so observers are notified of writes to
    // that table alone.
    return new o_2(this, _shadowTablesMap, _viewTables, "tickets");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> o() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TicketsStore.class, TicketDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public List<h1.b_2> j(
      Map<Class<? extends h1.a_2>, h1.a_2> autoMigrationSpecsMap) {
    // An empty list, because no auto-migrations are declared at version 1.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends h1.a_2>> n() {
    final HashSet<Class<? extends h1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends h1.a_2>>();
    return _autoMigrationSpecsSet;
  }
}
