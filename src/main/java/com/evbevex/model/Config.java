/*
 * Holds a price, a registration price, and a URL with its title and content.
 */
package com.evbevex.model;

public class Config {

	public double price;

	public String url;

	public String content;

	public String title;
	
	public double registrationPrice;
}
