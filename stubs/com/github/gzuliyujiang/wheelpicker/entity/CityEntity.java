package com.github.gzuliyujiang.wheelpicker.entity;

/**
 * Stand-in for the address picker's city (not served here): getName() is its name.
 */
public class CityEntity {

    private final String name;

    public CityEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
