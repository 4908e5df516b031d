/*
 * Empty class with no members, visible only within this package.
 */
package com.elreza.appfactory.gui.adapter;

class UnusedPlaceholder {
}
