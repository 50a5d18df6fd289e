/*
 * Supplies the TicketDao by asking the stored TicketDatabaseProvider for getTicketDao on each get;
 * if that returns null, checkNotNullFromProvides throws NullPointerException and nothing is
 * returned.
 */
package app.di.network;

import database.TicketDao;

/**
 * Creates {@link TicketDao} instances.
 */
public final class CatalogProvider implements javax.inject.Provider<TicketDao> {
  private final TicketDatabaseProvider storage;

  public CatalogProvider(TicketDatabaseProvider storage) {
    this.storage = storage;
  }

  @Override
  public TicketDao get() {
    return provideCatalog(storage);
  }

  public static CatalogProvider create(
      TicketDatabaseProvider storage) {
    return new CatalogProvider(storage);
  }

  public static TicketDao provideCatalog(TicketDatabaseProvider instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getTicketDao());
  }
}
