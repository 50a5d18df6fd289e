package app.component;

import b60.a_2;

/**
 * Delegates to the VignetteApiProvider passed in. Each get() calls createMoshi() again on that
 * same instance.
 */
public final class MoshiFactory implements a_2<o40.t_2> {
  private final VignetteApiProvider moduleProvider;

  public MoshiFactory(VignetteApiProvider moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  public static MoshiFactory create(VignetteApiProvider moduleProvider) {
    return new MoshiFactory(moduleProvider);
  }

  public static o40.t_2 newInstance(VignetteApiProvider instance) {
    return y40.b_2.c(instance.createMoshi());
  }

  @Override
  public o40.t_2 get() {
    return newInstance(moduleProvider);
  }
}
