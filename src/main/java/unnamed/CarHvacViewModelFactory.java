/*
 * Builds CarHvacViewModel instances for Dagger. The three stored Providers are queried only inside
 * get(), and each get() call creates a new view model and sets its action service, HVAC status
 * converter and repository fields.
 */
package unnamed;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CarHvacViewModelFactory implements Factory {
  
  private final Provider<VehicleActionService> vehicleActionServiceProvider;
  
  private final Provider<KamereonErrorConverter<HvacCurrentStatus>> hvacStatusProvider;
  
  private final Provider<KamereonRepository> vehicleRepositoryProvider;
  
  public CarHvacViewModelFactory(Provider<VehicleActionService> vehicleActionServiceProvider,
      Provider<KamereonErrorConverter<HvacCurrentStatus>> hvacStatusProvider,
      Provider<KamereonRepository> vehicleRepositoryProvider) {
    this.vehicleActionServiceProvider = vehicleActionServiceProvider;
    this.hvacStatusProvider = hvacStatusProvider;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Built with the no-arg constructor; the three fields below must all be assigned before the
    // instance is returned.
    CarHvacViewModel instance = new CarHvacViewModel();
    instance.vehicleActionService = vehicleActionServiceProvider.get();
    instance.hvacStatus = hvacStatusProvider.get();
    instance.vehicleRepository = vehicleRepositoryProvider.get();
    return instance;
  }
}
