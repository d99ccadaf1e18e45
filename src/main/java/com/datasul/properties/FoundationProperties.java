package com.datasul.properties;

import com.datasul.properties.enumerations.FoundationPropertiesEnum;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Lê o valor atual de uma propriedade na tabela editada pela tela de configurações, de modo que
 * um valor salvo vale já na próxima requisição.
 */
public class FoundationProperties {

	public static String getProperty(FoundationPropertiesEnum propertie) throws FoundationPropertiesException {
		try {
			// The data source and a new connection are fetched on every call, and nothing is
			// cached between calls.
			DataSource dataSource = (DataSource) new InitialContext().lookup("java:comp/env/jdbc/htz");
			try (Connection connection = dataSource.getConnection();
					PreparedStatement statement = connection.prepareStatement("select value_ from propertie_config where key_ = ?")) {
				statement.setString(1, propertie.getKey());
				try (ResultSet result = statement.executeQuery()) {
					// A missing key gives null rather than an error. The text is returned exactly
					// as stored.
					return result.next() ? result.getString(1) : null;
				}
			}
		} catch (NamingException | SQLException e) {
			// Naming and SQL failures both reach callers as this one checked exception.
			throw new FoundationPropertiesException(e);
		}
	}
}
