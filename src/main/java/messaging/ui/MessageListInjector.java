package messaging.ui;

import app.messaging.MessageListViewModel;

/**
 * Sets the inbox screen's injected view model.
 */
public final class MessageListInjector {
  public static void injectViewModel(MessageListFragment instance, MessageListViewModel viewModel) {
    instance.setPresenter(viewModel);
  }
}
