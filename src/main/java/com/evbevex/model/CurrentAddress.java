/*
 * Pairs an address string with its AMap LatLonPoint coordinates.
 */
package com.evbevex.model;

import com.amap.api.services.core.LatLonPoint;

public class CurrentAddress {

	public String address;

	public LatLonPoint latLng;
}
