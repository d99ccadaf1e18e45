/*
 * Maps each known property constant to the key string that FoundationProperties.getProperty
 * matches against the key_ column of propertie_config.
 */
package com.datasul.properties.enumerations;

/**
 * Propriedades do sistema lidas por {@link com.datasul.properties.FoundationProperties}.
 */
public enum FoundationPropertiesEnum {

	COM_WELMEREN_SECURITY_DOWNTIME("com.welmeren.security.downtime"),
	COM_WELMEREN_SAUDE_TISS_INTERFACE_SUPPORTVERSION("com.welmeren.saude.tiss.interface.supportversion");

	private final String key;

	private FoundationPropertiesEnum(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
