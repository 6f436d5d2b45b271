package com.bellara.cascade.model;

/**
 * @描述 获取陪练币个数
 */
public class Coin {

	public int coin;
}
