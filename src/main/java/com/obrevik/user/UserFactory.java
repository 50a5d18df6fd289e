/*
 * Supplies AccountRepositoryImpl objects for dependency injection. It keeps one
 * javax.inject.Provider per dependency, and on each get() it pulls a value from every provider and
 * builds a new repository. create is the static way to build the factory itself, and newInstance
 * builds a repository directly from ready values. Whether repositories share dependencies depends
 * only on what each provider returns.
 */
package com.obrevik.user;

import account.AccountRepositoryImpl;

import app.navigation3.AccountNavigator;

import app.ui.AnalyticsLogger;

import j20.LoginStatePersister;

import user.network.UserAccountApi;

public final class UserFactory implements javax.inject.Provider<AccountRepositoryImpl> {
  private final javax.inject.Provider<UserAccountApi> clientProvider;

  private final javax.inject.Provider<UserModule.UserModuleConfiguration> moduleProvider;

  private final javax.inject.Provider<okhttp3.OkHttpClient> sessionProvider;

  private final javax.inject.Provider<AccountNavigator> repositoryProvider;

  private final javax.inject.Provider<AnalyticsLogger> dispatcherProvider;

  private final javax.inject.Provider<LoginStatePersister> settingsProvider;

  public UserFactory(javax.inject.Provider<UserAccountApi> clientProvider,
      javax.inject.Provider<UserModule.UserModuleConfiguration> moduleProvider,
      javax.inject.Provider<okhttp3.OkHttpClient> sessionProvider, javax.inject.Provider<AccountNavigator> repositoryProvider,
      javax.inject.Provider<AnalyticsLogger> dispatcherProvider, javax.inject.Provider<LoginStatePersister> settingsProvider) {
    this.clientProvider = clientProvider;
    this.moduleProvider = moduleProvider;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AccountRepositoryImpl get() {
    // The providers are queried in argument order on every call, so each call yields a fresh
    // AccountRepositoryImpl.
    return newInstance(clientProvider.get(), moduleProvider.get(), sessionProvider.get(), repositoryProvider.get(), dispatcherProvider.get(), settingsProvider.get());
  }

  public static UserFactory create(javax.inject.Provider<UserAccountApi> clientProvider,
      javax.inject.Provider<UserModule.UserModuleConfiguration> moduleProvider,
      javax.inject.Provider<okhttp3.OkHttpClient> sessionProvider, javax.inject.Provider<AccountNavigator> repositoryProvider,
      javax.inject.Provider<AnalyticsLogger> dispatcherProvider, javax.inject.Provider<LoginStatePersister> settingsProvider) {
    // Only stores the providers; nothing is resolved until get() is called.
    return new UserFactory(clientProvider, moduleProvider, sessionProvider, repositoryProvider, dispatcherProvider, settingsProvider);
  }

  public static AccountRepositoryImpl newInstance(UserAccountApi client,
      UserModule.UserModuleConfiguration module, okhttp3.OkHttpClient session, AccountNavigator repository,
      AnalyticsLogger dispatcher, LoginStatePersister settings) {
    // The arguments pass straight through, in the order the AccountRepositoryImpl constructor
    // takes them.
    return new AccountRepositoryImpl(client, module, session, repository, dispatcher, settings);
  }
}
