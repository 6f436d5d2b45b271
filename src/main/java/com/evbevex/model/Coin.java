package com.evbevex.model;

/**
 * @描述 获取陪练币个数
 */
public class Coin {

	public int coin;

	/** 包年费用 */
	public String fee;
}
