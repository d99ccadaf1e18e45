/*
 * JPA entity for one row of propertie_config: key_ is the primary key and value_ holds the raw
 * text that FoundationProperties also reads directly by SQL.
 */
package com.welmeren.foundation.radartiss.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "propertie_config")
public class PropertieConfigData implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	private String key_;

	private String value_;

	public String getKey_() {
		return key_;
	}

	public void setKey_(String key_) {
		this.key_ = key_;
	}

	public String getValue_() {
		return value_;
	}

	public void setValue_(String value_) {
		this.value_ = value_;
	}
}
