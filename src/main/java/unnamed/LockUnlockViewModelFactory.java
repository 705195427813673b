/*
 * Builds LockUnlockViewModel instances for Dagger; each get() creates a new view model and sets
 * its repository and lock-status error converter from the two stored Providers.
 */
package unnamed;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LockUnlockViewModelFactory implements Factory {
  
  private final Provider<KamereonRepository> vehicleRepositoryProvider;
  
  private final Provider<KamereonErrorConverter<LockUnlockStatus>> lockStatusProvider;
  
  public LockUnlockViewModelFactory(Provider<KamereonRepository> vehicleRepositoryProvider,
      Provider<KamereonErrorConverter<LockUnlockStatus>> lockStatusProvider) {
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.lockStatusProvider = lockStatusProvider;
  }

  @Override
  public final Object get() {
    // No-arg constructor; both fields below must be set before the instance is used.
    LockUnlockViewModel instance = new LockUnlockViewModel();
    instance.kamereonRepository = vehicleRepositoryProvider.get();
    instance.kamereonErrorConverter = lockStatusProvider.get();
    return instance;
  }
}
