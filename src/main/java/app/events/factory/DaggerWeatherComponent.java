package app.events.factory;

import app.weather.WeatherFragment;
import com.obrevik.weather.WeatherModule;
import com.obrevik.weather.network.WeatherWebService;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import weather.domain.WeatherInteractor;
import weather.injection.WeatherComponent;
import weather.injection.WeatherConfigHolder;
import weather.injection.WeatherDataSource;
import weather.injection.WeatherModuleDependencies;
import weather.injection.WeatherNetworkModule;
import weather.injection.WeatherScreenNavigator;
import weather.presentation.WeatherPresenter;

/**
 * The weather module's component: its configuration, navigator and network modules.
 */
public final class DaggerWeatherComponent {
  private DaggerWeatherComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private WeatherConfigHolder configurationModule;
    private WeatherModuleDependencies navigatorModule;
    private WeatherNetworkModule networkModule;

    private Builder() {}

    public Builder configurationModule(WeatherConfigHolder module) {
      this.configurationModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder navigatorModule(WeatherModuleDependencies module) {
      this.navigatorModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder networkModule(WeatherNetworkModule module) {
      this.networkModule = Preconditions.checkNotNull(module);
      return this;
    }

    public WeatherComponent build() {
      Preconditions.checkBuilderRequirement(configurationModule, WeatherConfigHolder.class);
      Preconditions.checkBuilderRequirement(navigatorModule, WeatherModuleDependencies.class);
      Preconditions.checkBuilderRequirement(networkModule, WeatherNetworkModule.class);
      return new WeatherComponentImpl(configurationModule, navigatorModule, networkModule);
    }
  }

  private static final class WeatherComponentImpl implements WeatherComponent {
    private final WeatherConfigHolder configurationModule;
    private final WeatherModuleDependencies navigatorModule;
    private final WeatherNetworkModule networkModule;

    private WeatherComponentImpl(WeatherConfigHolder configurationModule,
        WeatherModuleDependencies navigatorModule, WeatherNetworkModule networkModule) {
      this.configurationModule = configurationModule;
      this.navigatorModule = navigatorModule;
      this.networkModule = networkModule;
    }

    private Retrofit retrofit() {
      return networkModule.createRetrofit(networkModule.getOkHttpClient(), networkModule.getMoshi());
    }

    private WeatherDataSource weatherDataSource() {
      Retrofit retrofit = retrofit();
      WeatherWebService service = networkModule.provideWeatherService(retrofit);
      return networkModule.provideWeatherDataSource(retrofit, service);
    }

    @Override
    public void inject(WeatherModule module) {
    }

    @Override
    public void inject(WeatherFragment fragment) {
      fragment.configuration = configurationModule.getConfiguration();
      fragment.presenter = new WeatherPresenter(new WeatherInteractor(weatherDataSource(),
          configurationModule.getConfiguration(), navigatorModule.getContext()));
    }

    @Override
    public WeatherScreenNavigator getNavigator() {
      return (WeatherScreenNavigator) navigatorModule.getWeatherModuleNavigator();
    }
  }
}
