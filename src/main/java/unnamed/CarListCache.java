/*
 * Gives DataCache car-named accessors over the same single value.
 */
package unnamed;

import com.pelderio.carrepo.models.cars.Car;

/**
 * The current car, as CarSelectionViewModel last loaded it; null until then and after logout.
 */
public class CarListCache extends DataCache<Car> {

    public Car getCurrentCar() {
        return getData();
    }

    public void setCurrentCar(Car currentCar) {
        setData(currentCar);
    }

    public boolean isElectric() {
        Car car = getData();
        // With no car cached yet the answer is false, not an error.
        return car != null && car.isElectric();
    }
}
