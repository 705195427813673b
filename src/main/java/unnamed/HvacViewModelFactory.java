/*
 * Builds HvacViewModel instances for Dagger using both injection styles: each get() passes the
 * action service, HVAC timer repository and error handler to the constructor, then sets the prefs
 * and vehicle repository fields. All five Providers are stored and queried only inside get().
 */
package unnamed;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HvacViewModelFactory implements Factory {
  
  private final Provider<VehicleActionService> vehicleActionServiceProvider;
  
  private final Provider<HvacTimerRepository> hvacRepositoryProvider;
  
  private final Provider<Kamereon2ErrorAdapter> errorHandlerProvider;
  
  private final Provider<Prefs> prefsProvider;
  
  private final Provider<KamereonRepository> vehicleRepositoryProvider;
  
  public HvacViewModelFactory(Provider<VehicleActionService> vehicleActionServiceProvider,
      Provider<HvacTimerRepository> hvacRepositoryProvider,
      Provider<Kamereon2ErrorAdapter> errorHandlerProvider,
      Provider<Prefs> prefsProvider,
      Provider<KamereonRepository> vehicleRepositoryProvider) {
    this.vehicleActionServiceProvider = vehicleActionServiceProvider;
    this.hvacRepositoryProvider = hvacRepositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.prefsProvider = prefsProvider;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Argument order follows HvacViewModel's constructor: action service, timer repository, error
    // handler.
    HvacViewModel instance = new HvacViewModel(
        vehicleActionServiceProvider.get(),
        hvacRepositoryProvider.get(),
        errorHandlerProvider.get()
    );
    // These two fields are set after construction, so the constructor cannot use them.
    instance.prefs = prefsProvider.get();
    instance.vehicleRepository = vehicleRepositoryProvider.get();
    return instance;
  }
}
