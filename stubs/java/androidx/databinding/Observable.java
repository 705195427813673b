package androidx.databinding;

/**
 * Stand-in for the data-binding runtime's Observable (no registry serves the runtime): an object
 * that tells registered callbacks which property changed.
 */
public interface Observable {

    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    abstract class OnPropertyChangedCallback {
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
