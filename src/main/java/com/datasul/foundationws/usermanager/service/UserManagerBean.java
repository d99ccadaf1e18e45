/*
 * Stateless bean that loads a SystemUser by its primary key, the name, through the htz persistence
 * unit; em.find returns null when no row has that name.
 */
package com.datasul.foundationws.usermanager.service;

import com.datasul.foundationws.usermanager.entity.SystemUser;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
public class UserManagerBean implements UserManager {

	@PersistenceContext(unitName = "htz")
	private EntityManager em;

	public SystemUser findSystemUserByName(String name) {
		return em.find(SystemUser.class, name);
	}
}
