/*
 * Describes a training ground with its school, distance and coordinates.
 */
package com.bellara.cascade.model;

/**
 * 
 * 训练场MODEL
 * 
 */
public class TrainSpace {

	public String trainName;
	
	public String imageUrl;
	
	public int distance;
	
	public double longitude;
	
	public double latitude;
	public int schoolId;
	public String schoolName;
	/**
	 * 经纬度是否有效
	 * @return true 有效 false 无效
	 */
	public boolean invalid() {
		// Returns true only when both coordinates are nonzero.
		return longitude != 0 && latitude != 0;
	}
	
}
