package unnamed;

import com.pelderio.carrepo.models.cars.Car;

/**
 * The current car, as CarSelectionViewModel last loaded it; null until then and after logout.
 */
public class CarListCache {

    private volatile Car currentCar;

    public Car getCurrentCar() {
        return currentCar;
    }

    public void setCurrentCar(Car currentCar) {
        this.currentCar = currentCar;
    }
}
