/*
 * A Company that also carries a second Company in pdCar.
 */
package com.evbevex.model;

/**
 * 订单的接单人及其所用车辆
 */
public class DoubleCompany extends Company {

	public Company pdCar;
}
