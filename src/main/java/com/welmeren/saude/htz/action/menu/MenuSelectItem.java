/*
 * Wraps a menu item record as a JSF SelectItem, using its name for label, description and
 * toString. runMenuAction reads the package-private data field for the item's action.
 */
package com.welmeren.saude.htz.action.menu;

import com.welmeren.saude.business.menu.entity.menugroupitem.MenuGroupItemData;

import javax.faces.model.SelectItem;

public class MenuSelectItem extends SelectItem {

	private static final long serialVersionUID = 1L;

	MenuGroupItemData data = null;

	public MenuSelectItem(MenuGroupItemData data) {
		this.data = data;
		this.setLabel(data.getName());
		this.setDescription(data.getName());
		this.setValue(data);
	}

	@Override
	public String toString() {
		return data.getName();
	}

}
