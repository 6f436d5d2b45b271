/*
 * Totals a coach's orders and income, with one count field and one sum field for each of four
 * products.
 */
package com.bellara.cascade.model;

public class CoachOrderDetails {
    public int orderCount;

    public int productOneCount;
    public int productTwoCount;
    public int productThreeCount;
    public int productFourCount;

    public double incomeCount;

    public double productOneSum;
    public double productTwoSum;
    public double productThreeSum;
    public double productFourSum;
}
