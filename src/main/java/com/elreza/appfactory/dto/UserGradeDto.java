/*
 * No fields are declared, so it carries no grade data.
 */
package com.elreza.appfactory.dto;

public class UserGradeDto {
}
