/*
 * Serializable weather record for one city, keeping its forecast sections as strings along with a
 * numeric update time.
 */
package com.mimezo.wnllhl.bean;

import java.io.Serializable;

public class WeatheBean implements Serializable {
    public String alert;//预警信息
    public String condition;//天气状况
    public String day15;
    public String hour24;
    public int id;
    public String liveIndex;
    public String city;
    public long updateTime;
}
