/*
 * Stores and reads CommunicationPreference rows with Room. The constructor builds an insert
 * adapter, an update adapter and a shared delete statement on one database, and the write methods
 * wrap them in transactions. Both adapters fill the four columns through bindColumns, so the
 * column order lives in one place, and findByPerson returns a Flowable that re-reads one person's
 * rows whenever the table changes.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelderio.personrepo.models.CommunicationPreference;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps CommunicationPreference objects to rows of the communication_preferences table and back,
 * in the manner of CarDaoImpl.
 */
public final class CommunicationPreferenceDaoImpl implements CommunicationPreferenceDao {
  final RoomDatabase database;

  private final EntityInsertionAdapter<CommunicationPreference> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<CommunicationPreference> updateAdapter;

  private final SharedSQLiteStatement deleteByPersonStatement;

  public CommunicationPreferenceDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<CommunicationPreference>(database) {
      @Override
      public final String createQuery() {
        // OR REPLACE: a row clashing on a unique key is replaced by the new one instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `communication_preferences`(`id`,`personId`,`channel`,`optIn`) VALUES (?,?,?,?)";
      }

      @Override
      public final void bind(final SupportSQLiteStatement statement, final CommunicationPreference entity) {
        bindColumns(statement, entity);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<CommunicationPreference>(database) {
      @Override
      public final String createQuery() {
        // OR ABORT: a constraint violation makes this statement throw, which ends updateAll
        // without marking its transaction successful.
        return "UPDATE OR ABORT `communication_preferences` SET `id` = ?,`personId` = ?,`channel` = ?,`optIn` = ? WHERE `id` = ?";
      }

      @Override
      public final void bind(final SupportSQLiteStatement statement, final CommunicationPreference entity) {
        bindColumns(statement, entity);
        // Position 5 is the WHERE id, so the row is found by the entity's current id.
        statement.bindString(5, entity.getId());
      }
    };
    this.deleteByPersonStatement = new SharedSQLiteStatement(database) {
      @Override
      public final String createQuery() {
        return "DELETE FROM communication_preferences WHERE personId = ?";
      }
    };
  }

  /**
   * Fills positions 1 to 4 in the column order of both queries; a null channel or optIn is stored
   * as NULL, and otherwise optIn is stored as 1 or 0.
   */
  private static void bindColumns(final SupportSQLiteStatement statement, final CommunicationPreference entity) {
    statement.bindString(1, entity.getId());
    statement.bindString(2, entity.getPersonId());
    if (entity.getChannel() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getChannel());
    }
    if (entity.getOptIn() == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, entity.getOptIn() ? 1 : 0);
    }
  }

  @Override
  public final Flowable<List<CommunicationPreference>> findByPerson(final String personId) {
    // The query is taken from Room's pool with one argument and bound once, so the Flowable always
    // reads the same person.
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM communication_preferences WHERE personId = ?", 1);
    _sql.bindString(1, personId);
    // Room re-runs call whenever communication_preferences is invalidated, giving a new list each
    // time.
    return RxRoom.createFlowable(database, new String[]{"communication_preferences"}, new Callable<List<CommunicationPreference>>() {
      @Override
      protected final void finalize() {
        _sql.release();
      }

      @Override
      public final List<CommunicationPreference> call() throws Exception {
        final Cursor _cursor = database.query(_sql);
        try {
          // Columns are looked up by name, so a missing column throws instead of reading the wrong
          // one.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPersonId = _cursor.getColumnIndexOrThrow("personId");
          final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
          final int _cursorIndexOfOptIn = _cursor.getColumnIndexOrThrow("optIn");
          final List<CommunicationPreference> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // NULL in optIn reads back as null and any nonzero integer as true, matching the 1 or
            // 0 written by bindColumns.
            final Boolean _tmpOptIn = _cursor.isNull(_cursorIndexOfOptIn) ? null : _cursor.getInt(_cursorIndexOfOptIn) != 0;
            _result.add(new CommunicationPreference(_cursor.getString(_cursorIndexOfId),
                _cursor.getString(_cursorIndexOfPersonId), _cursor.getString(_cursorIndexOfChannel), _tmpOptIn));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public final long insert(final CommunicationPreference communication) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    database.beginTransaction();
    try {
      final long _result = insertionAdapter.insertAndReturnId(communication);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final List<Long> insertAll(final CommunicationPreference... communications) {
    return insertAll(Arrays.asList(communications));
  }

  @Override
  public final List<Long> insertAll(final List<CommunicationPreference> communications) {
    // One transaction covers the whole list: a failure on any row rolls back all earlier rows of
    // the call.
    database.beginTransaction();
    try {
      final List<Long> _result = insertionAdapter.insertAndReturnIdsList(communications);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final void updateAll(final CommunicationPreference... communications) {
    updateAll(Arrays.asList(communications));
  }

  @Override
  public final void updateAll(final List<CommunicationPreference> communications) {
    database.beginTransaction();
    try {
      // The count handleMultiple returns is dropped; callers get no sign of how many rows changed.
      updateAdapter.handleMultiple(communications);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final void deleteByPerson(final String personId) {
    // The statement is acquired before the transaction and released after it ends, so it goes back
    // for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteByPersonStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.bindString(1, personId);
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByPersonStatement.release(_stmt);
    }
  }
}
