/*
 * Declares no members at all; instances hold no data.
 */
package com.elreza.appfactory.dto;

public class SupportDto {
}
