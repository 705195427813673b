/*
 * Stores Car objects in the SQLite cars table through Room's low-level API and reads them back as
 * plain lists or RxJava streams. Two statement adapters share one layout of 27 columns. They
 * flatten a Car, including four nested objects, into bound parameters. Every reader rebuilds a Car
 * from a cursor in the same column order, using the same converters for dates, service status and
 * vehicle details. Writes and most reads run inside a database transaction that is marked
 * successful only after the last step succeeds, so a failure rolls the work back. Each reactive
 * read keeps its prepared query alive until the callable that owns it is finalized.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelderio.carrepo.models.cars.Car;
import com.pelderio.carrepo.models.cars.CarSegment;
import com.pelderio.carrepo.models.cars.ConnectedDriver;
import com.pelderio.carrepo.models.cars.PreferredDealer;
import com.pelderio.carrepo.models.cars.VehicleDetails;
import com.pelderio.carrepo.models.connectivity.Connectivity;
import com.pelderio.carrepo.models.connectivity.ServiceStatusEnum;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements CarDao by mapping each Car field to a column by hand. Any change to the Car
 * constructor, the column list or the insert and update SQL must be repeated in both bind methods
 * and in all five cursor readers.
 */
public final class CarDaoImpl implements CarDao {
  /**
   * Every statement, transaction and query goes through this handle. It is package-visible and is
   * read by the anonymous callables below when they run later.
   */
  final RoomDatabase database;

  /**
   * One converter instance is shared by both bind methods and every reader. A car's service status
   * therefore passes through the same mapping when it is written and when it is read.
   */
  final ServiceStatusConverter serviceStatusConverter = new ServiceStatusConverter();

  /**
   * Follows the same pattern for VehicleDetails. vehicleDetailsToString runs on write and
   * fromVehicleDetails on read, and the value is stored in the single vehicleDetails text column.
   */
  final VehicleDetailsConverter vehicleDetailsConverter = new VehicleDetailsConverter();

  /**
   * Inserts full Car rows. Its bind and createQuery overrides in the constructor fix the parameter
   * order from 1 to 27.
   */
  private final CarInsertionAdapter insertionAdapter;

  /**
   * Updates full Car rows. Its bind fills 28 parameters, and the last one selects the row.
   */
  private final CarUpdateAdapter updateAdapter;

  /**
   * Holds the parameterless statement that empties the table. Like the two holders below, it is
   * acquired before use and released in a finally block.
   */
  private final CarSharedStatement deleteAllCarsStatement;

  /**
   * Holds the statement for deleting one car, which has a single placeholder for the vin.
   */
  private final CarSharedStatement deleteCarByVinStatement;

  /**
   * Holds the statement with four placeholders used by updateCarMileage.
   */
  private final CarSharedStatement updateCarMileageStatement;

