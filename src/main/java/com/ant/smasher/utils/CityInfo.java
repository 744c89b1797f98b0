/*
 * A city and its colleges, built in the order given; with no college names the list is empty, not
 * null.
 */
package com.ant.smasher.utils;

import java.util.ArrayList;

public class CityInfo {

    public String city;
    public ArrayList<CollegeInfo> collegeName = new ArrayList<>();

    public CityInfo(String city, String... colleges) {
        this.city = city;
        for (String college : colleges) {
            collegeName.add(new CollegeInfo(college));
        }
    }
}
