/*
 * Plain holder that DatabaseHandler builds from each row's name and level columns.
 */
package com.ant.smasher.gson;

/**
 * One stored smasher: a row of DatabaseHandler's table.
 */
public class SmasherInfo {

    public String name;
    public int level;

    public SmasherInfo(String name, int level) {
        this.name = name;
        this.level = level;
    }
}
