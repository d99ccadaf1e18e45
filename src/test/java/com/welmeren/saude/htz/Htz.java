package com.welmeren.saude.htz;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.htmlunit.DefaultCredentialsProvider;
import org.htmlunit.WebClient;

/** O navegador e o banco dos testes, sobre o servidor que o mvn verify inicia. */
public class Htz {

	public static final String URL = "http://localhost:8080/htz/";

	/** Um navegador que entra com o usuário e a senha dados, depois que a aplicação subiu. */
	public static WebClient browser(String user, String password) throws Exception {
		// a aplicação está no ar quando pede a senha
		for (int i = 0; i < 120 && status() != 401; i++) {
			Thread.sleep(1000);
		}
		WebClient browser = new WebClient();
		// Error codes such as 401 come back as pages, so tests can assert on them.
		browser.getOptions().setThrowExceptionOnFailingStatusCode(false);
		((DefaultCredentialsProvider) browser.getCredentialsProvider()).addCredentials(user, password.toCharArray());
		return browser;
	}

	private static int status() {
		try {
			return ((HttpURLConnection) new URL(URL).openConnection()).getResponseCode();
		} catch (IOException e) {
			// Any connection failure counts as the application not being up yet.
			return 0;
		}
	}

	/** Executa o SQL no banco htz; devolve a primeira coluna da primeira linha, quando há. */
	public static String sql(String sql, Object... params) throws Exception {
		// The database URL and user come from system properties, and the password is null.
		try (Connection connection = DriverManager.getConnection(System.getProperty("htz.db.url"),
				System.getProperty("htz.db.user"), null);
				PreparedStatement statement = connection.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				statement.setObject(i + 1, params[i]);
			}
			// Updates and deletes give null, and so does a query that returns no rows.
			if (!statement.execute()) {
				return null;
			}
			ResultSet result = statement.getResultSet();
			return result.next() ? result.getString(1) : null;
		}
	}
}
