package unnamed;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CarHvacViewModelFactory implements Factory {
  
  private final Provider<VehicleActionService> vehicleActionServiceProvider;
  
  private final Provider<StatePublisher<HvacStatus>> hvacStatusProvider;
  
  private final Provider<VehicleRepository> vehicleRepositoryProvider;
  
  public CarHvacViewModelFactory(Provider<VehicleActionService> vehicleActionServiceProvider,
      Provider<StatePublisher<HvacStatus>> hvacStatusProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider) {
    this.vehicleActionServiceProvider = vehicleActionServiceProvider;
    this.hvacStatusProvider = hvacStatusProvider;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The constructor takes no arguments. The action service, HVAC status publisher and vehicle
    // repository are assigned afterwards, so they are null while the constructor runs.
    CarHvacViewModel instance = new CarHvacViewModel();
    instance.vehicleActionService = vehicleActionServiceProvider.get();
    instance.hvacStatus = hvacStatusProvider.get();
    instance.vehicleRepository = vehicleRepositoryProvider.get();
    return instance;
  }
}
