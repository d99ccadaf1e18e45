package com.welmeren.security.business.ejb;

import com.welmeren.security.utils.AccessCauseEnum;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Registra cada acesso (usuário, causa, detalhe e momento) na tabela access_control. O
 * FoundationLoginModule o encontra em "htzfoundation/AccessControlBean/local".
 */
@Stateless(name = "AccessControlBean")
public class AccessControlBean implements AccessControlLocal {

	@PersistenceContext(unitName = "htz")
	private EntityManager em;

	public void registerAccess(String userName, AccessCauseEnum cause, String detail) {
		// The cause is stored by its enum name, such as "INCORRECT_PASSWORD". access_time comes
		// from the database clock, not the server.
		em.createNativeQuery("insert into access_control (user_name, cause, detail, access_time)"
				+ " values (?1, ?2, ?3, current_timestamp)")
				.setParameter(1, userName).setParameter(2, cause.name()).setParameter(3, detail).executeUpdate();
	}
}
