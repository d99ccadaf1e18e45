/*
 * Static helpers around the current FacesContext. clearMessages drops every queued message, and
 * the three getters look up an object by name in request, session or application scope. Each
 * getter casts unchecked to whatever type the caller assigns it to, so a missing name yields null,
 * and a wrong type only fails with ClassCastException at the caller's assignment.
 */
package com.welmeren.saude.foundation.util;

import java.util.Iterator;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

import org.apache.log4j.Logger;

/**
 * 
 * Classe com funcionalidade de interface com o JSF e chamadas de servicos de
 * {@code Managed Bean}
 * 
 */

public class ManagedBeanUtil {

	private static Logger log = Logger.getLogger(ManagedBeanUtil.class);
    
	@SuppressWarnings("unchecked")
	public static void clearMessages() {
		log.debug("CLEAR MSG!");
		Iterator<FacesMessage> iter = FacesContext.getCurrentInstance()
				.getMessages();

		// Each message must be fetched with next before remove may be called on the iterator.
		while (iter.hasNext()) {
			iter.next();
			iter.remove();
		}
	}
	
	@SuppressWarnings("unchecked")
	public static <T extends Object> T getRequestBean(String bean) {
		Map<String, Object> map = FacesContext.getCurrentInstance().getExternalContext().getRequestMap();
		return (T) map.get(bean);
	}
	
	@SuppressWarnings("unchecked")
	public static <T extends Object> T getSessionBean(String bean) {
		Map<String, Object> map = FacesContext.getCurrentInstance().getExternalContext().getSessionMap();
		return (T) map.get(bean);
	}
	
	@SuppressWarnings("unchecked")
	public static <T extends Object> T getApplicationBean(String bean) {
		Map<String, Object> map = FacesContext.getCurrentInstance().getExternalContext().getApplicationMap();
		return (T) map.get(bean);
	}
}
