/*
 * Checked exception that wraps the naming or SQL failure behind a property read.
 */
package com.datasul.properties;

public class FoundationPropertiesException extends Exception {

	private static final long serialVersionUID = 1L;

	public FoundationPropertiesException(Throwable cause) {
		super(cause);
	}
}
