/*
 * JSF action for the system-properties page. It keeps the editable rows in the session-scoped
 * ConfigurationBean and moves them to and from ConfigurationService. openConfigurations creates
 * that bean when it is absent, and the other list methods reach it through getConfigurationBean,
 * so they expect it to already be in the session. Adding, saving and removing rows each end by
 * reloading the list from the service, which swaps in a new list object. The class also handles
 * logout, navigation home and streaming a bundled PDF, and on construction it sets the session
 * timeout from the downtime property.
 */
package com.welmeren.saude.foundation.action.configuration;

import com.datasul.properties.FoundationProperties;
import com.datasul.properties.enumerations.FoundationPropertiesEnum;
import com.welmeren.foundation.radartiss.entity.PropertieConfigData;
import com.welmeren.saude.business.configuration.common.PropertieConfigVO;
import com.welmeren.saude.business.configuration.service.ConfigurationService;
import com.welmeren.saude.foundation.util.ManagedBeanUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ConfigurationAction {
	
	/**
	 * Container-injected service used for every load, save and remove of configuration rows.
	 */
	@EJB (beanInterface=ConfigurationService.class, name="ejb/ConfigurationService")
	ConfigurationService configurationServiceEJB;
	
	public ConfigurationAction(){}
	
	/**
	 * Appends one blank, editable row to the session list for the user to fill in.
	 */
	public void addNewPropertie(){
		ConfigurationBean bean = getConfigurationBean();
		
		// An empty session list is first loaded from the service, so the new row joins the stored
		// properties instead of standing alone.
		if ( bean.getPropertieConfigVO().isEmpty() ){
			getPropertieConfigVO();
		} 
		
		// Read again after the reload, because getPropertieConfigVO replaces the list object.
		List<PropertieConfigVO> listVo = bean.getPropertieConfigVO(); 	
		
		PropertieConfigVO vo = new PropertieConfigVO();
		PropertieConfigData data = new PropertieConfigData();
		
		data.setKey_("");
		data.setValue_("");
		
		// The new row starts selected and writable, and its key and value are empty strings rather
		// than null, so validation can trim and match them.
		vo.setSelected(true);
		vo.setPropertieConfigData(data);
		vo.setSomenteLeitura(false);
		
		listVo.add(vo);
		
		bean.setPropertieConfigVO(listVo);
	}
	
	/**
	 * Validates the whole session list, then sends all of it to the service in one call.
	 */
	public void saveNewProperties(){
		ConfigurationBean bean = getConfigurationBean();
		List<PropertieConfigVO> list = bean.getPropertieConfigVO(); 
		try {
			
			if(!validateProperties(list)){
				// The warning is already queued at this point, and the list is not reloaded, so
				// the user's unsaved edits stay on screen.
				return;
			}
			
			configurationServiceEJB.saveConfiguration(list);
			FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_INFO, "Configuração salva com sucesso!", null));
			// Reload after a successful save so the session holds the stored state.
			getPropertieConfigVO();
		} catch (Exception e) {
			// Any exception lands here, including a NumberFormatException thrown during
			// validation, and it becomes this single error message.
			FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Falha ao salvar propriedade!", null));
			e.printStackTrace();
		}
	}
	
	/**
	 * Checks the two security properties and stops at the first bad row with one warning,
	 * returning false. Rows with other keys pass untouched. Keys are trimmed and compared ignoring
	 * case, but values are not trimmed, so " 5" fails the digits-only pattern.
	 */
	private boolean validateProperties(List<PropertieConfigVO> properties) {

		for (PropertieConfigVO propertie : properties) {
			//Validação Da propriedade tempo sessão
			if(propertie.getPropertieConfigData().getKey_().trim().equalsIgnoreCase("com.welmeren.security.downtime")){
				if(!propertie.getPropertieConfigData().getValue_().matches("^[0-9]+$")){
					FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_WARN, "Valor da propriedade [com.welmeren.security.downtime] deve ser um número inteiro", null));
					return false;
				}
				
				// Example: "15" passes, while "0" and "45" fail the 1 to 30 range. A digit string
				// too long for int passes the pattern, but parseInt then throws.
				Integer minutes = Integer.parseInt(propertie.getPropertieConfigData().getValue_());
				if (minutes <= 0 || minutes > 30){
					FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_WARN, "Valor da propriedade [com.welmeren.security.downtime] deve ser entre 1 e 30", null));
					return false;
				}
			}
			// Validação da propriedade de tentativas de acesso
			if(propertie.getPropertieConfigData().getKey_().trim().equalsIgnoreCase("com.welmeren.security.access.maximumNumberOfRetries")){
				if(!propertie.getPropertieConfigData().getValue_().matches("^[0-9]+$")){
					FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_WARN, "Valor da propriedade [com.welmeren.security.access.maximumNumberOfRetries] deve ser um número inteiro", null));
					return false;
				}
				
				// Same check as above with a range of 1 to 5: "3" passes and "6" fails.
				Integer retries = Integer.parseInt(propertie.getPropertieConfigData().getValue_());
				if (retries <= 0 || retries > 5){
					FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_WARN, "Valor da propriedade [com.welmeren.security.access.maximumNumberOfRetries] deve ser entre 1 e 5", null));
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Sends every selected row to the service one at a time, then reloads. There is no catch here,
	 * so a service exception stops the loop partway and skips both the success message and the
	 * reload.
	 */
	public void removeProperties() {
		ConfigurationBean bean = getConfigurationBean();
		List<PropertieConfigVO> list = bean.getPropertieConfigVO();
		
		for (PropertieConfigVO propertie : list) {
			if ( propertie.isSelected() ){
				configurationServiceEJB.removeConfiguration(propertie.getPropertieConfigData());
			}
		}
		FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_INFO, "Remoção realizada com sucesso!", null));
		getPropertieConfigVO();
	}
	
	/**
	 * Marks every row in the session list as selected, and removeProperties acts on that flag.
	 */
	public void selectAllProperties(){
		ConfigurationBean bean = getConfigurationBean();
		List<PropertieConfigVO> list = bean.getPropertieConfigVO();
	
		for (PropertieConfigVO propertie : list) {
			propertie.setSelected(true);
		}
	}
	
	/**
	 * Unmarks every row in the session list.
	 */
	public void clearAllProperties(){
		ConfigurationBean bean = getConfigurationBean();
		List<PropertieConfigVO> list = bean.getPropertieConfigVO();
		
		for (PropertieConfigVO propertie : list) {
			propertie.setSelected(false);
		}
	}

	/**
	 * Returns null when the bean is not yet in the session; only openConfigurations puts it there.
	 */
	private ConfigurationBean getConfigurationBean() {
		return ManagedBeanUtil.getSessionBean("ConfigurationBean");
	}
	
    /**
     * Returns nothing; it replaces the session list with the service's current rows. On failure
     * the old list is kept and an error message is queued.
     */
    public void getPropertieConfigVO() {
    	ConfigurationBean bean = getConfigurationBean();
    	
    	try {
    		bean.setPropertieConfigVO(configurationServiceEJB.findAllConfigurationList());
    	} catch (Exception e) {
			e.printStackTrace();
			FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Falha ao carregar as propriedades!", null));
		}
    }
	
   /**
	 * Redireciona para a página de configurações do sistema.
	 * 
	 * @return
	 */
	public String openConfigurations() {
		ConfigurationBean bean = getConfigurationBean();
		// Creates and stores the session bean on the first visit so that later actions find it.
		if ( bean == null ){
			bean = new ConfigurationBean();
			
			FacesContext.getCurrentInstance().getExternalContext()
								.getSessionMap().put("ConfigurationBean", bean);
		}
		getPropertieConfigVO();
		// Navigation outcome for the configuration page, returned even if loading failed.
		return "mainconfig";
	}
	
	/**
	 * Invalidates the current session and redirects to the application root. Returning null keeps
	 * JSF from running any navigation afterward.
	 */
	public String logout() throws IOException {
		((HttpSession) FacesContext.getCurrentInstance().getExternalContext()
				.getSession(false)).invalidate();
		
		FacesContext.getCurrentInstance().getExternalContext().redirect("/htz/");
		
		return null;
	}
	
	public String toHome() throws IOException {
		HttpServletResponse response = (HttpServletResponse) FacesContext.getCurrentInstance()
							.getExternalContext().getResponse();
	    // Redirects directly on the servlet response, and responseComplete then tells JSF to skip
	    // rendering this request.
	    response.sendRedirect("/htz/pages/welcome/welcome.jsf");
	    FacesContext.getCurrentInstance().responseComplete();
	    
	    return null;
	}
	
	public String backToChekin() {
		// Navigation outcome only; no state is touched.
		return "checkin";
	}

	/**
	 * Streams the bundled properties PDF as a download, or answers 404 when the file is not on
	 * disk.
	 */
	public void downLoad() throws Exception {
    		
    	// Resolved against the deployed web application directory.
    	String path = ((ServletContext)FacesContext.getCurrentInstance().getExternalContext().getContext()).getRealPath("WEB-INF/properties/Propriedades_Foundation_Saude.pdf");
    	File file = new File(path);  
    	  
        int DEFAULT_BUFFER_SIZE = 10240;	
    	FacesContext context = FacesContext.getCurrentInstance();
    	HttpServletResponse response = (HttpServletResponse) context.getExternalContext().getResponse(); 

        if (!file.exists()) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
  
        // Clears anything already buffered in the response before the download headers are set.
        response.reset();
        response.setBufferSize(DEFAULT_BUFFER_SIZE);
        response.setContentType("application/octet-stream");
        // Content-Length comes from the file size on disk, so the body written below must be the
        // whole file.
        response.setHeader("Content-Length", String.valueOf(file.length()));
        response.setHeader("Content-Disposition", "attachment;filename=\"" + file.getName() + "\"");

        BufferedInputStream input = null;
        BufferedOutputStream output = null;
  
        try {
            input = new BufferedInputStream(new FileInputStream(file), DEFAULT_BUFFER_SIZE);
            output = new BufferedOutputStream(response.getOutputStream(), DEFAULT_BUFFER_SIZE);
  
            byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
            int length;
            // Copies in 10240-byte chunks; read returns -1 at end of file, which ends the loop.
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
        } finally {
            // The nested finally closes the output even if closing the input throws.
            try {
                if (input != null) {
                    input.close();
                }
            } finally {
                if (output != null) {
                    output.close();
                }
            }
        }
          
        // Tells JSF the response is already written, so it renders no page over the file.
        context.responseComplete();  
          
    }

    /**
     * Runs once after injection when the container creates this bean and sets the current
     * session's idle timeout. Any failure is only printed, and the container's timeout stays in
     * place.
     */
    @PostConstruct
    protected void init() {
    	HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance()
    										.getExternalContext().getRequest();
    	try {
	    request.getSession().setMaxInactiveInterval(getSessionLimitTimeFromProperties());
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
    
    /**
     * Reads the downtime property in minutes and converts it to seconds, the unit
     * setMaxInactiveInterval expects, so "20" gives 1200. A non-numeric value queues an error and
     * falls back to 1800 seconds (30 minutes). Other exceptions from the property lookup propagate
     * to init.
     */
    private Integer getSessionLimitTimeFromProperties() throws Exception {
    	
    	try {
	        return Integer.parseInt(FoundationProperties.
	        		getProperty(FoundationPropertiesEnum.COM_WELMEREN_SECURITY_DOWNTIME)) * 60;
    	}catch(NumberFormatException e){
    		FacesContext.getCurrentInstance().addMessage(null, 
    				new FacesMessage(FacesMessage.SEVERITY_ERROR, "Ocorreu um erro ao ler o valor da propriedade " +
		    		"'com.welmeren.security.downtime'." +
		    		"Entre em contato com o administrador do sistema!", null));
		    
    		return 1800;
    	}

    }
}
