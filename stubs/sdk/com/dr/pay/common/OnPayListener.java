package com.dr.pay.common;

/**
 * Part of the stand-in for the com.dr.pay payment library (its sources are not available):
 * how a payment tells its state to the app.
 */
public interface OnPayListener {
	void onPayState(int state);
}
