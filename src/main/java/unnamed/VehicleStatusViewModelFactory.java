package unnamed;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class VehicleStatusViewModelFactory implements Factory {
  
  private final Provider<VehicleStatusRepository> vehicleStatusRepositoryProvider;
  
  private final Provider<ErrorHandler> errorHandlerProvider;
  
  private final Provider<Prefs> prefsProvider;
  
  public VehicleStatusViewModelFactory(Provider<VehicleStatusRepository> vehicleStatusRepositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<Prefs> prefsProvider) {
    this.vehicleStatusRepositoryProvider = vehicleStatusRepositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public final Object get() {
    // The repository and error handler are constructor arguments. Prefs is assigned only after
    // construction, so the constructor cannot rely on prefs being set.
    VehicleStatusViewModel instance = new VehicleStatusViewModel(
        vehicleStatusRepositoryProvider.get(),
        errorHandlerProvider.get()
    );
    instance.prefs = prefsProvider.get();
    return instance;
  }
}
