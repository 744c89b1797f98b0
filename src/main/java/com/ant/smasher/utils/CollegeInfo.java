/*
 * One college by name; Serializable, so it can go into an Intent extra.
 */
package com.ant.smasher.utils;

import java.io.Serializable;

public class CollegeInfo implements Serializable {

    public String name;

    public CollegeInfo(String name) {
        this.name = name;
    }
}
