/*
 * Parsed weather answer: current conditions and air quality. Each level has getters only, and any
 * part missing from the answer is null, so a caller checks each step of a chain such as
 * getCurrent().getTemperature().getValue(). Readings stay strings, so any number parsing and unit
 * display is up to the reader.
 */
package temprature.hldmnz.outdoor.entity;

/**
 * Answer of the weather API: current weather and air quality.
 */
public class XmWeatherModel {

    private Current current;

    private Aqi aqi;

    public Current getCurrent() {
        return current;
    }

    public Aqi getAqi() {
        return aqi;
    }

    /** A reading with its unit, e.g. "65" and "%". */
    public static class Value {
        /**
         * Value and unit are kept apart so the two can be joined or shown separately.
         */
        private String value;
        private String unit;

        public String getValue() {
            return value;
        }

        public String getUnit() {
            return unit;
        }
    }

    public static class Wind {
        /**
         * Speed and direction are each a Value with its own unit.
         */
        private Value speed;
        private Value direction;

        public Value getSpeed() {
            return speed;
        }

        public Value getDirection() {
            return direction;
        }
    }

    public static class Current {
        private Value temperature;
        /** Weather code, e.g. "0" for clear. */
        private String weather;
        private Wind wind;
        private Value humidity;
        private Value feelsLike;

        public Value getTemperature() {
            return temperature;
        }

        public String getWeather() {
            return weather;
        }

        public Wind getWind() {
            return wind;
        }

        public Value getHumidity() {
            return humidity;
        }

        public Value getFeelsLike() {
            return feelsLike;
        }
    }

    public static class Aqi {
        /**
         * All pollutant readings are strings as given in the answer, not parsed numbers.
         */
        private String aqi;
        private String pm25;
        private String pm10;
        private String so2;
        private String no2;
        private String co;
        private String o3;

        public String getAqi() {
            return aqi;
        }

        public String getPm25() {
            return pm25;
        }

        public String getPm10() {
            return pm10;
        }

        public String getSo2() {
            return so2;
        }

        public String getNo2() {
            return no2;
        }

        public String getCo() {
            return co;
        }

        public String getO3() {
            return o3;
        }
    }
}
