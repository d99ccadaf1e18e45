package com.welmeren.saude.htz.util;

import java.util.Iterator;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

import org.apache.log4j.Logger;

/**
 * <p>
 * Classe utilitária para auxiliar nas operações com os managed beans.
 * </p>
 */
public class ManagedBeanUtil {

	private static Logger log = Logger.getLogger(ManagedBeanUtil.class);
	
	/**
	 * Método utilizado para fazer a limpeza das mensagens nas pagas de
	 * listagem, pois as mensagens muitas vezes "sujam" a tela mesmo já estando
	 * devidamente tratadas.
	 */

	public static void clearMessages() {
		log.debug("CLEAR MSG!");
		// Removing through the iterator is what drops messages from the context; once emptied,
		// nothing is left to render on the page.
		Iterator<FacesMessage> iter = FacesContext.getCurrentInstance().getMessages();
		while (iter.hasNext()) {
		    iter.next();
		    iter.remove();
		}
	}

	/**
	 * The cast is unchecked: a wrong type parameter fails at the caller's assignment, and an
	 * unknown name gives null.
	 */
	public static <T> T getRequestBean(String bean) {

		Map<String, Object> map = FacesContext.getCurrentInstance().getExternalContext().getRequestMap();
		return (T) map.get(bean);
	}

	public static <T> T getSessionBean(String bean) {

		Map<String, Object> map = FacesContext.getCurrentInstance().getExternalContext().getSessionMap();

		return (T) map.get(bean);
	}

	public static <T> T getApplicationBean(String bean) {

		Map<String, Object> map = FacesContext.getCurrentInstance().getExternalContext().getApplicationMap();

		return (T) map.get(bean);
	}

}
