/*
 * Builds ProfileViewModel instances for Dagger; each get() creates a new view model with its
 * no-arg constructor and sets its session manager and GPerson cache from the two stored Providers,
 * which are queried only at that point.
 */
package unnamed;

import com.pelderio.personrepo.models.GPerson;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProfileViewModelFactory implements Factory {
  
  private final Provider<SessionManager> sessionManagerProvider;
  
  private final Provider<DataCache<GPerson>> profileCacheProvider;
  
  public ProfileViewModelFactory(Provider<SessionManager> sessionManagerProvider,
      Provider<DataCache<GPerson>> profileCacheProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.profileCacheProvider = profileCacheProvider;
  }

  @Override
  public final Object get() {
    ProfileViewModel instance = new ProfileViewModel();
    instance.sessionManager = sessionManagerProvider.get();
    instance.profileCache = profileCacheProvider.get();
    return instance;
  }
}
