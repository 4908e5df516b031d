/*
 * Empty class; it defines no state and no behaviour of its own.
 */
package com.elreza.appfactory.dto;

public class PtDetailsDto {
}
