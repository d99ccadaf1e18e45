package com.welmeren.saude.security.auth.spi;

import com.welmeren.security.business.ejb.AccessControlLocal;
import com.welmeren.security.utils.AccessCauseEnum;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.security.auth.login.LoginException;

import org.jboss.security.auth.spi.DatabaseServerLoginModule;

/**
 * {@link LoginModule} customizado para ser utilizado na plataforma de Saúde.
 * <p>
 * Registra os acessos (sucesso, login incorreto e senha incorreta) através do
 * Ejb3 {@link AccessControlLocal}.
 * </p>
 */
public class FoundationLoginModule extends DatabaseServerLoginModule {

	@Override
	protected String getUsersPassword() throws LoginException {
		String password = null;
		AccessControlLocal accessControlLocal = null;
		try {
			// A failure to fetch the stored password is recorded as an incorrect login, meaning
			// the user name was not found.
			password = super.getUsersPassword();
		} catch (LoginException e) {
			accessControlLocal = (AccessControlLocal)getInterface("htzfoundation", "AccessControlBean");
			if (accessControlLocal != null) {
				accessControlLocal.registerAccess(getUsername(), AccessCauseEnum.INCORRECT_LOGIN, null);
			}
			// The original cause is not attached, so callers only see this message.
			throw new LoginException("Ocorreu um erro ao recuperar a senha do usuário!");
		}
		return password;
	}

	@Override
	protected boolean validatePassword(String inputPassword, String expectedPassword) {
		// Only rejections are recorded here; a successful login is recorded in commit.
		boolean isValid = super.validatePassword(inputPassword, expectedPassword);
		if (!isValid) {
			AccessControlLocal accessControlLocal = (AccessControlLocal)getInterface("htzfoundation", "AccessControlBean");
			if (accessControlLocal != null) {
				accessControlLocal.registerAccess(getUsername(), AccessCauseEnum.INCORRECT_PASSWORD, null);
			}
		}
		return isValid;
	}

	@Override
	public boolean commit() throws LoginException {
		try {
			AccessControlLocal accessControlLocal = (AccessControlLocal)getInterface("htzfoundation", "AccessControlBean");
			// Success is recorded before super.commit, so it is recorded even if that commit then
			// fails.
			accessControlLocal.registerAccess(getUsername(), AccessCauseEnum.SUCCESS, null);
			return super.commit();			
		} catch (Exception e) {
			e.printStackTrace();
			throw new LoginException();
		}

	}

	/**
	 * Método utilizado para retornar um ejb através de um JNDI.
	 * 
	 * @param earName
	 * @param facade
	 * @return Object
	 */
	private Object getInterface(final String earName, final String facade) {
		Object object = null;
		try {
			final Context ctx = new InitialContext();
			// Builds the JNDI name as earName/facade/local, for example
			// "htzfoundation/AccessControlBean/local".
			try {
				object = ctx.lookup(earName.concat("/").concat(facade).concat("/local"));
			} finally {
				ctx.close();
			}
		} catch (final NamingException e) {
			// On a naming failure this returns null: a rejection is then not recorded, and
			// commit fails the login.
			e.printStackTrace();
		}
		return object;
	}
}
