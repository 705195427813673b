/*
 * Builds StaticMileageViewModel instances for Dagger; each get() passes the mileage repository to
 * the constructor and then sets the Car cache field from the second Provider.
 */
package unnamed;

import com.pelderio.carrepo.models.cars.Car;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class StaticMileageViewModelFactory implements Factory {
  
  private final Provider<MileageRepository> mileageRepositoryProvider;
  
  private final Provider<DataCache<Car>> carResourceProvider;
  
  public StaticMileageViewModelFactory(Provider<MileageRepository> mileageRepositoryProvider,
      Provider<DataCache<Car>> carResourceProvider) {
    this.mileageRepositoryProvider = mileageRepositoryProvider;
    this.carResourceProvider = carResourceProvider;
  }

  @Override
  public final Object get() {
    StaticMileageViewModel instance = new StaticMileageViewModel(
        mileageRepositoryProvider.get()
    );
    // Set after construction, so the constructor cannot read the cache.
    instance.carCache = carResourceProvider.get();
    return instance;
  }
}
