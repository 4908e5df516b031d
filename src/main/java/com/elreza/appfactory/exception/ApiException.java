package com.elreza.appfactory.exception;

/**
 * A failed server call, with the message to show the user.
 */
public class ApiException extends Exception {
	public ApiException(String message) {
		super(message);
	}
}
