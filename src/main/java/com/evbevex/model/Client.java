/*
 * Pairs an id with a phone number, both held as strings.
 */
package com.evbevex.model;

public class Client {

	public String id;
	
	public String phone;
	 
}
