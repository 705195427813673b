/*
 * Subclasses supply the SQL and column binding; insert hands the cars to insertAndReturnIdsList
 * and returns one id per car, in list order.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.pelderio.carrepo.models.cars.Car;

import java.util.List;

/**
 * Room's insertion adapter for the cars table; insert gives the row id of each car.
 */
abstract class CarInsertionAdapter extends EntityInsertionAdapter<Object> {

  CarInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  final List<Long> insert(List<Car> cars) {
    return insertAndReturnIdsList(cars);
  }
}
