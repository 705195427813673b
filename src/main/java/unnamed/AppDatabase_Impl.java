/*
 * Supplies Room with the version 1 schema, the open callbacks, the table invalidation tracker and
 * the two DAOs. When Room opens the file, RoomOpenHelper creates both tables on a fresh database
 * and records IDENTITY_HASH in Room's master table. onOpen then hands the database to the tracker,
 * so observers of either table hear of writes. Each DAO is made lazily, once per database
 * instance.
 */
package unnamed;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * AppDatabase as Room's annotation processor would generate it (no processor runs in this build).
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Set on the first carDao() call; volatile so the unlocked read there sees a fully built DAO.
   */
  private volatile CarDao _carDao;

  private volatile CommunicationPreferenceDao _communicationPreferenceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; the same hash is given as both identity and legacy hash for RoomOpenHelper
    // to compare with the stored one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // vin is the primary key and the only NOT NULL column, so a vin appears at most once;
        // every other column may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cars` (`vin` TEXT NOT NULL, `brand` TEXT, `garageBrand` TEXT, `linkType` TEXT, `country` TEXT, `annualMileage` TEXT, `mileage` TEXT, `mileageDate` TEXT, `startDate` TEXT, `ownershipSartDate` TEXT, `ownershipEndDate` TEXT, `updateDate` TEXT, `connected` INTEGER, `serviceStatus` TEXT, `serviceEndDate` TEXT, `privacyModeStatus` TEXT, `vehicleDetails` TEXT, `carGateway` TEXT, `pairingMethod` TEXT, `role` TEXT, `dealerName` TEXT, `createdDate` TEXT, `lastModifiedDate` TEXT, `dealerId` TEXT, `code` TEXT, `label` TEXT, `group` TEXT, PRIMARY KEY(`vin`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `communication_preferences` (`id` TEXT NOT NULL, `personId` TEXT NOT NULL, `channel` TEXT, `optIn` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        _db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `cars`");
        _db.execSQL("DROP TABLE IF EXISTS `communication_preferences`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (Callback _callback : mCallbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database and starts the tracker before any added callback's onOpen runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (Callback _callback : mCallbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // A null configuration.name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  private static final String IDENTITY_HASH = "cars-1-communication_preferences-1";

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The tracker watches exactly these two tables; the empty maps declare no shadow tables and no
    // views.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "cars", "communication_preferences");
  }

  @Override
  public void clearAllTables() {
    // Both deletes share one transaction, so either table is emptied only if both are.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `cars`");
      _db.execSQL("DELETE FROM `communication_preferences`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction, a full WAL checkpoint and, when no outer transaction is open, a
      // VACUUM shrink the file, since VACUUM cannot run inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CarDao carDao() {
    // The lock is taken only while the DAO is still null, and the second null check keeps two
    // threads from each creating one.
    if (_carDao != null) {
      return _carDao;
    } else {
      synchronized(this) {
        if(_carDao == null) {
          _carDao = new CarDaoImpl(this);
        }
        return _carDao;
      }
    }
  }

  @Override
  public CommunicationPreferenceDao communicationPreferenceDao() {
    if (_communicationPreferenceDao != null) {
      return _communicationPreferenceDao;
    } else {
      synchronized(this) {
        if(_communicationPreferenceDao == null) {
          _communicationPreferenceDao = new CommunicationPreferenceDaoImpl(this);
        }
        return _communicationPreferenceDao;
      }
    }
  }
}
