/*
 * Holds a review's text, its star level and the reviewing Company.
 */
package com.evbevex.model;

/**
 * 评价：内容、星级和评价人
 */
public class Evaluation {

	public String evaluate;

	public int level;

	public Company evaluateUser;
}
