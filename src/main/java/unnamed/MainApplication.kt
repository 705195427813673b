/*
 * Builds the app's object graph by hand. Every shared object is a lazy property built once, on
 * first access, and the lazy blocks call each other, which fixes the order of construction:
 * kamereonRepository builds vehicleActionService, which reads konfig, which needs moshi. injector
 * maps each injectable type's name to a function that returns one of these objects and is handed
 * to the framework through androidInjector. viewModelFactory gives AppViewModelFactory one factory
 * per view model class. JSON from the assets and from the network goes through the same moshi
 * instance.
 */
package unnamed

import android.app.Application
import androidx.room.Room
import com.accenture.myrenault.features.accesspairing.ivi.IviCheckStep2Fragment
import com.accenture.myrenault.features.accesspairing.ivi.IviCheckStep3Fragment
import com.accenture.myrenault.features.accesspairing.ivi.IviCheckStep4Fragment
import com.accenture.myrenault.features.accesspairing.ivi.IviCheckStep5Fragment
import com.accenture.myrenault.features.accesspairing.ivi.IviContractCheckFragment
import com.accenture.myrenault.features.accesspairing.ivi.IviDataPrivacyFragment
import com.accenture.myrenault.features.accesspairing.ze.AddNumberFragment
import com.accenture.myrenault.features.accesspairing.ze.ZeCheckStep4Fragment
import com.accenture.myrenault.ui.refresh.RefreshManager
import com.bradeza.configurator.central.model.configuration.Konfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.HasAndroidInjector
import java.util.Date
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The app: holds the app-wide objects, each made on first use, and injects them into the screens
 * (see AppInjector). Konfig's server URLs are the setting that points the app at its backends.
 */
class MainApplication : Application(), HasAndroidInjector {

