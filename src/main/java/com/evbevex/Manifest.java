/*
 * Provides one permission name string, nested as Manifest.permission.C2D_MESSAGE, for code that
 * refers to it by constant.
 */
package com.evbevex;

public final class Manifest {

	public static final class permission {

		public static final String C2D_MESSAGE = "com.easemob.chatuidemo.permission.C2D_MESSAGE";
	}
}
