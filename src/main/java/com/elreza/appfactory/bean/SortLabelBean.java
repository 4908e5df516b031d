/*
 * One sort button of the goods list: its text and two int backgrounds, one for the normal state
 * and one for the selected state, all fixed at construction with no setters.
 */
package com.elreza.appfactory.bean;

/**
 * One sort button of the goods list.
 */
public class SortLabelBean {
	private String text;
	private int background;
	private int selectedBackground;

	public SortLabelBean(String text, int background, int selectedBackground) {
		this.text = text;
		this.background = background;
		this.selectedBackground = selectedBackground;
	}

	public String getText() {
		return text;
	}

	public int getBackground() {
		return background;
	}

	public int getSelectedBackground() {
		return selectedBackground;
	}
}
