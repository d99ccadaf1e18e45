package com.welmeren.saude.business.menu.entity.menugroupitem;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Item de menu: o grupo de menu em que aparece, o grupo de usuários que o vê e a ação que a
 * página envia como "currentItem" a MenuAction.runMenuAction ("metodo" ou "metodo,argumento").
 */
@Entity
@Table(name = "menu_group_item")
public class MenuGroupItemData implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	private Long id;

	private String name;

	private String action;

	/**
	 * MenuServiceBean builds one group from each run of equal values.
	 */
	private String menuGroup;

	/**
	 * Compared with the user group of the user to choose the visible items.
	 */
	private String userGroup;

	public String getName() {
		return name;
	}

	public String getAction() {
		return action;
	}

	public String getMenuGroup() {
		return menuGroup;
	}
}
