/*
 * Wraps a single CityDto, with a getter only and no setter.
 */
package com.elreza.appfactory.dto;

public class CityLocationDto {
	private CityDto city;
	public CityDto getCity() {
		return city;
	}
}
