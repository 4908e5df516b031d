/*
 * Stand-in (stubs/): the JSON mapper's parse error, for text that does not map onto the asked class.
 */
package com.d.a;

public class aa extends RuntimeException {
	public aa(Throwable cause) {
		super(cause);
	}
}
