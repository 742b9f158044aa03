/*
 * One ranking row; RankingAdapter shows address and intervelTemperature as text and loads img with
 * Glide.
 */
package temprature.hldmnz.outdoor.entity;

/**
 * One row of the temperature ranking.
 */
public class RankingModel {

    public String address;

    public String intervelTemperature;

    public String img;
}
