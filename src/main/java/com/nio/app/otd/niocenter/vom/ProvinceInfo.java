package com.nio.app.otd.niocenter.vom;

import java.util.List;

/**
 * A province of the address picker with its cities (null when it has none).
 */
public class ProvinceInfo extends AddressInfo {
    private List<CityInfo> cities;

    public List<CityInfo> getCities() {
        return cities;
    }

    public ProvinceInfo setCities(List<CityInfo> cities) {
        this.cities = cities;
        return this;
    }
}
