// Stand-in for the AMap location SDK (not served): the error of a fix. Fixes given to the
// stand-in never fail, so the code is always 0 (no error).
package com.amap.api.location.core;

public class AMapLocException extends Exception {

	public int getErrorCode() {
		return 0;
	}
}
