/*
 * Supplies the SurveyModule.SurveyConfig from SurveyConfigHolder.getConfiguration, turning a null
 * result into NullPointerException.
 */
package app.survey;

import com.obrevik.survey.SurveyModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SurveyModuleFactory implements Provider {
    private final SurveyConfigHolder module;

    public SurveyModuleFactory(SurveyConfigHolder module) {
        this.module = module;
    }

    public static SurveyModuleFactory create(SurveyConfigHolder module) {
        return new SurveyModuleFactory(module);
    }

    public static SurveyModule.SurveyConfig provideSurveyModule(SurveyConfigHolder module) {
        return Preconditions.checkNotNullFromProvides(module.getConfiguration());
    }

    @Override
    public SurveyModule.SurveyConfig get() {
        // Each get() asks the holder again; SurveyComponents wraps this in DoubleCheck and shares
        // the one config across both injectors.
        return provideSurveyModule(module);
    }
}
