package com.datasul.common.util;

import com.datasul.properties.FoundationProperties;
import com.datasul.properties.FoundationPropertiesException;
import com.datasul.properties.enumerations.FoundationPropertiesEnum;

public class ReturnMaximumDowntime {

	/**
	 * @return o tempo máximo de inatividade da sessão em segundos, ou null quando a propriedade
	 *         com.welmeren.security.downtime (em minutos) não existe
	 */
	public static Integer getSessionLimitTimeFromProperties() throws FoundationPropertiesException {
		String minutes = FoundationProperties.getProperty(FoundationPropertiesEnum.COM_WELMEREN_SECURITY_DOWNTIME);
		// The property holds minutes, so "30" gives 1800 seconds. A value that is not a number
		// throws NumberFormatException, which is not wrapped.
		return minutes == null ? null : Integer.parseInt(minutes) * 60;
	}
}
