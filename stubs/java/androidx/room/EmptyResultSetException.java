package androidx.room;

/**
 * Stand-in for the exception of Room's RxJava module (not served by any registry): a query that
 * must return a row found none.
 */
public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