  /**
   * Each anonymous subclass supplies its SQL through createQuery. The two adapters also supply a
   * bind method that maps one Car onto that SQL's placeholders.
   */
  public CarDaoImpl(final RoomDatabase database) {
    this.database = database;
    // Column positions in bind must match the order of the column names in createQuery. For
    // example, position 1 is vin, 12 is updateDate, 13 is connected and 27 is group.
    this.insertionAdapter = new CarInsertionAdapter(database) {
      @Override
      public final void bind(final SupportSQLiteStatement statement, final Object object) {
        // The entity arrives as Object and is cast here. Passing anything other than a Car throws
        // ClassCastException before any parameter is bound.
        final Car entity = (Car) object;
        // Each nullable String is bound either as text or as SQL NULL. As a result, every one of
        // the 27 placeholders receives a value for every car.
        if (entity.getVin() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getVin());
        }
        if (entity.getBrand() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBrand());
        }
        if (entity.getGarageBrand() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getGarageBrand());
        }
        if (entity.getLinkType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLinkType());
        }
        if (entity.getCountry() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCountry());
        }
        if (entity.getAnnualMileage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAnnualMileage());
        }
        if (entity.getMileage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getMileage());
        }
        if (entity.getMileageDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMileageDate());
        }
        if (entity.getStartDate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getStartDate());
        }
        if (entity.getOwnershipSartDate() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getOwnershipSartDate());
        }
        if (entity.getOwnershipEndDate() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getOwnershipEndDate());
        }
        // Dates are stored as the String that DateConverter.fromDateTime returns, and a null
        // result becomes NULL in updateDate. The same pair of calls handles serviceEndDate at
        // parameter 15.
        final String _tmp = DateConverter.fromDateTime(entity.getUpdateDate());
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp);
        }
        // connected is a nullable Boolean stored as an integer. true binds 1, false binds 0 and
        // null binds NULL, so the column keeps three distinct states.
        final Integer _tmp_1;
        if (entity.getConnected() == null) {
          _tmp_1 = null;
        } else {
          // This line is reached only after the null check above, so getConnected() is unboxed
          // here. For example, Boolean.FALSE becomes 0.
          _tmp_1 = entity.getConnected() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_1);
        }
        // The shared converter turns the service status enum into text. If the converter returns
        // null, NULL is stored.
        final String _tmp_2 = serviceStatusConverter.serviceStatusEnumToString(entity.getServiceStatus());
        if (_tmp_2 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_2);
        }
        final String _tmp_3 = DateConverter.fromDateTime(entity.getServiceEndDate());
        if (_tmp_3 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_3);
        }
        if (entity.getPrivacyModeStatus() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getPrivacyModeStatus());
        }
        // VehicleDetails is serialised into a single string in column 17, rather than spread
        // across several columns like the nested objects below.
        final String _tmp_4 = vehicleDetailsConverter.vehicleDetailsToString(entity.getVehicleDetails());
        if (_tmp_4 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_4);
        }
        // Nested objects are flattened into their own columns. A null Connectivity binds NULL to
        // both carGateway and pairingMethod, exactly as a Connectivity whose two fields are null
        // does. Readers treat the two cases alike and return null.
        final Connectivity _tmp_5 = entity.getConnectivity();
        if (_tmp_5 != null) {
          if (_tmp_5.getCarGateway() == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmp_5.getCarGateway());
          }
          if (_tmp_5.getPairingMethod() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmp_5.getPairingMethod());
          }
        } else {
          // Both NULLs are bound explicitly here, so positions 18 and 19 still get a value when
          // there is no Connectivity.
          statement.bindNull(18);
          statement.bindNull(19);
        }
        // ConnectedDriver has only role, at position 20. A null driver and a driver with a null
        // role both end up as NULL.
        final ConnectedDriver _tmp_6 = entity.getConnectedDriver();
        if (_tmp_6 != null) {
          if (_tmp_6.getRole() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmp_6.getRole());
          }
        } else {
          statement.bindNull(20);
        }
        // PreferredDealer spans parameters 21 to 24. For example, a dealer with only dealerId set
        // binds NULL, NULL, NULL and the id. It reads back as a PreferredDealer whose other three
        // fields are null.
        final PreferredDealer _tmp_7 = entity.getPreferredDealer();
        if (_tmp_7 != null) {
          if (_tmp_7.getDealerName() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmp_7.getDealerName());
          }
          if (_tmp_7.getCreatedDate() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmp_7.getCreatedDate());
          }
          if (_tmp_7.getLastModifiedDate() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmp_7.getLastModifiedDate());
          }
          if (_tmp_7.getDealerId() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmp_7.getDealerId());
          }
        } else {
          // Binds all four dealer columns to NULL when the car has no preferred dealer.
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
        }
        // The cancellation reason, a CarSegment, fills code, label and group at positions 25 to
        // 27. The backticks around group in the SQL are needed because GROUP is an SQL keyword.
        final CarSegment _tmp_8 = entity.getCancellationReason();
        if (_tmp_8 != null) {
          if (_tmp_8.getCode() == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmp_8.getCode());
          }
          if (_tmp_8.getLabel() == null) {
            statement.bindNull(26);
          } else {
            statement.bindString(26, _tmp_8.getLabel());
          }
          if (_tmp_8.getGroup() == null) {
            statement.bindNull(27);
          } else {
            statement.bindString(27, _tmp_8.getGroup());
          }
        } else {
          // Binds all three reason columns to NULL when there is no cancellation reason.
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
        }
      }

      @Override
      public final String createQuery() {
        // INSERT OR REPLACE means that when a new row breaks a unique or primary key constraint,
        // SQLite deletes the conflicting row and inserts this one. Inserting an existing car again
        // therefore overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `cars`(`vin`,`brand`,`garageBrand`,`linkType`,`country`,`annualMileage`,`mileage`,`mileageDate`,`startDate`,`ownershipSartDate`,`ownershipEndDate`,`updateDate`,`connected`,`serviceStatus`,`serviceEndDate`,`privacyModeStatus`,`vehicleDetails`,`carGateway`,`pairingMethod`,`role`,`dealerName`,`createdDate`,`lastModifiedDate`,`dealerId`,`code`,`label`,`group`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // The update binding repeats the insert layout exactly for parameters 1 to 27, then adds the
    // WHERE value. Keep both bind methods in step whenever a column changes.
    this.updateAdapter = new CarUpdateAdapter(database) {
      @Override
      public final void bind(final SupportSQLiteStatement statement, final Object object) {
        // This is the same cast as in the insert adapter, so a non-Car object fails here too.
        final Car entity = (Car) object;
        if (entity.getVin() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getVin());
        }
        if (entity.getBrand() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBrand());
        }
        if (entity.getGarageBrand() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getGarageBrand());
        }
        if (entity.getLinkType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLinkType());
        }
        if (entity.getCountry() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCountry());
        }
        if (entity.getAnnualMileage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAnnualMileage());
        }
        if (entity.getMileage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getMileage());
        }
        if (entity.getMileageDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMileageDate());
        }
        if (entity.getStartDate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getStartDate());
        }
        if (entity.getOwnershipSartDate() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getOwnershipSartDate());
        }
        if (entity.getOwnershipEndDate() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getOwnershipEndDate());
        }
        // Uses the same date conversion as the insert adapter. A null updateDate therefore writes
        // NULL over any stored value.
        final String _tmp = DateConverter.fromDateTime(entity.getUpdateDate());
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp);
        }
        final Integer _tmp_1;
        if (entity.getConnected() == null) {
          _tmp_1 = null;
        } else {
          // As in the insert adapter, this runs only when getConnected() is non-null, so true
          // binds 1 and false binds 0.
          _tmp_1 = entity.getConnected() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_1);
        }
        final String _tmp_2 = serviceStatusConverter.serviceStatusEnumToString(entity.getServiceStatus());
        if (_tmp_2 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_2);
        }
        final String _tmp_3 = DateConverter.fromDateTime(entity.getServiceEndDate());
        if (_tmp_3 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_3);
        }
        if (entity.getPrivacyModeStatus() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getPrivacyModeStatus());
        }
        final String _tmp_4 = vehicleDetailsConverter.vehicleDetailsToString(entity.getVehicleDetails());
        if (_tmp_4 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_4);
        }
        // As in the insert adapter, a null Connectivity and a Connectivity with two null fields
        // write the same pair of NULLs.
        final Connectivity _tmp_5 = entity.getConnectivity();
        if (_tmp_5 != null) {
          if (_tmp_5.getCarGateway() == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmp_5.getCarGateway());
          }
          if (_tmp_5.getPairingMethod() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmp_5.getPairingMethod());
          }
        } else {
          statement.bindNull(18);
          statement.bindNull(19);
        }
        final ConnectedDriver _tmp_6 = entity.getConnectedDriver();
        if (_tmp_6 != null) {
          if (_tmp_6.getRole() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmp_6.getRole());
          }
        } else {
          statement.bindNull(20);
        }
        // PreferredDealer again spans positions 21 to 24. A null dealer sets all four columns of
        // the matched row to NULL.
        final PreferredDealer _tmp_7 = entity.getPreferredDealer();
        if (_tmp_7 != null) {
          if (_tmp_7.getDealerName() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmp_7.getDealerName());
          }
          if (_tmp_7.getCreatedDate() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmp_7.getCreatedDate());
          }
          if (_tmp_7.getLastModifiedDate() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmp_7.getLastModifiedDate());
          }
          if (_tmp_7.getDealerId() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmp_7.getDealerId());
          }
        } else {
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
        }
        // A null cancellation reason sets code, label and group to NULL in the row being updated,
        // which removes any earlier reason.
        final CarSegment _tmp_8 = entity.getCancellationReason();
        if (_tmp_8 != null) {
          if (_tmp_8.getCode() == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmp_8.getCode());
          }
          if (_tmp_8.getLabel() == null) {
            statement.bindNull(26);
          } else {
            statement.bindString(26, _tmp_8.getLabel());
          }
          if (_tmp_8.getGroup() == null) {
            statement.bindNull(27);
          } else {
            statement.bindString(27, _tmp_8.getGroup());
          }
        } else {
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
        }
        // Parameter 28 is the WHERE value and reuses the car's own vin. The updated row is the one
        // whose vin equals this car's, and setting vin to that same value leaves it unchanged. A
        // null vin compares with NULL and matches no row.
        if (entity.getVin() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getVin());
        }
      }

      @Override
      public final String createQuery() {
        // With UPDATE OR ABORT, a constraint violation aborts this statement and undoes its
        // changes. If the violation surfaces as an exception, updateCar never marks its
        // transaction successful.
        return "UPDATE OR ABORT `cars` SET `vin` = ?,`brand` = ?,`garageBrand` = ?,`linkType` = ?,`country` = ?,`annualMileage` = ?,`mileage` = ?,`mileageDate` = ?,`startDate` = ?,`ownershipSartDate` = ?,`ownershipEndDate` = ?,`updateDate` = ?,`connected` = ?,`serviceStatus` = ?,`serviceEndDate` = ?,`privacyModeStatus` = ?,`vehicleDetails` = ?,`carGateway` = ?,`pairingMethod` = ?,`role` = ?,`dealerName` = ?,`createdDate` = ?,`lastModifiedDate` = ?,`dealerId` = ?,`code` = ?,`label` = ?,`group` = ? WHERE `vin` = ?";
      }
    };
    // Creates the parameterless statement behind deleteAllCars.
    this.deleteAllCarsStatement = new CarSharedStatement(database) {
      @Override
      public final String createQuery() {
        // There is no WHERE clause, so every row is removed. deleteAllCars returns the number of
        // rows removed.
        return "DELETE FROM Cars";
      }
    };
    // Creates the statement behind deleteCarByVIN; its single placeholder is bound there.
    this.deleteCarByVinStatement = new CarSharedStatement(database) {
      @Override
      public final String createQuery() {
        // Cars and cars name the same table because SQLite table names are case-insensitive.
        return "DELETE FROM Cars WHERE vin = ?";
      }
    };
    // Creates the statement behind updateCarMileage.
    this.updateCarMileageStatement = new CarSharedStatement(database) {
      @Override
      public final String createQuery() {
        // Changes only the three mileage columns and leaves the other 24 columns of the row
        // untouched. The placeholder order is mileage, annualMileage, mileageDate, vin, which
        // differs from the parameter order of updateCarMileage.
        return "UPDATE cars SET mileage = ?, annualMileage = ?, mileageDate = ? WHERE vin = ?";
      }
    };
  }

  /**
   * Inserts the whole list in one transaction. Either every car is stored or, if an insert throws,
   * none are. The returned list of Longs comes straight from the adapter's insert.
   */
  @Override
  public final List<Long> insertAll(final List<Car> cars) {
    // The transaction is opened before the adapter runs, so all rows are committed together.
    database.beginTransaction();
    try {
      final List<Long> _result = insertionAdapter.insert(cars);
      // The transaction is marked successful only after insert returns. If insert throws, this
      // line is skipped and endTransaction below rolls everything back.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // This runs in a finally block, so the transaction is always closed, whether committed or
      // rolled back, even when the adapter throws.
      database.endTransaction();
    }
  }

  /**
   * Updates the given cars in one transaction and returns the total that the adapter reports. A
   * car whose vin matches no row changes nothing in the table, because this is an UPDATE, not an
   * upsert.
   */
  @Override
  public final int updateCar(final Car... cars) {
    database.beginTransaction();
    try {
      // Each car is matched by its own vin through parameter 28 of the update binding.
      final int _total = updateAdapter.update(cars);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      // If any car's update failed, every update is rolled back, because setTransactionSuccessful
      // above was never reached.
      database.endTransaction();
    }
  }

  /**
   * Removes every car and returns the number of deleted rows as reported by executeUpdateDelete.
   */
  @Override
  public final int deleteAllCars() {
    // The statement is taken before the transaction opens. It is handed back in the finally block
    // after the transaction ends, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllCarsStatement.acquire();
    database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the DELETE affected; on an empty table that
      // is 0.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      // The release follows endTransaction so that the statement is no longer in use when it is
      // given back.
      deleteAllCarsStatement.release(_stmt);
    }
  }

  /**
   * Deletes the car with the given vin and returns how many rows were deleted, where 0 means no
   * match. A null vin binds NULL, and since vin = NULL is never true in SQL, nothing is deleted
   * and 0 is returned.
   */
  @Override
  public final int deleteCarByVIN(final String vin) {
    final SupportSQLiteStatement _stmt = deleteCarByVinStatement.acquire();
    database.beginTransaction();
    try {
      int _argIndex = 1;
      // Index 1 is the only placeholder in this DELETE statement.
      if (vin == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, vin);
      }
      // Runs inside the transaction opened above. The count is returned only after the transaction
      // is marked successful.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteCarByVinStatement.release(_stmt);
    }
  }

  /**
   * Overwrites mileage, annualMileage and mileageDate for one vin. The affected-row count is
   * discarded, so the caller cannot tell whether a row matched.
   */
  @Override
  public final void updateCarMileage(final String vin, final String mileage,
      final String annualMileage, final String mileageDate) {
    // Follows the same acquire-then-transaction pattern as the delete methods. The release happens
    // in the finally block after the transaction ends.
    final SupportSQLiteStatement _stmt = updateCarMileageStatement.acquire();
    database.beginTransaction();
    try {
      // The index is set before each bind to follow the SQL order. The method's second argument
      // goes to placeholder 1, the third to 2, the fourth to 3, and vin, the first argument, to 4.
      // For example, updateCarMileage("V1", "12000", "15000", "d") binds "12000", "15000", "d",
      // "V1".
      int _argIndex = 1;
      if (mileage == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, mileage);
      }
      _argIndex = 2;
      if (annualMileage == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, annualMileage);
      }
      _argIndex = 3;
      if (mileageDate == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, mileageDate);
      }
      // vin is bound last because it fills the WHERE placeholder at the end of the SQL.
      _argIndex = 4;
      if (vin == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, vin);
      }
      // Each null argument was bound as NULL. Passing null for mileage therefore clears that
      // column rather than keeping its old value.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // The statement is released only after the transaction has closed, on both the success and
      // the failure path.
      updateCarMileageStatement.release(_stmt);
    }
  }

  /**
   * Emits the car with the given vin and runs the query again whenever the Cars table is reported
   * as changed. Subscribers thus see later inserts, updates and deletes for that vin.
   */
  @Override
  public final Flowable<Car> getCarByVin(final String vin) {
    // The query and its one argument are prepared once, outside the callable. Every later run
    // reuses the same bound vin.
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM Cars WHERE vin = ?", 1);
    int _argIndex = 1;
    if (vin == null) {
      _sql.bindNull(_argIndex);
    } else {
      _sql.bindString(_argIndex, vin);
    }
    // RxRoom.createFlowable watches the table names listed in this array, so only changes to Cars
    // trigger a new query.
    return RxRoom.createFlowable(database, new String[]{"Cars"}, new Callable<Car>() {
      // The prepared query is released only when the callable is garbage-collected, because the
      // Flowable may call call() again at any time while it lives.
      @Override
      protected final void finalize() {
        _sql.release();
      }

      @Override
      public final Car call() throws Exception {
        // Unlike the list readers, this single-row read uses no transaction and is one query on
        // one cursor.
        final Cursor _cursor = database.query(_sql);
        try {
          // Column indexes are looked up by name once per query. getColumnIndexOrThrow throws
          // IllegalArgumentException if the result lacks a column.
          final int _cursorIndexOfVin = _cursor.getColumnIndexOrThrow("vin");
          final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
          final int _cursorIndexOfGarageBrand = _cursor.getColumnIndexOrThrow("garageBrand");
          final int _cursorIndexOfLinkType = _cursor.getColumnIndexOrThrow("linkType");
          final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
          final int _cursorIndexOfAnnualMileage = _cursor.getColumnIndexOrThrow("annualMileage");
          final int _cursorIndexOfMileage = _cursor.getColumnIndexOrThrow("mileage");
          final int _cursorIndexOfMileageDate = _cursor.getColumnIndexOrThrow("mileageDate");
          final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
          final int _cursorIndexOfOwnershipSartDate = _cursor.getColumnIndexOrThrow("ownershipSartDate");
          final int _cursorIndexOfOwnershipEndDate = _cursor.getColumnIndexOrThrow("ownershipEndDate");
          final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("updateDate");
          final int _cursorIndexOfConnected = _cursor.getColumnIndexOrThrow("connected");
          final int _cursorIndexOfServiceStatus = _cursor.getColumnIndexOrThrow("serviceStatus");
          final int _cursorIndexOfServiceEndDate = _cursor.getColumnIndexOrThrow("serviceEndDate");
          final int _cursorIndexOfPrivacyModeStatus = _cursor.getColumnIndexOrThrow("privacyModeStatus");
          final int _cursorIndexOfVehicleDetails = _cursor.getColumnIndexOrThrow("vehicleDetails");
          final int _cursorIndexOfCarGateway = _cursor.getColumnIndexOrThrow("carGateway");
          final int _cursorIndexOfPairingMethod = _cursor.getColumnIndexOrThrow("pairingMethod");
          final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
          final int _cursorIndexOfDealerName = _cursor.getColumnIndexOrThrow("dealerName");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
          final int _cursorIndexOfLastModifiedDate = _cursor.getColumnIndexOrThrow("lastModifiedDate");
          final int _cursorIndexOfDealerId = _cursor.getColumnIndexOrThrow("dealerId");
          final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
          final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
          final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
          final Car _result;
          // moveToFirst uses only the first row, so if several rows share the vin, the rest are
          // ignored. An empty cursor leaves the result null.
          if (_cursor.moveToFirst()) {
            final String _tmpVin;
            _tmpVin = _cursor.getString(_cursorIndexOfVin);
            final String _tmpBrand;
            _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            final String _tmpGarageBrand;
            _tmpGarageBrand = _cursor.getString(_cursorIndexOfGarageBrand);
            final String _tmpLinkType;
            _tmpLinkType = _cursor.getString(_cursorIndexOfLinkType);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpAnnualMileage;
            _tmpAnnualMileage = _cursor.getString(_cursorIndexOfAnnualMileage);
            final String _tmpMileage;
            _tmpMileage = _cursor.getString(_cursorIndexOfMileage);
            final String _tmpMileageDate;
            _tmpMileageDate = _cursor.getString(_cursorIndexOfMileageDate);
            final String _tmpStartDate;
            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            final String _tmpOwnershipSartDate;
            _tmpOwnershipSartDate = _cursor.getString(_cursorIndexOfOwnershipSartDate);
            final String _tmpOwnershipEndDate;
            _tmpOwnershipEndDate = _cursor.getString(_cursorIndexOfOwnershipEndDate);
            final Date _tmpUpdateDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfUpdateDate);
            // DateConverter.toDateTime parses the stored string back into a Date. For a NULL
            // column, getString returns null and that null is passed to the converter.
            _tmpUpdateDate = DateConverter.toDateTime(_tmp);
            final Boolean _tmpConnected;
            final Integer _tmp_1;
            // isNull is checked first because getInt on a NULL column returns 0. Without the
            // check, an unset connected state would turn into false.
            if (_cursor.isNull(_cursorIndexOfConnected)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfConnected);
            }
            if (_tmp_1 == null) {
              _tmpConnected = null;
            } else {
              // Any non-zero integer maps to true. For example, 1 gives true, 0 gives false, and a
              // stored 2 would also give true.
              _tmpConnected = _tmp_1 != 0;
            }
            final ServiceStatusEnum _tmpServiceStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfServiceStatus);
            // This is the inverse of serviceStatusEnumToString, which is used when binding
            // parameter 14.
            _tmpServiceStatus = serviceStatusConverter.stringToServiceStatusEnum(_tmp_2);
            final Date _tmpServiceEndDate;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfServiceEndDate);
            _tmpServiceEndDate = DateConverter.toDateTime(_tmp_3);
            final String _tmpPrivacyModeStatus;
            _tmpPrivacyModeStatus = _cursor.getString(_cursorIndexOfPrivacyModeStatus);
            final VehicleDetails _tmpVehicleDetails;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfVehicleDetails);
            // The vehicleDetails text is passed to fromVehicleDetails, which reverses
            // vehicleDetailsToString from the bind step.
            _tmpVehicleDetails = vehicleDetailsConverter.fromVehicleDetails(_tmp_4);
            final Connectivity _tmpConnectivity;
            // Connectivity is rebuilt only if at least one of its two columns is non-NULL. For
            // example, carGateway "G" with pairingMethod NULL gives Connectivity("G", null). Two
            // NULLs give null, even if a Connectivity with two null fields was written.
            if (_cursor.isNull(_cursorIndexOfCarGateway) && _cursor.isNull(_cursorIndexOfPairingMethod)) {
              _tmpConnectivity = null;
            } else {
              final String _tmpCarGateway;
              _tmpCarGateway = _cursor.getString(_cursorIndexOfCarGateway);
              final String _tmpPairingMethod;
              _tmpPairingMethod = _cursor.getString(_cursorIndexOfPairingMethod);
              _tmpConnectivity = new Connectivity(_tmpCarGateway,_tmpPairingMethod);
            }
            final ConnectedDriver _tmpConnectedDriver;
            final String _tmpRole;
            // ConnectedDriver has a single column, so the object exists exactly when role is
            // non-NULL.
            if (!_cursor.isNull(_cursorIndexOfRole)) {
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
              _tmpConnectedDriver = new ConnectedDriver(_tmpRole);
            } else {
              _tmpConnectedDriver = null;
            }
            final PreferredDealer _tmpPreferredDealer;
            // PreferredDealer is null only when all four dealer columns are NULL. A single
            // non-NULL column is enough to build it, with the other fields set to null.
            if (_cursor.isNull(_cursorIndexOfDealerName) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfDealerId)) {
              _tmpPreferredDealer = null;
            } else {
              final String _tmpDealerName;
              _tmpDealerName = _cursor.getString(_cursorIndexOfDealerName);
              final String _tmpCreatedDate;
              _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
              final String _tmpLastModifiedDate;
              _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
              final String _tmpDealerId;
              _tmpDealerId = _cursor.getString(_cursorIndexOfDealerId);
              _tmpPreferredDealer = new PreferredDealer(_tmpDealerName,_tmpCreatedDate,_tmpLastModifiedDate,_tmpDealerId);
            }
            final CarSegment _tmpCancellationReason;
            // The cancellation reason follows the same rule across code, label and group.
            if (_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfGroup)) {
              _tmpCancellationReason = null;
            } else {
              final String _tmpCode;
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
              final String _tmpLabel;
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
              final String _tmpGroup;
              _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
              _tmpCancellationReason = new CarSegment(_tmpCode,_tmpLabel,_tmpGroup);
            }
            // The Car constructor takes connectivity, driver, dealer and reason, then
            // vehicleDetails last, even though vehicleDetails is column 17. The argument order
            // here must follow the constructor, not the column list.
            _result = new Car(_tmpVin,_tmpBrand,_tmpGarageBrand,_tmpLinkType,_tmpCountry,_tmpAnnualMileage,_tmpMileage,_tmpMileageDate,_tmpStartDate,_tmpOwnershipSartDate,_tmpOwnershipEndDate,_tmpUpdateDate,_tmpConnected,_tmpServiceStatus,_tmpServiceEndDate,_tmpPrivacyModeStatus,_tmpConnectivity,_tmpConnectedDriver,_tmpPreferredDealer,_tmpCancellationReason,_tmpVehicleDetails);
          } else {
            // With no matching row, the result stays null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Runs the lookup once per subscription. When no car has that vin, it signals an error instead
   * of returning null.
   */
  @Override
  public final Single<Car> getCarByVinSingle(final String vin) {
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM Cars WHERE vin = ?", 1);
    int _argIndex = 1;
    if (vin == null) {
      _sql.bindNull(_argIndex);
    } else {
      _sql.bindString(_argIndex, vin);
    }
    // Unlike in getCarByVin, this callable is not tied to table changes. Single.fromCallable calls
    // it again for each subscriber.
    final Callable<Car> callable = new Callable<Car>() {
      @Override
      protected final void finalize() {
        _sql.release();
      }

      @Override
      public final Car call() throws Exception {
        // This is a single query without a transaction, as in getCarByVin.
        final Cursor _cursor = database.query(_sql);
        try {
          final int _cursorIndexOfVin = _cursor.getColumnIndexOrThrow("vin");
          final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
          final int _cursorIndexOfGarageBrand = _cursor.getColumnIndexOrThrow("garageBrand");
          final int _cursorIndexOfLinkType = _cursor.getColumnIndexOrThrow("linkType");
          final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
          final int _cursorIndexOfAnnualMileage = _cursor.getColumnIndexOrThrow("annualMileage");
          final int _cursorIndexOfMileage = _cursor.getColumnIndexOrThrow("mileage");
          final int _cursorIndexOfMileageDate = _cursor.getColumnIndexOrThrow("mileageDate");
          final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
          final int _cursorIndexOfOwnershipSartDate = _cursor.getColumnIndexOrThrow("ownershipSartDate");
          final int _cursorIndexOfOwnershipEndDate = _cursor.getColumnIndexOrThrow("ownershipEndDate");
          final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("updateDate");
          final int _cursorIndexOfConnected = _cursor.getColumnIndexOrThrow("connected");
          final int _cursorIndexOfServiceStatus = _cursor.getColumnIndexOrThrow("serviceStatus");
          final int _cursorIndexOfServiceEndDate = _cursor.getColumnIndexOrThrow("serviceEndDate");
          final int _cursorIndexOfPrivacyModeStatus = _cursor.getColumnIndexOrThrow("privacyModeStatus");
          final int _cursorIndexOfVehicleDetails = _cursor.getColumnIndexOrThrow("vehicleDetails");
          final int _cursorIndexOfCarGateway = _cursor.getColumnIndexOrThrow("carGateway");
          final int _cursorIndexOfPairingMethod = _cursor.getColumnIndexOrThrow("pairingMethod");
          final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
          final int _cursorIndexOfDealerName = _cursor.getColumnIndexOrThrow("dealerName");
          final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
          final int _cursorIndexOfLastModifiedDate = _cursor.getColumnIndexOrThrow("lastModifiedDate");
          final int _cursorIndexOfDealerId = _cursor.getColumnIndexOrThrow("dealerId");
          final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
          final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
          final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
          final Car _result;
          // Only the first matching row is mapped, as in getCarByVin.
          if (_cursor.moveToFirst()) {
            final String _tmpVin;
            _tmpVin = _cursor.getString(_cursorIndexOfVin);
            final String _tmpBrand;
            _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            final String _tmpGarageBrand;
            _tmpGarageBrand = _cursor.getString(_cursorIndexOfGarageBrand);
            final String _tmpLinkType;
            _tmpLinkType = _cursor.getString(_cursorIndexOfLinkType);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpAnnualMileage;
            _tmpAnnualMileage = _cursor.getString(_cursorIndexOfAnnualMileage);
            final String _tmpMileage;
            _tmpMileage = _cursor.getString(_cursorIndexOfMileage);
            final String _tmpMileageDate;
            _tmpMileageDate = _cursor.getString(_cursorIndexOfMileageDate);
            final String _tmpStartDate;
            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            final String _tmpOwnershipSartDate;
            _tmpOwnershipSartDate = _cursor.getString(_cursorIndexOfOwnershipSartDate);
            final String _tmpOwnershipEndDate;
            _tmpOwnershipEndDate = _cursor.getString(_cursorIndexOfOwnershipEndDate);
            final Date _tmpUpdateDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfUpdateDate);
            _tmpUpdateDate = DateConverter.toDateTime(_tmp);
            final Boolean _tmpConnected;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfConnected)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfConnected);
            }
            if (_tmp_1 == null) {
              _tmpConnected = null;
            } else {
              _tmpConnected = _tmp_1 != 0;
            }
            final ServiceStatusEnum _tmpServiceStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfServiceStatus);
            _tmpServiceStatus = serviceStatusConverter.stringToServiceStatusEnum(_tmp_2);
            final Date _tmpServiceEndDate;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfServiceEndDate);
            _tmpServiceEndDate = DateConverter.toDateTime(_tmp_3);
            final String _tmpPrivacyModeStatus;
            _tmpPrivacyModeStatus = _cursor.getString(_cursorIndexOfPrivacyModeStatus);
            final VehicleDetails _tmpVehicleDetails;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfVehicleDetails);
            _tmpVehicleDetails = vehicleDetailsConverter.fromVehicleDetails(_tmp_4);
            final Connectivity _tmpConnectivity;
            if (_cursor.isNull(_cursorIndexOfCarGateway) && _cursor.isNull(_cursorIndexOfPairingMethod)) {
              _tmpConnectivity = null;
            } else {
              final String _tmpCarGateway;
              _tmpCarGateway = _cursor.getString(_cursorIndexOfCarGateway);
              final String _tmpPairingMethod;
              _tmpPairingMethod = _cursor.getString(_cursorIndexOfPairingMethod);
              _tmpConnectivity = new Connectivity(_tmpCarGateway,_tmpPairingMethod);
            }
            final ConnectedDriver _tmpConnectedDriver;
            final String _tmpRole;
            if (!_cursor.isNull(_cursorIndexOfRole)) {
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
              _tmpConnectedDriver = new ConnectedDriver(_tmpRole);
            } else {
              _tmpConnectedDriver = null;
            }
            final PreferredDealer _tmpPreferredDealer;
            if (_cursor.isNull(_cursorIndexOfDealerName) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfDealerId)) {
              _tmpPreferredDealer = null;
            } else {
              final String _tmpDealerName;
              _tmpDealerName = _cursor.getString(_cursorIndexOfDealerName);
              final String _tmpCreatedDate;
              _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
              final String _tmpLastModifiedDate;
              _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
              final String _tmpDealerId;
              _tmpDealerId = _cursor.getString(_cursorIndexOfDealerId);
              _tmpPreferredDealer = new PreferredDealer(_tmpDealerName,_tmpCreatedDate,_tmpLastModifiedDate,_tmpDealerId);
            }
            final CarSegment _tmpCancellationReason;
            if (_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfGroup)) {
              _tmpCancellationReason = null;
            } else {
              final String _tmpCode;
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
              final String _tmpLabel;
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
              final String _tmpGroup;
              _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
              _tmpCancellationReason = new CarSegment(_tmpCode,_tmpLabel,_tmpGroup);
            }
            _result = new Car(_tmpVin,_tmpBrand,_tmpGarageBrand,_tmpLinkType,_tmpCountry,_tmpAnnualMileage,_tmpMileage,_tmpMileageDate,_tmpStartDate,_tmpOwnershipSartDate,_tmpOwnershipEndDate,_tmpUpdateDate,_tmpConnected,_tmpServiceStatus,_tmpServiceEndDate,_tmpPrivacyModeStatus,_tmpConnectivity,_tmpConnectedDriver,_tmpPreferredDealer,_tmpCancellationReason,_tmpVehicleDetails);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty result becomes an EmptyResultSetException that
          // includes the SQL. Subscribers receive it through onError, and the finally block still
          // closes the cursor.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _sql.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    };
    // Nothing runs until someone subscribes, and each subscription reads the table as it is at
    // that moment.
    return Single.fromCallable(callable);
  }

  /**
   * Emits the full list of cars and emits a fresh list whenever Cars changes.
   */
  @Override
  public final Flowable<List<Car>> getCars() {
    // With zero bound arguments, this query selects every column of every row.
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM Cars", 0);
    return RxRoom.createFlowable(database, new String[]{"Cars"}, new Callable<List<Car>>() {
      @Override
      protected final void finalize() {
        _sql.release();
      }

      @Override
      public final List<Car> call() throws Exception {
        // The whole read runs inside a transaction. It is marked successful only after every row
        // has been converted, so the rows are read from one state of the table.
        database.beginTransaction();
        try {
          final Cursor _cursor = database.query(_sql);
          try {
            final int _cursorIndexOfVin = _cursor.getColumnIndexOrThrow("vin");
            final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
            final int _cursorIndexOfGarageBrand = _cursor.getColumnIndexOrThrow("garageBrand");
            final int _cursorIndexOfLinkType = _cursor.getColumnIndexOrThrow("linkType");
            final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
            final int _cursorIndexOfAnnualMileage = _cursor.getColumnIndexOrThrow("annualMileage");
            final int _cursorIndexOfMileage = _cursor.getColumnIndexOrThrow("mileage");
            final int _cursorIndexOfMileageDate = _cursor.getColumnIndexOrThrow("mileageDate");
            final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
            final int _cursorIndexOfOwnershipSartDate = _cursor.getColumnIndexOrThrow("ownershipSartDate");
            final int _cursorIndexOfOwnershipEndDate = _cursor.getColumnIndexOrThrow("ownershipEndDate");
            final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("updateDate");
            final int _cursorIndexOfConnected = _cursor.getColumnIndexOrThrow("connected");
            final int _cursorIndexOfServiceStatus = _cursor.getColumnIndexOrThrow("serviceStatus");
            final int _cursorIndexOfServiceEndDate = _cursor.getColumnIndexOrThrow("serviceEndDate");
            final int _cursorIndexOfPrivacyModeStatus = _cursor.getColumnIndexOrThrow("privacyModeStatus");
            final int _cursorIndexOfVehicleDetails = _cursor.getColumnIndexOrThrow("vehicleDetails");
            final int _cursorIndexOfCarGateway = _cursor.getColumnIndexOrThrow("carGateway");
            final int _cursorIndexOfPairingMethod = _cursor.getColumnIndexOrThrow("pairingMethod");
            final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
            final int _cursorIndexOfDealerName = _cursor.getColumnIndexOrThrow("dealerName");
            final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
            final int _cursorIndexOfLastModifiedDate = _cursor.getColumnIndexOrThrow("lastModifiedDate");
            final int _cursorIndexOfDealerId = _cursor.getColumnIndexOrThrow("dealerId");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
            final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
            final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
            // The list is sized to the row count in advance. An empty table yields an empty list,
            // never null.
            final List<Car> _result = new ArrayList<Car>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row 0 and
            // the loop visits each row once.
            while (_cursor.moveToNext()) {
              final Car _item;
              final String _tmpVin;
              _tmpVin = _cursor.getString(_cursorIndexOfVin);
              final String _tmpBrand;
              _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
              final String _tmpGarageBrand;
              _tmpGarageBrand = _cursor.getString(_cursorIndexOfGarageBrand);
              final String _tmpLinkType;
              _tmpLinkType = _cursor.getString(_cursorIndexOfLinkType);
              final String _tmpCountry;
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
              final String _tmpAnnualMileage;
              _tmpAnnualMileage = _cursor.getString(_cursorIndexOfAnnualMileage);
              final String _tmpMileage;
              _tmpMileage = _cursor.getString(_cursorIndexOfMileage);
              final String _tmpMileageDate;
              _tmpMileageDate = _cursor.getString(_cursorIndexOfMileageDate);
              final String _tmpStartDate;
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
              final String _tmpOwnershipSartDate;
              _tmpOwnershipSartDate = _cursor.getString(_cursorIndexOfOwnershipSartDate);
              final String _tmpOwnershipEndDate;
              _tmpOwnershipEndDate = _cursor.getString(_cursorIndexOfOwnershipEndDate);
              final Date _tmpUpdateDate;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfUpdateDate);
              _tmpUpdateDate = DateConverter.toDateTime(_tmp);
              final Boolean _tmpConnected;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfConnected)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfConnected);
              }
              if (_tmp_1 == null) {
                _tmpConnected = null;
              } else {
                _tmpConnected = _tmp_1 != 0;
              }
              final ServiceStatusEnum _tmpServiceStatus;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfServiceStatus);
              _tmpServiceStatus = serviceStatusConverter.stringToServiceStatusEnum(_tmp_2);
              final Date _tmpServiceEndDate;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfServiceEndDate);
              _tmpServiceEndDate = DateConverter.toDateTime(_tmp_3);
              final String _tmpPrivacyModeStatus;
              _tmpPrivacyModeStatus = _cursor.getString(_cursorIndexOfPrivacyModeStatus);
              final VehicleDetails _tmpVehicleDetails;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfVehicleDetails);
              _tmpVehicleDetails = vehicleDetailsConverter.fromVehicleDetails(_tmp_4);
              final Connectivity _tmpConnectivity;
              if (_cursor.isNull(_cursorIndexOfCarGateway) && _cursor.isNull(_cursorIndexOfPairingMethod)) {
                _tmpConnectivity = null;
              } else {
                final String _tmpCarGateway;
                _tmpCarGateway = _cursor.getString(_cursorIndexOfCarGateway);
                final String _tmpPairingMethod;
                _tmpPairingMethod = _cursor.getString(_cursorIndexOfPairingMethod);
                _tmpConnectivity = new Connectivity(_tmpCarGateway,_tmpPairingMethod);
              }
              final ConnectedDriver _tmpConnectedDriver;
              final String _tmpRole;
              if (!_cursor.isNull(_cursorIndexOfRole)) {
                _tmpRole = _cursor.getString(_cursorIndexOfRole);
                _tmpConnectedDriver = new ConnectedDriver(_tmpRole);
              } else {
                _tmpConnectedDriver = null;
              }
              final PreferredDealer _tmpPreferredDealer;
              if (_cursor.isNull(_cursorIndexOfDealerName) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfDealerId)) {
                _tmpPreferredDealer = null;
              } else {
                final String _tmpDealerName;
                _tmpDealerName = _cursor.getString(_cursorIndexOfDealerName);
                final String _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                final String _tmpLastModifiedDate;
                _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
                final String _tmpDealerId;
                _tmpDealerId = _cursor.getString(_cursorIndexOfDealerId);
                _tmpPreferredDealer = new PreferredDealer(_tmpDealerName,_tmpCreatedDate,_tmpLastModifiedDate,_tmpDealerId);
              }
              final CarSegment _tmpCancellationReason;
              if (_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfGroup)) {
                _tmpCancellationReason = null;
              } else {
                final String _tmpCode;
                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                final String _tmpGroup;
                _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
                _tmpCancellationReason = new CarSegment(_tmpCode,_tmpLabel,_tmpGroup);
              }
              // Each Car is built with the same constructor argument order as in getCarByVin.
              _item = new Car(_tmpVin,_tmpBrand,_tmpGarageBrand,_tmpLinkType,_tmpCountry,_tmpAnnualMileage,_tmpMileage,_tmpMileageDate,_tmpStartDate,_tmpOwnershipSartDate,_tmpOwnershipEndDate,_tmpUpdateDate,_tmpConnected,_tmpServiceStatus,_tmpServiceEndDate,_tmpPrivacyModeStatus,_tmpConnectivity,_tmpConnectedDriver,_tmpPreferredDealer,_tmpCancellationReason,_tmpVehicleDetails);
              _result.add(_item);
            }
            // This is reached only after every row has been mapped. If a converter throws, this
            // line is skipped and the transaction ends without success.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // Closes the transaction after the inner finally has closed the cursor, on both success
          // and failure.
          database.endTransaction();
        }
      }
    });
  }

  /**
   * A blocking version of getCars. It runs on the caller's thread, returns the list directly and
   * does not watch for later changes.
   */
  @Override
  public final List<Car> getCarsSimple() {
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM Cars", 0);
    // Uses the same transaction wrapping as getCars, but opens it on the caller's thread.
    database.beginTransaction();
    try {
      final Cursor _cursor = database.query(_sql);
      try {
        final int _cursorIndexOfVin = _cursor.getColumnIndexOrThrow("vin");
        final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
        final int _cursorIndexOfGarageBrand = _cursor.getColumnIndexOrThrow("garageBrand");
        final int _cursorIndexOfLinkType = _cursor.getColumnIndexOrThrow("linkType");
        final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
        final int _cursorIndexOfAnnualMileage = _cursor.getColumnIndexOrThrow("annualMileage");
        final int _cursorIndexOfMileage = _cursor.getColumnIndexOrThrow("mileage");
        final int _cursorIndexOfMileageDate = _cursor.getColumnIndexOrThrow("mileageDate");
        final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
        final int _cursorIndexOfOwnershipSartDate = _cursor.getColumnIndexOrThrow("ownershipSartDate");
        final int _cursorIndexOfOwnershipEndDate = _cursor.getColumnIndexOrThrow("ownershipEndDate");
        final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("updateDate");
        final int _cursorIndexOfConnected = _cursor.getColumnIndexOrThrow("connected");
        final int _cursorIndexOfServiceStatus = _cursor.getColumnIndexOrThrow("serviceStatus");
        final int _cursorIndexOfServiceEndDate = _cursor.getColumnIndexOrThrow("serviceEndDate");
        final int _cursorIndexOfPrivacyModeStatus = _cursor.getColumnIndexOrThrow("privacyModeStatus");
        final int _cursorIndexOfVehicleDetails = _cursor.getColumnIndexOrThrow("vehicleDetails");
        final int _cursorIndexOfCarGateway = _cursor.getColumnIndexOrThrow("carGateway");
        final int _cursorIndexOfPairingMethod = _cursor.getColumnIndexOrThrow("pairingMethod");
        final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
        final int _cursorIndexOfDealerName = _cursor.getColumnIndexOrThrow("dealerName");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfLastModifiedDate = _cursor.getColumnIndexOrThrow("lastModifiedDate");
        final int _cursorIndexOfDealerId = _cursor.getColumnIndexOrThrow("dealerId");
        final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
        final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
        final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
        // Returns an empty list, not null, for an empty table.
        final List<Car> _result = new ArrayList<Car>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Car _item;
          final String _tmpVin;
          _tmpVin = _cursor.getString(_cursorIndexOfVin);
          final String _tmpBrand;
          _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
          final String _tmpGarageBrand;
          _tmpGarageBrand = _cursor.getString(_cursorIndexOfGarageBrand);
          final String _tmpLinkType;
          _tmpLinkType = _cursor.getString(_cursorIndexOfLinkType);
          final String _tmpCountry;
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
          final String _tmpAnnualMileage;
          _tmpAnnualMileage = _cursor.getString(_cursorIndexOfAnnualMileage);
          final String _tmpMileage;
          _tmpMileage = _cursor.getString(_cursorIndexOfMileage);
          final String _tmpMileageDate;
          _tmpMileageDate = _cursor.getString(_cursorIndexOfMileageDate);
          final String _tmpStartDate;
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
          final String _tmpOwnershipSartDate;
          _tmpOwnershipSartDate = _cursor.getString(_cursorIndexOfOwnershipSartDate);
          final String _tmpOwnershipEndDate;
          _tmpOwnershipEndDate = _cursor.getString(_cursorIndexOfOwnershipEndDate);
          final Date _tmpUpdateDate;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfUpdateDate);
          _tmpUpdateDate = DateConverter.toDateTime(_tmp);
          final Boolean _tmpConnected;
          final Integer _tmp_1;
          // The NULL check keeps connected three-valued, as in the other readers.
          if (_cursor.isNull(_cursorIndexOfConnected)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfConnected);
          }
          if (_tmp_1 == null) {
            _tmpConnected = null;
          } else {
            _tmpConnected = _tmp_1 != 0;
          }
          final ServiceStatusEnum _tmpServiceStatus;
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfServiceStatus);
          _tmpServiceStatus = serviceStatusConverter.stringToServiceStatusEnum(_tmp_2);
          final Date _tmpServiceEndDate;
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfServiceEndDate);
          _tmpServiceEndDate = DateConverter.toDateTime(_tmp_3);
          final String _tmpPrivacyModeStatus;
          _tmpPrivacyModeStatus = _cursor.getString(_cursorIndexOfPrivacyModeStatus);
          final VehicleDetails _tmpVehicleDetails;
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfVehicleDetails);
          _tmpVehicleDetails = vehicleDetailsConverter.fromVehicleDetails(_tmp_4);
          final Connectivity _tmpConnectivity;
          if (_cursor.isNull(_cursorIndexOfCarGateway) && _cursor.isNull(_cursorIndexOfPairingMethod)) {
            _tmpConnectivity = null;
          } else {
            final String _tmpCarGateway;
            _tmpCarGateway = _cursor.getString(_cursorIndexOfCarGateway);
            final String _tmpPairingMethod;
            _tmpPairingMethod = _cursor.getString(_cursorIndexOfPairingMethod);
            _tmpConnectivity = new Connectivity(_tmpCarGateway,_tmpPairingMethod);
          }
          final ConnectedDriver _tmpConnectedDriver;
          final String _tmpRole;
          if (!_cursor.isNull(_cursorIndexOfRole)) {
            _tmpRole = _cursor.getString(_cursorIndexOfRole);
            _tmpConnectedDriver = new ConnectedDriver(_tmpRole);
          } else {
            _tmpConnectedDriver = null;
          }
          final PreferredDealer _tmpPreferredDealer;
          if (_cursor.isNull(_cursorIndexOfDealerName) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfDealerId)) {
            _tmpPreferredDealer = null;
          } else {
            final String _tmpDealerName;
            _tmpDealerName = _cursor.getString(_cursorIndexOfDealerName);
            final String _tmpCreatedDate;
            _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
            final String _tmpLastModifiedDate;
            _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
            final String _tmpDealerId;
            _tmpDealerId = _cursor.getString(_cursorIndexOfDealerId);
            _tmpPreferredDealer = new PreferredDealer(_tmpDealerName,_tmpCreatedDate,_tmpLastModifiedDate,_tmpDealerId);
          }
          final CarSegment _tmpCancellationReason;
          if (_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfGroup)) {
            _tmpCancellationReason = null;
          } else {
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            final String _tmpGroup;
            _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
            _tmpCancellationReason = new CarSegment(_tmpCode,_tmpLabel,_tmpGroup);
          }
          // All five readers map a row to a Car in the same way, so a new Car field must be added
          // to each of them.
          _item = new Car(_tmpVin,_tmpBrand,_tmpGarageBrand,_tmpLinkType,_tmpCountry,_tmpAnnualMileage,_tmpMileage,_tmpMileageDate,_tmpStartDate,_tmpOwnershipSartDate,_tmpOwnershipEndDate,_tmpUpdateDate,_tmpConnected,_tmpServiceStatus,_tmpServiceEndDate,_tmpPrivacyModeStatus,_tmpConnectivity,_tmpConnectedDriver,_tmpPreferredDealer,_tmpCancellationReason,_tmpVehicleDetails);
          _result.add(_item);
        }
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // No callable holds this query, so it is released right after the cursor closes instead of
        // in a finalize method.
        _sql.release();
      }
    } finally {
      // The outermost finally ends the transaction after the cursor and the query have been
      // released.
      database.endTransaction();
    }
  }

  /**
   * Reads all cars once per subscription. The list is never null, so on success the Maybe always
   * emits a list, which is empty when the table is empty.
   */
  @Override
  public final Maybe<List<Car>> getCarsMaybe() {
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM Cars", 0);
    // The Maybe holds this callable, and its finalize releases the query once the callable is no
    // longer reachable.
    final Callable<List<Car>> callable = new Callable<List<Car>>() {
      @Override
      protected final void finalize() {
        _sql.release();
      }

      @Override
      public final List<Car> call() throws Exception {
        // Uses the same transaction pattern as getCars. It is opened inside call(), so it runs on
        // the thread where the Maybe is subscribed.
        database.beginTransaction();
        try {
          final Cursor _cursor = database.query(_sql);
          try {
            final int _cursorIndexOfVin = _cursor.getColumnIndexOrThrow("vin");
            final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
            final int _cursorIndexOfGarageBrand = _cursor.getColumnIndexOrThrow("garageBrand");
            final int _cursorIndexOfLinkType = _cursor.getColumnIndexOrThrow("linkType");
            final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
            final int _cursorIndexOfAnnualMileage = _cursor.getColumnIndexOrThrow("annualMileage");
            final int _cursorIndexOfMileage = _cursor.getColumnIndexOrThrow("mileage");
            final int _cursorIndexOfMileageDate = _cursor.getColumnIndexOrThrow("mileageDate");
            final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("startDate");
            final int _cursorIndexOfOwnershipSartDate = _cursor.getColumnIndexOrThrow("ownershipSartDate");
            final int _cursorIndexOfOwnershipEndDate = _cursor.getColumnIndexOrThrow("ownershipEndDate");
            final int _cursorIndexOfUpdateDate = _cursor.getColumnIndexOrThrow("updateDate");
            final int _cursorIndexOfConnected = _cursor.getColumnIndexOrThrow("connected");
            final int _cursorIndexOfServiceStatus = _cursor.getColumnIndexOrThrow("serviceStatus");
            final int _cursorIndexOfServiceEndDate = _cursor.getColumnIndexOrThrow("serviceEndDate");
            final int _cursorIndexOfPrivacyModeStatus = _cursor.getColumnIndexOrThrow("privacyModeStatus");
            final int _cursorIndexOfVehicleDetails = _cursor.getColumnIndexOrThrow("vehicleDetails");
            final int _cursorIndexOfCarGateway = _cursor.getColumnIndexOrThrow("carGateway");
            final int _cursorIndexOfPairingMethod = _cursor.getColumnIndexOrThrow("pairingMethod");
            final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
            final int _cursorIndexOfDealerName = _cursor.getColumnIndexOrThrow("dealerName");
            final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
            final int _cursorIndexOfLastModifiedDate = _cursor.getColumnIndexOrThrow("lastModifiedDate");
            final int _cursorIndexOfDealerId = _cursor.getColumnIndexOrThrow("dealerId");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
            final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
            final int _cursorIndexOfGroup = _cursor.getColumnIndexOrThrow("group");
            // The list is sized to the row count and stays empty for an empty table.
            final List<Car> _result = new ArrayList<Car>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Car _item;
              final String _tmpVin;
              _tmpVin = _cursor.getString(_cursorIndexOfVin);
              final String _tmpBrand;
              _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
              final String _tmpGarageBrand;
              _tmpGarageBrand = _cursor.getString(_cursorIndexOfGarageBrand);
              final String _tmpLinkType;
              _tmpLinkType = _cursor.getString(_cursorIndexOfLinkType);
              final String _tmpCountry;
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
              final String _tmpAnnualMileage;
              _tmpAnnualMileage = _cursor.getString(_cursorIndexOfAnnualMileage);
              final String _tmpMileage;
              _tmpMileage = _cursor.getString(_cursorIndexOfMileage);
              final String _tmpMileageDate;
              _tmpMileageDate = _cursor.getString(_cursorIndexOfMileageDate);
              final String _tmpStartDate;
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
              final String _tmpOwnershipSartDate;
              _tmpOwnershipSartDate = _cursor.getString(_cursorIndexOfOwnershipSartDate);
              final String _tmpOwnershipEndDate;
              _tmpOwnershipEndDate = _cursor.getString(_cursorIndexOfOwnershipEndDate);
              final Date _tmpUpdateDate;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfUpdateDate);
              _tmpUpdateDate = DateConverter.toDateTime(_tmp);
              final Boolean _tmpConnected;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfConnected)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfConnected);
              }
              if (_tmp_1 == null) {
                _tmpConnected = null;
              } else {
                _tmpConnected = _tmp_1 != 0;
              }
              final ServiceStatusEnum _tmpServiceStatus;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfServiceStatus);
              _tmpServiceStatus = serviceStatusConverter.stringToServiceStatusEnum(_tmp_2);
              final Date _tmpServiceEndDate;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfServiceEndDate);
              _tmpServiceEndDate = DateConverter.toDateTime(_tmp_3);
              final String _tmpPrivacyModeStatus;
              _tmpPrivacyModeStatus = _cursor.getString(_cursorIndexOfPrivacyModeStatus);
              final VehicleDetails _tmpVehicleDetails;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfVehicleDetails);
              _tmpVehicleDetails = vehicleDetailsConverter.fromVehicleDetails(_tmp_4);
              final Connectivity _tmpConnectivity;
              // The rules for nested objects match the other readers: when all of an object's
              // columns are NULL, the object is null.
              if (_cursor.isNull(_cursorIndexOfCarGateway) && _cursor.isNull(_cursorIndexOfPairingMethod)) {
                _tmpConnectivity = null;
              } else {
                final String _tmpCarGateway;
                _tmpCarGateway = _cursor.getString(_cursorIndexOfCarGateway);
                final String _tmpPairingMethod;
                _tmpPairingMethod = _cursor.getString(_cursorIndexOfPairingMethod);
                _tmpConnectivity = new Connectivity(_tmpCarGateway,_tmpPairingMethod);
              }
              final ConnectedDriver _tmpConnectedDriver;
              final String _tmpRole;
              if (!_cursor.isNull(_cursorIndexOfRole)) {
                _tmpRole = _cursor.getString(_cursorIndexOfRole);
                _tmpConnectedDriver = new ConnectedDriver(_tmpRole);
              } else {
                _tmpConnectedDriver = null;
              }
              final PreferredDealer _tmpPreferredDealer;
              if (_cursor.isNull(_cursorIndexOfDealerName) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfLastModifiedDate) && _cursor.isNull(_cursorIndexOfDealerId)) {
                _tmpPreferredDealer = null;
              } else {
                final String _tmpDealerName;
                _tmpDealerName = _cursor.getString(_cursorIndexOfDealerName);
                final String _tmpCreatedDate;
                _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                final String _tmpLastModifiedDate;
                _tmpLastModifiedDate = _cursor.getString(_cursorIndexOfLastModifiedDate);
                final String _tmpDealerId;
                _tmpDealerId = _cursor.getString(_cursorIndexOfDealerId);
                _tmpPreferredDealer = new PreferredDealer(_tmpDealerName,_tmpCreatedDate,_tmpLastModifiedDate,_tmpDealerId);
              }
              final CarSegment _tmpCancellationReason;
              if (_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfGroup)) {
                _tmpCancellationReason = null;
              } else {
                final String _tmpCode;
                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                final String _tmpGroup;
                _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
                _tmpCancellationReason = new CarSegment(_tmpCode,_tmpLabel,_tmpGroup);
              }
              _item = new Car(_tmpVin,_tmpBrand,_tmpGarageBrand,_tmpLinkType,_tmpCountry,_tmpAnnualMileage,_tmpMileage,_tmpMileageDate,_tmpStartDate,_tmpOwnershipSartDate,_tmpOwnershipEndDate,_tmpUpdateDate,_tmpConnected,_tmpServiceStatus,_tmpServiceEndDate,_tmpPrivacyModeStatus,_tmpConnectivity,_tmpConnectedDriver,_tmpPreferredDealer,_tmpCancellationReason,_tmpVehicleDetails);
              _result.add(_item);
            }
            // The transaction is marked successful only after the loop has mapped every row.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }
    };
    // Maybe.fromCallable completes empty on a null return and emits the value otherwise. call()
    // here always returns a list, so every successful run emits.
    return Maybe.fromCallable(callable);
  }
}
