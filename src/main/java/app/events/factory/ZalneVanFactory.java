package app.events.factory;

import app.menu5.Interactor;
import app.menu5.ZalneVan;

/** Supplies the tabbed frame's menu and login streams: the Interactor is the ZalneVan. */
public final class ZalneVanFactory {
    private ZalneVanFactory() {}

    public static ZalneVan create(Interactor interactor) {
        return interactor;
    }
}
