package com.github.gzuliyujiang.wheelpicker.entity;

/**
 * Stand-in for the address picker's province (not served here).
 */
public class ProvinceEntity {

    final String name;

    public ProvinceEntity(String name) {
        this.name = name;
    }
}
