/*
 * Builds CarInfoViewModel instances for Dagger by passing the current values of two stored
 * Providers, the vehicle repository first and the user repository second, to its constructor on
 * each get() call.
 */
package unnamed;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CarInfoViewModelFactory implements Factory {
  
  private final Provider<KamereonRepository> vehicleRepositoryProvider;
  
  private final Provider<UserRepository> userRepositoryProvider;
  
  public CarInfoViewModelFactory(Provider<KamereonRepository> vehicleRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public final Object get() {
    return new CarInfoViewModel(
        vehicleRepositoryProvider.get(),
        userRepositoryProvider.get()
    );
  }
}
