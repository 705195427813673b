/*
 * Raw AndroidInjector extension with a nested AndroidInjector.Factory builder.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface AdviceComponentA extends AndroidInjector {
    interface Builder extends AndroidInjector.Factory {
    }
}
