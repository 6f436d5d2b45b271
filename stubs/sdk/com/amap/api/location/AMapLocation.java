// Stand-in for the AMap location SDK (not served): a fix with the city and district it lies in.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {
	private String city = "";
	private String district = "";
	private final AMapLocException exception = new AMapLocException();

	public AMapLocation(String provider) {
		super(provider);
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public AMapLocException getAMapException() {
		return exception;
	}
}
