/*
 * Raw AndroidInjector extension whose Builder extends AndroidInjector.Factory.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface CarStatusComponentF extends AndroidInjector {
    interface Builder extends AndroidInjector.Factory {
    }
}
