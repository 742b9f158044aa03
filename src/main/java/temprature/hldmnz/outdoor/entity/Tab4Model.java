/*
 * Immutable name and value pair; AqiAdapter puts getValue and getName into each grid cell.
 */
package temprature.hldmnz.outdoor.entity;

/**
 * One pollutant reading of the air-quality grid.
 */
public class Tab4Model {

    private final String name;

    private final String value;

    public Tab4Model(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
