/*
 * Immutable city name posted as an event; AdFragment subclasses receive events for as long as they
 * exist.
 */
package temprature.hldmnz.outdoor.entity;

/**
 * Tells every tab that the city was changed.
 */
public class RefreshCityEvent {

    private final String city;

    public RefreshCityEvent(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
