/*
 * Builds VehicleStatusViewModel instances for Dagger; each get() passes the repository and error
 * adapter to the constructor, then sets prefs from the third stored Provider.
 */
package unnamed;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class VehicleStatusViewModelFactory implements Factory {
  
  private final Provider<KamereonRepository> vehicleStatusRepositoryProvider;
  
  private final Provider<Kamereon2ErrorAdapter> errorHandlerProvider;
  
  private final Provider<Prefs> prefsProvider;
  
  public VehicleStatusViewModelFactory(Provider<KamereonRepository> vehicleStatusRepositoryProvider,
      Provider<Kamereon2ErrorAdapter> errorHandlerProvider,
      Provider<Prefs> prefsProvider) {
    this.vehicleStatusRepositoryProvider = vehicleStatusRepositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public final Object get() {
    VehicleStatusViewModel instance = new VehicleStatusViewModel(
        vehicleStatusRepositoryProvider.get(),
        errorHandlerProvider.get()
    );
    // Assigned after the constructor returns, so the constructor cannot read prefs.
    instance.prefs = prefsProvider.get();
    return instance;
  }
}
