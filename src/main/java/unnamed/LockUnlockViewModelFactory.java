package unnamed;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LockUnlockViewModelFactory implements Factory {
  
  private final Provider<VehicleRepository> vehicleRepositoryProvider;
  
  private final Provider<StatePublisher<LockStatus>> lockStatusProvider;
  
  public LockUnlockViewModelFactory(Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<StatePublisher<LockStatus>> lockStatusProvider) {
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.lockStatusProvider = lockStatusProvider;
  }

  @Override
  public final Object get() {
    // The constructor takes no arguments. The repository and lock-status publisher are set
    // afterwards and are null until get() returns.
    LockUnlockViewModel instance = new LockUnlockViewModel();
    instance.vehicleRepository = vehicleRepositoryProvider.get();
    instance.lockStatus = lockStatusProvider.get();
    return instance;
  }
}
