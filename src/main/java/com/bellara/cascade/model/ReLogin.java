/*
 * Groups an id, key, name and image URL as plain fields.
 */
package com.bellara.cascade.model;

public class ReLogin {

	public int id;

	public String key;

	public String name;

	public String imageUrl;
}
