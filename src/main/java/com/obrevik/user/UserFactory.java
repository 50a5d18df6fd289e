package com.obrevik.user;

import account.AccountRepositoryImpl;

import app.navigation3.AccountNavigator;

import app.ui.AnalyticsLogger;

import j20.Dispatcher;

import user.network.UserAccountApi;

/**
 * Builds an AccountRepositoryImpl from six providers, read fresh on every get.
 */
public final class UserFactory implements b60.a_2<AccountRepositoryImpl> {
  private final b60.a_2<UserAccountApi> clientProvider;

  private final b60.a_2<UserModule.UserModuleConfiguration> moduleProvider;

  private final b60.a_2<o90.a0_2> sessionProvider;

  private final b60.a_2<AccountNavigator> repositoryProvider;

  private final b60.a_2<AnalyticsLogger> dispatcherProvider;

  private final b60.a_2<Dispatcher> settingsProvider;

  public UserFactory(b60.a_2<UserAccountApi> clientProvider,
      b60.a_2<UserModule.UserModuleConfiguration> moduleProvider,
      b60.a_2<o90.a0_2> sessionProvider, b60.a_2<AccountNavigator> repositoryProvider,
      b60.a_2<AnalyticsLogger> dispatcherProvider, b60.a_2<Dispatcher> settingsProvider) {
    this.clientProvider = clientProvider;
    this.moduleProvider = moduleProvider;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Each call creates a new repository; nothing is cached here.
   */
  @Override
  public AccountRepositoryImpl get() {
    return newInstance(clientProvider.get(), moduleProvider.get(), sessionProvider.get(), repositoryProvider.get(), dispatcherProvider.get(), settingsProvider.get());
  }

  public static UserFactory create(b60.a_2<UserAccountApi> clientProvider,
      b60.a_2<UserModule.UserModuleConfiguration> moduleProvider,
      b60.a_2<o90.a0_2> sessionProvider, b60.a_2<AccountNavigator> repositoryProvider,
      b60.a_2<AnalyticsLogger> dispatcherProvider, b60.a_2<Dispatcher> settingsProvider) {
    return new UserFactory(clientProvider, moduleProvider, sessionProvider, repositoryProvider, dispatcherProvider, settingsProvider);
  }

  /**
   * Argument order must match the AccountRepositoryImpl constructor.
   */
  public static AccountRepositoryImpl newInstance(UserAccountApi client,
      UserModule.UserModuleConfiguration module, o90.a0_2 session, AccountNavigator repository,
      AnalyticsLogger dispatcher, Dispatcher settings) {
    return new AccountRepositoryImpl(client, module, session, repository, dispatcher, settings);
  }
}
