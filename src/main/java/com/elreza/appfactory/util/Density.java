package com.elreza.appfactory.util;

/**
 * The screen's density, set once at start.
 */
public class Density {
	public static float density;
}
