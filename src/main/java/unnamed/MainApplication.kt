package unnamed

import android.app.Application
import androidx.room.Room
import com.bradeza.configurator.central.model.configuration.Konfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import java.util.Date
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The app: holds the app-wide objects, each made on first use, and injects them into the screens
 * (see AppInjector). Konfig's server URLs are the setting that points the app at its backends.
 */
class MainApplication : Application(), HasAndroidInjector {

    val moshi: Moshi by lazy {
        Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter()).add(KotlinJsonAdapterFactory()).build()
    }
    val prefs by lazy { Prefs(this) }
    val remoteConfig by lazy { RemoteConfig(this) }
    val wording: Map<String, String> by lazy {
        readAsset("wording.json") { moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)).fromJson(it)!! }
    }
    val konfig: Konfig by lazy { readAsset("konfig.json") { moshi.adapter(Konfig::class.java).fromJson(it)!! } }
    val database: AppDatabase by lazy { Room.databaseBuilder(this, AppDatabase::class.java, "app.db").build() }
    val accountApi: AccountApi by lazy { retrofit(konfig.getWiredTarget()!!.url).create(AccountApi::class.java) }
    val carListCache by lazy { CarListCache() }
    val appCleaner by lazy { AppCleaner(prefs, carListCache, database) }
    val renaultSecurity by lazy { RenaultSecurity() }
    val viewModelFactory by lazy { AppViewModelFactory(injector) }

    private val injector: AndroidInjector<Any> by lazy {
        AppInjector(mapOf(
            Prefs::class.java.name to { prefs },
            RemoteConfig::class.java.name to { remoteConfig },
            "java.util.Map<java.lang.String, java.lang.String>" to { wording },
            Konfig::class.java.name to { konfig },
            AppDatabase::class.java.name to { database },
            AccountApi::class.java.name to { accountApi },
            CarListCache::class.java.name to { carListCache },
            AppCleaner::class.java.name to { appCleaner },
            RenaultSecurity::class.java.name to { renaultSecurity },
            "androidx.lifecycle.ViewModelProvider\$Factory" to { viewModelFactory }
        ))
    }

    override fun androidInjector(): AndroidInjector<Any> = injector

    private fun <T> readAsset(name: String, parse: (String) -> T): T =
        assets.open(name).bufferedReader().use { parse(it.readText()) }

    private fun retrofit(baseUrl: String) = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
}
