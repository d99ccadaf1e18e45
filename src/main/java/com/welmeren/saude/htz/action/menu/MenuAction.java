/*
 * Menu dispatcher for the HTZ web layer. runMenuAction takes the clicked item's action string from
 * the request, checks it against the user's session menu, and uses reflection to call the public
 * method of this class that the string names, passing the comma-separated pieces as arguments. The
 * open methods refresh the session timeout. They then either store a target URL in WebSessionBean
 * and return the htz100 outcome, or load configuration rows and navigate to the properties page.
 */
package com.welmeren.saude.htz.action.menu;

import com.datasul.common.util.ReturnMaximumDowntime;
import com.datasul.properties.FoundationProperties;
import com.datasul.properties.FoundationPropertiesException;
import com.datasul.properties.enumerations.FoundationPropertiesEnum;
import com.datasul.saude.tiss.TISSVersion;
import com.welmeren.saude.business.configuration.service.ConfigurationService;
import com.welmeren.saude.business.menu.vo.MenuGroupVO;
import com.welmeren.saude.foundation.action.configuration.ConfigurationBean;
import com.welmeren.saude.htz.bean.WebSessionBean;
import com.welmeren.saude.htz.util.ManagedBeanUtil;

import java.io.IOException;
import java.lang.reflect.Method;

