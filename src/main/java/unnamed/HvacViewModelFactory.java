package unnamed;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HvacViewModelFactory implements Factory {
  
  private final Provider<VehicleActionService> vehicleActionServiceProvider;
  
  private final Provider<HvacRepository> hvacRepositoryProvider;
  
  private final Provider<ErrorHandler> errorHandlerProvider;
  
  private final Provider<Prefs> prefsProvider;
  
  private final Provider<VehicleRepository> vehicleRepositoryProvider;
  
  public HvacViewModelFactory(Provider<VehicleActionService> vehicleActionServiceProvider,
      Provider<HvacRepository> hvacRepositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Prefs> prefsProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider) {
    this.vehicleActionServiceProvider = vehicleActionServiceProvider;
    this.hvacRepositoryProvider = hvacRepositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.prefsProvider = prefsProvider;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Three dependencies go through the constructor in this order. Prefs and the vehicle
    // repository are set afterwards, so the constructor must not use them. A new instance is built
    // on every call.
    HvacViewModel instance = new HvacViewModel(
        vehicleActionServiceProvider.get(),
        hvacRepositoryProvider.get(),
        errorHandlerProvider.get()
    );
    instance.prefs = prefsProvider.get();
    instance.vehicleRepository = vehicleRepositoryProvider.get();
    return instance;
  }
}
