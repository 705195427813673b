/*
 * Builds BatteryStatusViewModel instances for Dagger. The constructor only stores the four
 * Providers, so nothing is resolved until get(), which creates a new view model each time and
 * fills its wording, repository, error converter and error adapter fields from the providers.
 */
package unnamed;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BatteryStatusViewModelFactory implements Factory {
  
  private final Provider<Map<String, String>> wordingProvider;
  
  private final Provider<KamereonRepository> vehicleRepositoryProvider;
  
  private final Provider<KamereonErrorConverter<BatteryStatus>> batteryStatusProvider;
  
  private final Provider<Kamereon2ErrorAdapter> errorHandlerProvider;
  
  public BatteryStatusViewModelFactory(Provider<Map<String, String>> wordingProvider,
      Provider<KamereonRepository> vehicleRepositoryProvider,
      Provider<KamereonErrorConverter<BatteryStatus>> batteryStatusProvider,
      Provider<Kamereon2ErrorAdapter> errorHandlerProvider) {
    this.wordingProvider = wordingProvider;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.batteryStatusProvider = batteryStatusProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public final Object get() {
    // Field injection: the no-arg constructor leaves the fields unset, and the instance is
    // complete only after all four assignments below.
    BatteryStatusViewModel instance = new BatteryStatusViewModel();
    instance.wording = wordingProvider.get();
    instance.kamereonRepository = vehicleRepositoryProvider.get();
    instance.batteryStatusErrorConverter = batteryStatusProvider.get();
    instance.kamereon2ErrorAdapter = errorHandlerProvider.get();
    return instance;
  }
}
