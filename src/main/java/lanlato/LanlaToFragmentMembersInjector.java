package lanlato;

import app.image.ImageRepository;
import com.obrevik.lanlato.LanlaToModule;
import mainmenu.MainMenuViewModel;

/** Sets the presenter, image repository and configuration fields on LanlaToFragment directly. */
public final class LanlaToFragmentMembersInjector {
    public static void injectMenuPresenter(LanlaToFragment instance, MainMenuViewModel presenter) {
        instance.presenter = presenter;
    }

    public static void injectImageRepository(LanlaToFragment instance, ImageRepository mediaService) {
        instance.mediaService = mediaService;
    }

    public static void injectConfiguration(
            LanlaToFragment instance, LanlaToModule.LanlaToModuleConfiguration configuration) {
        instance.configuration = configuration;
    }
}
