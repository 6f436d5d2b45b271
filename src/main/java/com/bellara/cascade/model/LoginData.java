/*
 * Pairs a user id with a school id as plain ints.
 */
package com.bellara.cascade.model;

public class LoginData {

	public int id;

	public int schoolId;
	 
}
