/*
 * Holds the image address of one home-page carousel banner.
 */
package com.evbevex.model;

/**
 * 首页轮播广告
 */
public class Banner {

	public String imgShowPath;
}
