package com.elreza.appfactory.bean;

/**
 * The look of the buttons in the title bars.
 */
public class TopButtonBean {
	private int background;

	public TopButtonBean(int background) {
		this.background = background;
	}

	public int getBackground() {
		return background;
	}
}
