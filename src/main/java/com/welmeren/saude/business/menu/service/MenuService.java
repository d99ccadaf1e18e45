package com.welmeren.saude.business.menu.service;

import com.datasul.foundationws.usermanager.entity.SystemUser;
import com.welmeren.saude.business.menu.vo.MenuGroupVO;

import java.util.List;

/**
 * Groups come in menuGroup order, and their items in id order.
 */
public interface MenuService {

	/** Os grupos de menu, com seus itens, do grupo de usuários do usuário. */
	List<MenuGroupVO> findMenuGroupVoByUserGroup(SystemUser systemUser);
}
