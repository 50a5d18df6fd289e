/*
 * Assembles the push dependency graph and uses it to give a PushModule its PushTokenRegistrar. The
 * Builder collects three required modules; build() checks them and creates PushComponentImpl,
 * whose initialize() chains providers: OkHttpClient and Moshi feed Retrofit, Retrofit feeds
 * PushWebService, and both feed PushDeviceRegistrar. StorageFactory then combines the Context,
 * that registrar and the CouponValidationService into the PushTokenRegistrar. Context, coupon
 * service and token registrar are wrapped in DoubleCheck and so exist once per component; the
 * network providers are not cached.
 */
package app.push2;

import android.content.Context;

import app.context.ContextFactory;
import app.context.ContextHolder;
import app.coupon.service.CouponValidationService;
import app.fcm.PushModuleMembersInjector;
import app.push.PushTokenRegistrar;
import app.push.StorageFactory;

import com.obrevik.push.PushModule;
import com.obrevik.push.network.PushWebService;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

import push.registration.PushDeviceRegistrar;

import retrofit2.Retrofit;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class PushComponentBuilder {
  public static Builder builder() {
    return new Builder();
  }

  private static final class PushComponentImpl implements PushComponent {
    private final PushComponentImpl pushComponentImpl = this;

    private Provider<Context> contextProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Moshi> moshiProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<PushWebService> pushWebServiceProvider;

    private Provider<PushDeviceRegistrar> pushDeviceRegistrarProvider;

    private Provider<CouponValidationService> couponValidationServiceProvider;

    private Provider<PushTokenRegistrar> pushTokenRegistrarProvider;

    private PushComponentImpl(PushModuleContext pushModuleContext,
        PushNetworkModule pushNetworkModule, ContextHolder pushModule) {

      initialize(pushModuleContext, pushNetworkModule, pushModule);
    }

    /**
     * Order matters: each create() captures the provider fields as they are at that moment, so a
     * line moved above the provider it uses would capture null and fail on the first get().
     */
    private void initialize(final PushModuleContext pushModuleContext,
        final PushNetworkModule pushNetworkModule, final ContextHolder pushModule) {
      this.contextProvider = DoubleCheck.provider(ContextFactory.create(pushModule));
      this.okHttpClientProvider = OkHttpClientProvider.create(pushNetworkModule);
      this.moshiProvider = MoshiProvider.create(pushNetworkModule);
      this.retrofitProvider = RetrofitProvider.create(pushNetworkModule, okHttpClientProvider, moshiProvider);
      this.pushWebServiceProvider = PushWebServiceProvider.create(pushNetworkModule, retrofitProvider);
      this.pushDeviceRegistrarProvider = PushDeviceRegistrarProvider.create(pushNetworkModule, retrofitProvider, pushWebServiceProvider);
      this.couponValidationServiceProvider = DoubleCheck.provider(CouponValidationServiceProvider.create(pushModuleContext));
      this.pushTokenRegistrarProvider = DoubleCheck.provider(StorageFactory.create(contextProvider, pushDeviceRegistrarProvider, couponValidationServiceProvider));
    }

    @Override
    public void inject(PushModule pushModule) {
      injectPushModule(pushModule);
    }

    /**
     * The first inject() builds the token registrar; every later PushModule injected by this
     * component gets that same cached instance.
     */
    private PushModule injectPushModule(PushModule pushModule) {
      PushModuleMembersInjector.injectPushTokenRegistrar(pushModule, pushTokenRegistrarProvider.get());
      return pushModule;
    }
  }

  public static final class Builder {
    private PushModuleContext pushModuleContext;

    private PushNetworkModule pushNetworkModule;

    private ContextHolder pushModule;

    private Builder() {
    }

    /**
     * Throws IllegalStateException for the first unset module, checked in the order context,
     * network, holder; each call creates a separate component with its own cached instances.
     */
    public PushComponent build() {
      Preconditions.checkBuilderRequirement(pushModuleContext, PushModuleContext.class);
      Preconditions.checkBuilderRequirement(pushNetworkModule, PushNetworkModule.class);
      Preconditions.checkBuilderRequirement(pushModule, ContextHolder.class);
      return new PushComponentImpl(pushModuleContext, pushNetworkModule, pushModule);
    }

    @Deprecated
    public Builder pushConfigHolder(PushConfigHolder pushConfigHolder) {
      Preconditions.checkNotNull(pushConfigHolder);
      return this;
    }

    /**
     * Rejects null with NullPointerException; calling a setter again replaces the earlier module.
     */
    public Builder appModule(PushModuleContext pushModuleContext) {
      this.pushModuleContext = Preconditions.checkNotNull(pushModuleContext);
      return this;
    }

    public Builder networkModule(PushNetworkModule pushNetworkModule) {
      this.pushNetworkModule = Preconditions.checkNotNull(pushNetworkModule);
      return this;
    }

    /**
     * The ContextHolder set here is what ContextFactory turns into the component's Context.
     */
    public Builder pushModule(ContextHolder pushModule) {
      this.pushModule = Preconditions.checkNotNull(pushModule);
      return this;
    }
  }
}
