/*
 * Builds CarViewModel instances for Dagger. The constructor only stores seven Providers, and each
 * get() creates a new view model with its no-arg constructor, then assigns prefs, user repository,
 * session manager, action service, wording, build utilities and error handler from those
 * providers. Whether two calls share a dependency depends on how each Provider is bound, not on
 * this class.
 */
package unnamed;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CarViewModelFactory implements Factory {
  
  private final Provider<Prefs> prefsProvider;
  
  private final Provider<UserRepository> userRepositoryProvider;
  
  private final Provider<SessionManager> sessionManagerProvider;
  
  private final Provider<VehicleActionService> vehicleActionServiceProvider;
  
  private final Provider<Map<String, String>> wordingProvider;
  
  private final Provider<BuildUtils> buildUtilsProvider;
  
  private final Provider<Kamereon2ErrorAdapter> errorHandlerProvider;
  
  public CarViewModelFactory(Provider<Prefs> prefsProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<VehicleActionService> vehicleActionServiceProvider,
      Provider<Map<String, String>> wordingProvider,
      Provider<BuildUtils> buildUtilsProvider,
      Provider<Kamereon2ErrorAdapter> errorHandlerProvider) {
    this.prefsProvider = prefsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.vehicleActionServiceProvider = vehicleActionServiceProvider;
    this.wordingProvider = wordingProvider;
    this.buildUtilsProvider = buildUtilsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public final Object get() {
    // Every field is set before the instance is returned; a view model built directly with this
    // constructor would lack all seven.
    CarViewModel instance = new CarViewModel();
    instance.prefs = prefsProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    instance.vehicleActionService = vehicleActionServiceProvider.get();
    instance.wording = wordingProvider.get();
    instance.buildUtils = buildUtilsProvider.get();
    instance.errorHandler = errorHandlerProvider.get();
    return instance;
  }
}
