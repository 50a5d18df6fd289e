package tabbedmodule;

import com.obrevik.lanlato.LanlaToModule;

import selection.PairSource;

/** Sets the badge service field on the tabbed frame module directly. */
public final class LanlaToModuleMembersInjector {
    public static void injectBadgeService(LanlaToModule instance, PairSource badgeService) {
        instance.injectedBadgeService = badgeService;
    }
}