import javax.ejb.EJB;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class MenuAction {

	private static Logger log = Logger.getLogger(MenuAction.class);
	
	/**
	 * Injected service used by openConfigurations to load configuration rows.
	 */
	@EJB (beanInterface=ConfigurationService.class, name="ejb/ConfigurationService")
	ConfigurationService configurationServiceEJB;
    
	public String runMenuAction() {
		// Action string from the currentItem request parameter, such as "openSIB" or a method name
		// followed by comma-separated arguments.
		String value = FacesContext.getCurrentInstance().
				getExternalContext().getRequestParameterMap().get("currentItem");

	    String version = null;
  	  
	    try {
	    	  version = FoundationProperties.
				getProperty(FoundationPropertiesEnum.COM_WELMEREN_SAUDE_TISS_INTERFACE_SUPPORTVERSION);
	    } catch (FoundationPropertiesException e1) {
			e1.printStackTrace();
	    }
	    
		log.debug(value);
		// When the supported TISS version is 3.02.00, actions naming internment or SADT pages go
		// to the not-implemented page instead, before the menu check runs.
		if (TISSVersion.VERSION_3_02_00.versionString().equals(version) && 
				(value.contains("internment.iface") || value.contains("sadt.iface"))) {

			return openHtzURL("openHtzURL", "/htz/error/notImplemented.jsp");
		}

		String[] param = value.split(",");
		
		try {
			// só executa as ações do menu do usuário
			boolean menuItem = false;
			// The action must exactly equal some item's action in the user's session menu. The OR
			// keeps scanning every item instead of stopping at a match.
			for (MenuGroupVO group : getWebSessionBean().getMenuGroupVO()) {
				for (MenuSelectItem item : group.getItems()) {
					menuItem |= value.equals(item.data.getAction());
				}
			}
			if (!menuItem) {
				// A rejected action is reported through the catch below as an error message.
				throw new IllegalAccessException(value);
			}
			Method m = null;
			// Example: "openHtzURL,/a.jsp" splits into ["openHtzURL", "/a.jsp"], finds
			// openHtzURL(Object...) and passes the whole array, so args[1] is "/a.jsp". A value
			// without commas needs a public no-argument method.
			if( param.length > 1 ){
				m = getClass().getMethod(param[0], Object[].class);
				
				return (String)m.invoke(this, new Object[] {param});
			} else {
				m = getClass().getMethod(param[0]);
				
				return (String)m.invoke(this);
			}
		}catch (Exception e) {
			  e.printStackTrace();
			  
			  FacesContext.getCurrentInstance().addMessage(null, 
			  		new FacesMessage(FacesMessage.SEVERITY_ERROR, "Erro ao abrir item de menu: " +  e.toString(), null));
		}
		// A null outcome keeps the user on the current page after an error.
		return null;
	}

	/**
	 * Sets the session idle timeout from ReturnMaximumDowntime only when it returns non-null. A
	 * failure queues an error message and leaves the timeout as it was.
	 */
	protected void inicializa() {

		HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();

		try {
			if(ReturnMaximumDowntime.getSessionLimitTimeFromProperties() != null){
				request.getSession().setMaxInactiveInterval(ReturnMaximumDowntime.getSessionLimitTimeFromProperties());
			}
			
		} catch (Exception e) {
			FacesContext.getCurrentInstance().addMessage(null,
					new FacesMessage(FacesMessage.SEVERITY_ERROR,
							"Ocorreu um erro ao ler o valor da propriedade "
									+ "'com.welmeren.security.downtime'."
									+ "Entre em contato com o administrador do sistema!",
							null));
			e.printStackTrace();
		}
		
	}

	/**
	 * Redireciona para a url externa
	 * 
	 * @param args
	 * @return
	 */
	public String openHtzURL(Object... args) {
		inicializa();
		
		try {
			// args[0] is the method name from the dispatch and args[1] is the URL; direct callers
			// pass the same shape.
			String url = (String) args[1];
			WebSessionBean session = getWebSessionBean();
			
			session.setBackTo("home");
			session.setExternalUrl(url);
			
		} catch (Exception e) {
			e.printStackTrace();
			
			FacesContext.getCurrentInstance().addMessage(null,
					new FacesMessage(FacesMessage.SEVERITY_ERROR,
							" Erro ao abrir url do HTZ.", e.toString()));
		}
		// Outcome htz100 is returned even when storing the URL failed.
		return "htz100";
	}

	/**
	 * Redireciona para a url externa
	 * 
	 * @param args
	 * @return
	 */
	public String navigateURL(Object... args) {
		// Redirects the browser at once. An IOException is only printed, and the null outcome
		// means no JSF navigation follows.
		String url = (String)args[1];
		
		try {
			FacesContext.getCurrentInstance().getExternalContext().redirect(url);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	private WebSessionBean getWebSessionBean() {
		return ManagedBeanUtil.getSessionBean("WebSessionBean");
	}	
	
	/**
	 * Redireciona para a página de solicitação do demonstrativo de retorno.
	 * @return
	 */
	public String openReturnDemonstrativeSolicitation() {
		inicializa();
		return openHtzURL("openHtzURL", "/tiss/pages/tiss/returndemonstrativesolicitation/searchdemosv30100.jsf");
	}
	
	/**
	 * Redireciona para a página de Geração do SIB de acordo com o ERP.
	 * @return
	 */
	public String openSIB() {
		inicializa();
		// Any value other than "GPS", including an unset property, selects the sib.iface page.
		String erp = System.getProperty("sib.connector");
		if ( "GPS".equals(erp) ){
			return openHtzURL("openHtzURL", "/HTZFoundationWEB/sib/sibgeneration.iface");
		}
		return openHtzURL("openHtzURL", "/HTZFoundationWEB/sib/sib.iface");
	}
	
	
	/**
	 * Redireciona para a página de configurações do sistema.
	 * 
	 * @return
	 */
	public String openConfigurations() {
		inicializa();
		ConfigurationBean bean = getConfigurationBean();
		// Creates the session ConfigurationBean if needed and then loads the rows. On a load
		// failure it queues an error but still navigates to propertiesSystem.
		if ( bean == null ){
			bean = new ConfigurationBean();
			
			FacesContext.getCurrentInstance().getExternalContext()
								.getSessionMap().put("ConfigurationBean", bean);
		}
		try {
			bean.setPropertieConfigVO(configurationServiceEJB.findAllConfigurationList());
		} catch (Exception e) {
			e.printStackTrace();
			FacesContext.getCurrentInstance().addMessage(null, 
					new FacesMessage(FacesMessage.SEVERITY_ERROR, "Falha ao carregar as propriedades!", null));
		}
		
		return "propertiesSystem";
	}
	
	private ConfigurationBean getConfigurationBean() {
		return ManagedBeanUtil.getSessionBean("ConfigurationBean");
	}
}
