// Stands in for the Tencent location SDK's TencentLocation: one fix with the city and district
// found for it (null when no address could be found).
package com.tencent.map.geolocation;

public class TencentLocation {
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String district;

    public TencentLocation(double latitude, double longitude, String city, String district) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.district = district;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
