/*
 * Describes a selectable place by id, name, cityLevel, parentId and availability.
 */
package com.evbevex.model;

import java.io.Serializable;

/**
 * 本地联动实体类
 */
@SuppressWarnings("serial")
public class LocalSelector implements Serializable{

	public int id;
	
	public int cityLevel;
	
	public int parentId;
	
	public String available;

	public String name;

	/**
	 * Sets only name and id. cityLevel and parentId stay 0, and available stays null.
	 */
	public LocalSelector(String name,int id){

		super();
		this.name = name;
		this.id = id;
	}


}
