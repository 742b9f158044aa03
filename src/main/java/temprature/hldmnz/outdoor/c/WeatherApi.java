/*
 * Retrofit interface: getWeather sends a GET to wtr-v3/weather/all relative to the Retrofit base
 * URL, with every argument as a query parameter, and converts the answer into XmWeatherModel.
 */
package temprature.hldmnz.outdoor.c;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import temprature.hldmnz.outdoor.entity.XmWeatherModel;

/**
 * The weather API: current weather and air quality for a location key.
 */
public interface WeatherApi {

    /**
     * Retrofit leaves out any query parameter whose argument is null.
     */
    @GET("wtr-v3/weather/all")
    Call<XmWeatherModel> getWeather(@Query("latitude") String latitude, @Query("longitude") String longitude,
                                    @Query("locationKey") String locationKey, @Query("days") String days,
                                    @Query("appKey") String appKey, @Query("sign") String sign,
                                    @Query("isGlobal") String isGlobal, @Query("locale") String locale);
}
