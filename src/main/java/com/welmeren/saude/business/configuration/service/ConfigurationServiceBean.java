/*
 * Stateless bean behind the configuration screen: it loads every propertie_config row sorted by
 * key as a read-only VO, merges each VO's row on save, and deletes a row by its key.
 */
package com.welmeren.saude.business.configuration.service;

import com.welmeren.foundation.radartiss.entity.PropertieConfigData;
import com.welmeren.saude.business.configuration.common.PropertieConfigVO;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
public class ConfigurationServiceBean implements ConfigurationService {

	@PersistenceContext(unitName = "htz")
	private EntityManager em;

	public List<PropertieConfigVO> findAllConfigurationList() {
		List<PropertieConfigVO> list = new ArrayList<PropertieConfigVO>();
		for (PropertieConfigData data : em.createQuery("select p from PropertieConfigData p order by p.key_",
				PropertieConfigData.class).getResultList()) {
			PropertieConfigVO vo = new PropertieConfigVO();
			vo.setPropertieConfigData(data);
			// a chave de uma propriedade gravada não pode ser alterada
			vo.setSomenteLeitura(true);
			list.add(vo);
		}
		return list;
	}

	public void saveConfiguration(List<PropertieConfigVO> list) {
		for (PropertieConfigVO vo : list) {
			// merge inserts a row whose key is new and updates one whose key exists, so added and
			// edited rows take the same path.
			em.merge(vo.getPropertieConfigData());
		}
	}

	public void removeConfiguration(PropertieConfigData data) {
		// Looks the row up again by key so that a detached entity can be removed; a key with no
		// stored row is ignored.
		PropertieConfigData stored = em.find(PropertieConfigData.class, data.getKey_());
		if (stored != null) {
			em.remove(stored);
		}
	}
}
