package app.menu4;

import app.module.ModuleRegistrar;
import app.module.ModuleShutdown;
import com.obrevik.smartcity.Application;

/** Sets the Application's three injected fields directly. */
public final class ApplicationMembersInjector {
    public static void injectModuleRegistrar(Application instance, ModuleRegistrar moduleContainer) {
        instance.moduleContainer = moduleContainer;
    }

    public static void injectModuleShutdown(Application instance, ModuleShutdown moduleLoader) {
        instance.moduleLoader = moduleLoader;
    }

    public static void injectModuleAssembler(Application instance, ModuleAssembler appGenConfig) {
        instance.appGenConfig = appGenConfig;
    }
}
