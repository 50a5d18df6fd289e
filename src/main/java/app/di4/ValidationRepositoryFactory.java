/*
 * Adapts a TicketValidationRepository into a ValidationRepository through
 * InteractorFactory.toInteractor, resolving the source repository from its provider on each get()
 * with no caching.
 */
package app.di4;

import validation.TicketValidationRepository;
import validation.ValidationRepository;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ValidationRepositoryFactory implements Provider<ValidationRepository> {
  private final Provider<TicketValidationRepository> repositoryProvider;

  public ValidationRepositoryFactory(Provider<TicketValidationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static ValidationRepositoryFactory create(
      Provider<TicketValidationRepository> repositoryProvider) {
    return new ValidationRepositoryFactory(repositoryProvider);
  }

  /**
   * Throws NullPointerException if toInteractor returns null, so callers never receive a null
   * ValidationRepository.
   */
  public static ValidationRepository provideResult(TicketValidationRepository repository) {
    return Preconditions.checkNotNullFromProvides(InteractorFactory.toInteractor(repository));
  }

  @Override
  public ValidationRepository get() {
    return provideResult(repositoryProvider.get());
  }
}
