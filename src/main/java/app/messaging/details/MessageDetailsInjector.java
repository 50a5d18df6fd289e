package app.messaging.details;

import order.provider.MessageDetailsViewModel;

/**
 * Sets the message screen's injected view model.
 */
public final class MessageDetailsInjector {
  public static void injectViewModel(MessageDetailsFragment instance, MessageDetailsViewModel viewModel) {
    instance.setPresenter(viewModel);
  }
}
