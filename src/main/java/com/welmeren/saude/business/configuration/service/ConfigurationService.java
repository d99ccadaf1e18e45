package com.welmeren.saude.business.configuration.service;

import com.welmeren.foundation.radartiss.entity.PropertieConfigData;
import com.welmeren.saude.business.configuration.common.PropertieConfigVO;

import java.util.List;

public interface ConfigurationService {

	/** Uma lista nova, que pode ser alterada, com todas as propriedades gravadas. */
	List<PropertieConfigVO> findAllConfigurationList();

	/**
	 * Merges the entity of each row, so an existing key is updated and a new key is inserted.
	 */
	void saveConfiguration(List<PropertieConfigVO> list);

	void removeConfiguration(PropertieConfigData data);
}
