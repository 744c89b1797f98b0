/*
 * Static helpers: a connectivity check that MainActivity makes before its request, and the fixed
 * city and college data for the pickers.
 */
package com.ant.smasher.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

public class Utils {

    public static boolean isInternetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no network at all, which counts as offline.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** The cities of the city picker, each with the colleges of its picker. */
    public static ArrayList<CityInfo> getData() {
        // A new list on each call, so a caller may change it freely; this order is the order the
        // picker shows.
        ArrayList<CityInfo> cities = new ArrayList<>();
        cities.add(new CityInfo("Ahmedabad", "Gujarat University", "Nirma University", "CEPT University"));
        cities.add(new CityInfo("Mumbai", "University of Mumbai", "IIT Bombay"));
        cities.add(new CityInfo("Pune", "Savitribai Phule Pune University", "COEP", "Symbiosis"));
        return cities;
    }
}
