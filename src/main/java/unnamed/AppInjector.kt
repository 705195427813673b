/*
 * inject() reflects over the instance's class chain and fills each @Inject field from the provider
 * keyed by the field's type name; a missing provider throws.
 */
package unnamed

import dagger.android.AndroidInjector
import javax.inject.Inject

/**
 * The app's member injection, written by hand as no annotation processor runs: fills every @Inject
 * field of the instance and its superclasses with the app's object of the field's declared type.
 */
class AppInjector(private val providers: Map<String, () -> Any>) : AndroidInjector<Any> {

    override fun inject(instance: Any) {
        var type: Class<*>? = instance.javaClass
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                if (!field.isAnnotationPresent(Inject::class.java)) continue
                // The key keeps type arguments, so a parameterised field needs its full
                // parameterised name, while a Prefs field looks up "unnamed.Prefs".
                val key = field.genericType.typeName
                val provider = providers[key] ?: throw IllegalStateException("Nothing provides $key for ${type.name}.${field.name}")
                field.isAccessible = true
                field.set(instance, provider())
            }
            type = type.superclass
        }
    }
}
