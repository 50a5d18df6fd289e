package app.push2;

import com.obrevik.push.PushModule;

/**
 * The push component that PushComponentBuilder builds; it injects the module's token registrar.
 */
public interface PushComponent {
  void inject(PushModule pushModule);
}