    val moshi: Moshi by lazy {
        // Rfc3339DateJsonAdapter reads and writes Date fields as RFC 3339 strings;
        // KotlinJsonAdapterFactory comes last so that it handles, by reflection, only types no
        // earlier adapter claims.
        Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter()).add(KotlinJsonAdapterFactory()).build()
    }
    val prefs by lazy { Prefs(this) }
    val remoteConfig by lazy { RemoteConfig(this) }
    val wording: Map<String, String> by lazy {
        // wording.json must hold one flat object of string keys to string values; a JSON null
        // makes !! throw, and a malformed file throws on the first access to wording, not at
        // startup.
        readAsset("wording.json") { moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)).fromJson(it)!! }
    }
    val konfig: Konfig by lazy { readAsset("konfig.json") { moshi.adapter(Konfig::class.java).fromJson(it)!! } }
    val database: AppDatabase by lazy { Room.databaseBuilder(this, AppDatabase::class.java, "app.db").build() }
    /**
     * A null target throws here on the first use of accountApi; the same holds for
     * vehicleActionService below.
     */
    val accountApi: AccountApi by lazy { retrofit(konfig.getWiredTarget()!!.url).create(AccountApi::class.java) }
    val vehicleActionService: VehicleActionService by lazy { retrofit(konfig.getGigyaTarget()!!.url).create(VehicleActionService::class.java) }
    val carListCache by lazy { CarListCache() }
    val appCleaner by lazy { AppCleaner(prefs, carListCache, database) }
    val renaultSecurity by lazy { RenaultSecurity() }
    val kamereonRepository by lazy { KamereonRepository(vehicleActionService, prefs) }
    val hvacTimerRepository by lazy { HvacTimerRepository() }
    private val mileageConverter by lazy { MileageConverter(carListCache) }
    private val errorHandler by lazy { Kamereon2ErrorAdapter() }
    private val sessionManager by lazy { SessionManager() }
    private val userRepository by lazy { UserRepository(accountApi) }
    private val buildUtils by lazy { BuildUtils() }
    private val dynamicMaintenanceRepository by lazy { DynamicMaintenanceRepository(accountApi, prefs) }
    private val mileageRepository by lazy { MileageRepository(accountApi, database) }
    /**
     * Each factory takes its dependencies as lambdas, so they are resolved only when a view model
     * is created. KamereonErrorConverter() and DataCache() inside a lambda give each created view
     * model a new instance, while the other lambdas return the shared lazies.
     */
    val viewModelFactory by lazy {
        AppViewModelFactory(injector, mapOf(
            LockUnlockViewModel::class.java to LockUnlockViewModelFactory({ kamereonRepository }, { KamereonErrorConverter() }),
            BatteryStatusViewModel::class.java to BatteryStatusViewModelFactory({ wording }, { kamereonRepository }, { KamereonErrorConverter() }, { errorHandler }),
            CarHvacViewModel::class.java to CarHvacViewModelFactory({ vehicleActionService }, { KamereonErrorConverter() }, { kamereonRepository }),
            CarInfoViewModel::class.java to CarInfoViewModelFactory({ kamereonRepository }, { userRepository }),
            CarViewModel::class.java to CarViewModelFactory({ prefs }, { userRepository }, { sessionManager }, { vehicleActionService }, { wording }, { buildUtils }, { errorHandler }),
            HvacViewModel::class.java to HvacViewModelFactory({ vehicleActionService }, { hvacTimerRepository }, { errorHandler }, { prefs }, { kamereonRepository }),
            ProfileViewModel::class.java to ProfileViewModelFactory({ sessionManager }, { DataCache() }),
            StaticMileageViewModel::class.java to StaticMileageViewModelFactory({ mileageRepository }, { carListCache }),
            VehicleStatusViewModel::class.java to VehicleStatusViewModelFactory({ kamereonRepository }, { errorHandler }, { prefs })
        ))
    }

    /**
     * Keys are type names as strings, with generic types written out with their arguments. Entries
     * that call a constructor (ChargeTransitionMapper, RefreshManager, UltimateHelper) give a new
     * object on each lookup, while the others give the shared one. The viewModelFactory entry must
     * stay a lambda: viewModelFactory itself takes injector, so evaluating it while injector is
     * being built would recurse into the lazy being initialized.
     */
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
            KamereonRepository::class.java.name to { kamereonRepository },
            VehicleActionService::class.java.name to { vehicleActionService },
            HvacTimerRepository::class.java.name to { hvacTimerRepository },
            MileageConverter::class.java.name to { mileageConverter },
            ChargeTransitionMapper::class.java.name to { ChargeTransitionMapper() },
            BuildUtils::class.java.name to { buildUtils },
            DynamicMaintenanceRepository::class.java.name to { dynamicMaintenanceRepository },
            RefreshManager::class.java.name to { RefreshManager() },
            UltimateHelper::class.java.name to { UltimateHelper() },
            "dagger.android.DispatchingAndroidInjector<androidx.fragment.app.Fragment>" to { pairingStepInjector },
            UserRepository::class.java.name to { userRepository },
            "androidx.lifecycle.ViewModelProvider\$Factory" to { viewModelFactory }
        ))
    }

    /**
     * PairCheckActivity's fragment injector: the steps of its flows get their fields from the app.
     */
    private val pairingStepInjector by lazy {
        // One provider serves every listed fragment class; its factory ignores the fragment and
        // returns the app's injector, so these fragments are filled from the same map as
        // everything else.
        val factory = Provider<AndroidInjector.Factory<*>> { AndroidInjector.Factory<Any> { injector } }
        // A fragment class missing from this list finds no factory in this injector; the second,
        // string-keyed map is left empty.
        DispatchingAndroidInjector_Factory.newInstance<Fragment>(listOf(IviContractCheckFragment::class.java, IviDataPrivacyFragment::class.java,
            IviCheckStep2Fragment::class.java, IviCheckStep3Fragment::class.java, IviCheckStep4Fragment::class.java,
            IviCheckStep5Fragment::class.java, AddNumberFragment::class.java, ZeCheckStep4Fragment::class.java).associateWith { factory },
            emptyMap())
    }

    override fun androidInjector(): AndroidInjector<Any> = injector

    /**
     * use closes the stream even when parse throws; the whole file is read as UTF-8 text, which is
     * the default of bufferedReader.
     */
    private fun <T> readAsset(name: String, parse: (String) -> T): T =
        assets.open(name).bufferedReader().use { parse(it.readText()) }

    /**
     * Each call builds a new Retrofit, and each service keeps its own by being stored in its lazy.
     * Retrofit rejects a base URL whose path doesn't end in "/". The RxJava 2 adapter lets service
     * methods return Single and Observable.
     */
    private fun retrofit(baseUrl: String) = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
}
