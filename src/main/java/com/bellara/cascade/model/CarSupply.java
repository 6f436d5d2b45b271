package com.bellara.cascade.model;

/**
 * Supply entry for a car: model and operationType are ints that default to 0 when unset.
 */
public class CarSupply {

	public int model;
	
	public String route;
	
	public String startDate;
	
	public String endDate;
	
	public int operationType;
	
	public String remark;
	
}
