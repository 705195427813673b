/*
 * Subclasses supply the SQL; callers acquire, bind and run the statement, then release it so it
 * can be reused.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * A statement of the cars table compiled once and reused.
 */
abstract class CarSharedStatement extends SharedSQLiteStatement {

  CarSharedStatement(RoomDatabase database) {
    super(database);
  }
}
