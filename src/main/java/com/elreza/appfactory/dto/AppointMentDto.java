/*
 * Empty type; it declares no fields and so holds no response data.
 */
package com.elreza.appfactory.dto;

public class AppointMentDto {
}
