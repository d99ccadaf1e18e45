/*
 * Wraps one stored property for the configuration screen, adding a selection flag for bulk actions
 * and a flag that locks the key against editing.
 */
package com.welmeren.saude.business.configuration.common;

import com.welmeren.foundation.radartiss.entity.PropertieConfigData;

import java.io.Serializable;

public class PropertieConfigVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean selected;

	private PropertieConfigData propertieConfigData;

	/**
	 * Starts false, so a newly added row keeps its key editable; ConfigurationServiceBean sets it
	 * true on each row it loads from the table.
	 */
	private boolean somenteLeitura;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public PropertieConfigData getPropertieConfigData() {
		return propertieConfigData;
	}

	public void setPropertieConfigData(PropertieConfigData propertieConfigData) {
		this.propertieConfigData = propertieConfigData;
	}

	public boolean isSomenteLeitura() {
		return somenteLeitura;
	}

	public void setSomenteLeitura(boolean somenteLeitura) {
		this.somenteLeitura = somenteLeitura;
	}
}
