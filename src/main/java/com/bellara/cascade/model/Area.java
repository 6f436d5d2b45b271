/*
 * Holds an area as a code paired with its name.
 */
package com.bellara.cascade.model;

public class Area {

	public String code;
	public String name;

}
