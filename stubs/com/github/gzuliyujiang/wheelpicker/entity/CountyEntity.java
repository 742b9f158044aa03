package com.github.gzuliyujiang.wheelpicker.entity;

/**
 * Stand-in for the address picker's county (not served here); the province-and-city mode never
 * gives one.
 */
public class CountyEntity {
}
