package com.datasul.foundationws.usermanager.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Usuário do sistema; a senha é lida pelo FoundationLoginModule na mesma tabela.
 */
@Entity
@Table(name = "users")
public class SystemUser implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The user name is the primary key, so a lookup by name goes straight to the row.
	 */
	@Id
	private String name;

	private String password;

	private String userGroup;

	public String getName() {
		return name;
	}

	public String getUserGroup() {
		return userGroup;
	}
}
