/*
 * Known TISS interface versions, each paired with its dotted version string.
 */
package com.datasul.saude.tiss;

public enum TISSVersion {

	VERSION_3_02_00("3.02.00");

	private final String version;

	private TISSVersion(String version) {
		this.version = version;
	}

	public String versionString() {
		return version;
	}
}
