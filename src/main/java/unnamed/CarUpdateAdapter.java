/*
 * Subclasses supply the UPDATE SQL and binding; update runs it once per car and returns the summed
 * count, zero when no row matches.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import com.pelderio.carrepo.models.cars.Car;

/**
 * Room's update adapter for the cars table; update gives the number of rows changed.
 */
abstract class CarUpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {

  CarUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  final int update(Car[] cars) {
    return handleMultiple(cars);
  }
}
