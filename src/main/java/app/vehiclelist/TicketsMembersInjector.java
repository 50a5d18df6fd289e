/*
 * Injects a VehicleListViewModel by writing it directly into VehicleListFragment's presenter
 * field.
 */
package app.vehiclelist;

import vehicle.list.VehicleListViewModel;

public final class TicketsMembersInjector {
  public static void injectTicketListener(VehicleListFragment instance,
      VehicleListViewModel ticketListener) {
    instance.presenter = ticketListener;
  }
}
