/*
 * Maps a weather code string to a drawable. It parses the code as an int and tests ranges in
 * order, and the first match wins.
 */
package temprature.hldmnz.outdoor.util;

import temprature.hldmnz.outdoor.R;

/**
 * Icon for a weather code: 0 clear, 1-2 cloudy, 13-17 and 26-28 snow, other codes up to 25 rain
 * (but 18 fog and 20 sandstorm), the rest fog, dust or haze.
 */
public class WeatherIcons {

    public static int getWeatherIcon(String weather) {
        int code;
        try {
            code = Integer.parseInt(weather);
        } catch (NumberFormatException e) {
            // Non-numeric and null input both throw NumberFormatException here and give the cloudy
            // icon.
            return R.drawable.weather_cloudy;
        }
        if (code == 0) {
            return R.drawable.weather_sunny;
        } else if (code <= 2) {
            return R.drawable.weather_cloudy;
        } else if ((code >= 13 && code <= 17) || (code >= 26 && code <= 28)) {
            // Snow is tested before rain, so 13 to 17 never fall into the broader rain range.
            return R.drawable.weather_snow;
        } else if (code <= 25 && code != 18 && code != 20) {
            // Examples: 3 gives rain, 18 and 20 fall through to fog, 30 gives fog.
            return R.drawable.weather_rain;
        }
        return R.drawable.weather_fog;
    }
}
