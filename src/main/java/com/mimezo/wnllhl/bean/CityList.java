/*
 * Serializable city entry holding a name, latitude and longitude strings, and an optional weather
 * record that starts as null.
 */
package com.mimezo.wnllhl.bean;

import java.io.Serializable;

public class CityList implements Serializable {
    public WeatheBean weatheBean = null;
    public int local = 0;
    public String city;//城市
    public String lat;//纬度latitude
    public String lon;//经度longitude
    public int count = 0;
    public int id;
    public int index;
}
