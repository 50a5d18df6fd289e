package app.fcm;

import app.push.PushTokenRegistrar;
import com.obrevik.push.PushModule;

/**
 * Sets PushModule's injected field, as PushComponentBuilder asks.
 */
public final class PushModuleMembersInjector {
  public static void injectPushTokenRegistrar(PushModule instance, PushTokenRegistrar pushTokenRegistrar) {
    instance.setPushTokenRegistrar(pushTokenRegistrar);
  }
}
