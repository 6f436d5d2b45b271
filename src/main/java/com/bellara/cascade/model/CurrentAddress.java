package com.bellara.cascade.model;

/**
 * Holds a single address string.
 */
public class CurrentAddress {

	public String address;
}
