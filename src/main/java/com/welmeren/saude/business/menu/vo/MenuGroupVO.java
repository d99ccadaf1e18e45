/*
 * Named menu group that keeps its items in insertion order; getItems returns the live list, which
 * MenuServiceBean appends to directly.
 */
package com.welmeren.saude.business.menu.vo;

import com.welmeren.saude.htz.action.menu.MenuSelectItem;

import java.util.ArrayList;
import java.util.List;

public class MenuGroupVO {

	private final String name;

	private final List<MenuSelectItem> items = new ArrayList<MenuSelectItem>();

	public MenuGroupVO(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<MenuSelectItem> getItems() {
		return items;
	}
}
