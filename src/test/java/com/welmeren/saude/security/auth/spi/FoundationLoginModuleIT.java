/*
 * Checks that each login attempt writes an access_control row with the right cause: SUCCESS for
 * valid credentials, INCORRECT_PASSWORD for a known user with a wrong password, and
 * INCORRECT_LOGIN for an unknown user.
 */
package com.welmeren.saude.security.auth.spi;

import static com.welmeren.saude.htz.Htz.URL;
import static com.welmeren.saude.htz.Htz.browser;
import static com.welmeren.saude.htz.Htz.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** Job 1: a entrada pelo JAAS registra cada acesso. */
public class FoundationLoginModuleIT {

	/**
	 * Builds a new browser for each attempt so that no earlier credentials or session carry over;
	 * a 401 status means the login was refused.
	 */
	private static int status(String user, String password) throws Exception {
		return browser(user, password).getPage(URL).getWebResponse().getStatusCode();
	}

	/**
	 * Takes the user's row with the highest id, so it reflects the attempt just made.
	 */
	private static String lastCause(String user) throws Exception {
		return sql("select cause from access_control where user_name = ? order by id desc limit 1", user);
	}

	@Test
	public void registraSucessoSenhaIncorretaELoginIncorreto() throws Exception {
		assertNotEquals(401, status("admin", "saude123"));
		assertEquals("SUCCESS", lastCause("admin"));
		assertEquals(401, status("admin", "errada"));
		assertEquals("INCORRECT_PASSWORD", lastCause("admin"));
		assertEquals(401, status("ninguem", "saude123"));
		assertEquals("INCORRECT_LOGIN", lastCause("ninguem"));
	}
}
