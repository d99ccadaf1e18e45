/*
 * Builds the menu for a user's group: it fetches that group's menu items sorted by menu group and
 * then id, and folds consecutive items that share a menu group into one MenuGroupVO.
 */
package com.welmeren.saude.business.menu.service;

import com.datasul.foundationws.usermanager.entity.SystemUser;
import com.welmeren.saude.business.menu.entity.menugroupitem.MenuGroupItemData;
import com.welmeren.saude.business.menu.vo.MenuGroupVO;
import com.welmeren.saude.htz.action.menu.MenuSelectItem;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
public class MenuServiceBean implements MenuService {

	@PersistenceContext(unitName = "htz")
	private EntityManager em;

	public List<MenuGroupVO> findMenuGroupVoByUserGroup(SystemUser systemUser) {
		List<MenuGroupVO> groups = new ArrayList<MenuGroupVO>();
		MenuGroupVO group = null;
		for (MenuGroupItemData item : em.createQuery("select m from MenuGroupItemData m where m.userGroup = :userGroup"
				+ " order by m.menuGroup, m.id", MenuGroupItemData.class)
				.setParameter("userGroup", systemUser.getUserGroup()).getResultList()) {
			// Depends on the query sorting by menuGroup: a new group starts only when the name
			// changes, so items in groups A, A, B yield two groups, A with two items and B with
			// one.
			if (group == null || !group.getName().equals(item.getMenuGroup())) {
				group = new MenuGroupVO(item.getMenuGroup());
				groups.add(group);
			}
			group.getItems().add(new MenuSelectItem(item));
		}
		return groups;
	}
}
