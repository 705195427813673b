/*
 * Callers reach the cars and communication preference tables only through these two DAO getters.
 */
package unnamed;

import androidx.room.RoomDatabase;

/**
 * The app's database: the cars table and the communication preferences. Room builds it from
 * AppDatabase_Impl.
 */
public abstract class AppDatabase extends RoomDatabase {

  public abstract CarDao carDao();

  public abstract CommunicationPreferenceDao communicationPreferenceDao();
}
