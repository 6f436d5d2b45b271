/*
 * Counts how often each Year constant appears among the arguments and prints each price with its
 * count. onCreate runs it once, printing 100x2, 200x0, 300x0 and 500x1, then [2, 0, 0, 1].
 */
package com.evbevex.activities;

import android.app.Activity;
import android.os.Bundle;

import java.util.Arrays;

public class Test extends Activity {
	public enum Year {
		ONE(100), TWO(200), THREE(300), FIVE(500);
		private int price;

		Year(int price) {
			this.price = price;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showPrice(Year.FIVE, Year.ONE, Year.ONE);
	}

	public void showPrice(Year... year) {
		// The size 4 matches the number of Year constants, so each ordinal indexes one slot.
		int[] ns = new int[4];
		for (Year y : year) {
			ns[y.ordinal()]++;
		}
		for (int i = 0; i < ns.length; i++) {
			System.out.println(Year.values()[i].price + "x" + ns[i]);
		}
		System.out.println(Arrays.toString(ns));
	}
}
