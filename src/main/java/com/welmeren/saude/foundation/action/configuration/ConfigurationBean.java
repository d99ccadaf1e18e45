/*
 * Session-held holder of the configuration rows that ConfigurationAction shows and edits. The list
 * starts as an empty ArrayList, so readers get an empty list rather than null until the setter
 * replaces it.
 */
package com.welmeren.saude.foundation.action.configuration;

import com.welmeren.saude.business.configuration.common.PropertieConfigVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConfigurationBean implements Serializable {

	private List<PropertieConfigVO> propertieConfigVO = new ArrayList<PropertieConfigVO>();
	
	private static final long serialVersionUID = 1L;
	
	public List<PropertieConfigVO> getPropertieConfigVO() {
		return propertieConfigVO;
	}

	public void setPropertieConfigVO(List<PropertieConfigVO> propertieConfigVO) {
		this.propertieConfigVO = propertieConfigVO;
	}
}
