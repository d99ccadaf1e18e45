/*
 * Holds per-user web state: the logged-in user's menu groups, a menu order string, navigation
 * targets and a welcome URL. Values load lazily on first get: getMenuGroupVO calls getSystemUser,
 * which resolves the container principal's name through the injected user manager, then asks the
 * menu service for that user's groups. Setters overwrite cached values, so setting one to null
 * makes the next get load it again.
 */
package com.welmeren.saude.htz.bean;

import com.datasul.foundationws.usermanager.entity.SystemUser;
import com.datasul.foundationws.usermanager.service.UserManager;
import com.welmeren.saude.business.menu.service.MenuService;
import com.welmeren.saude.business.menu.vo.MenuGroupVO;

import java.security.Principal;
import java.util.List;

import javax.ejb.EJB;
import javax.faces.context.FacesContext;

import org.apache.log4j.Logger;

public class WebSessionBean {

	private static Logger log = Logger.getLogger(WebSessionBean.class);

	/** INJECT: serviço do menu */
	@EJB(beanInterface = MenuService.class, name = "ejb/MenuService")
	private MenuService menuServiceEJB;
	/** INJECT: serviço de usuário */
	@EJB(beanInterface = UserManager.class, name = "ejb3/UserManagerEJB")
	private UserManager userManager;

	private SystemUser systemUser;

	private String menuOrder;
	private String backTo;
	private String externalUrl;
	private String welcomeUrl;

	/**
	 * Null means not loaded yet; if the service returns null, the next get queries again.
	 */
	private List<MenuGroupVO> menuGroupVO = null;

	public List<MenuGroupVO> getMenuGroupVO() throws Exception {
		// verify if the menuGroupVO value is null
		if (menuGroupVO == null) {
			try {
				// Needs the system user; if that lookup fails, getSystemUser throws.
				menuGroupVO = menuServiceEJB.findMenuGroupVoByUserGroup(getSystemUser());
			} catch (Exception e) {
				// Rethrows unchanged, leaving the field null so a later call retries the lookup.
				throw e;
			}
		}
		return menuGroupVO;
	}

	public void setMenuGroupVO(List<MenuGroupVO> menuGroupVO) {
		this.menuGroupVO = menuGroupVO;
	}

	/**
	 * Loaded once from the container principal; a failed lookup throws and leaves it unset, so
	 * the next call tries again.
	 */
	public SystemUser getSystemUser() {
		if (systemUser == null) {
			Principal principal = FacesContext.getCurrentInstance().getExternalContext().getUserPrincipal();
			String userName = principal.getName();
			log.debug("Usuário Logado: [" + userName + "]");
			try {
				systemUser = userManager.findSystemUserByName(userName);
			} catch (Exception e) {
				// Wraps the checked failure in an unchecked exception so this getter needs no
				// throws clause.
				throw new IllegalStateException(e);
			}
		}
		return systemUser;
	}

	public void setSystemUser(SystemUser systemUser) {
		this.systemUser = systemUser;
	}

	public String getMenuOrder() {
		// Defaults to the open order the first time it is read and nothing has been set.
		if (menuOrder == null) {
			setMenuOpen();
		}
		return menuOrder;
	}

	public void setMenuOrder(String menuOrder) {
		this.menuOrder = menuOrder;
	}

	public void setMenuClose() {
		// Swaps the order of the two words in the string that setMenuOpen writes.
		this.menuOrder = "closed, open";
	}

	public void setMenuOpen() {
		this.menuOrder = "open, closed";
	}

	public String getBackTo() {
		return backTo;
	}

	public void setBackTo(String backTo) {
		this.backTo = backTo;
	}

	public String getExternalUrl() {
		return externalUrl;
	}

	public void setExternalUrl(String externalUrl) {
		this.externalUrl = externalUrl;
	}

	public String getWelcomeUrl() {
		if (welcomeUrl == null) {
			// Read once per bean and cached; the default applies only when the system property is
			// unset.
			welcomeUrl = System.getProperty("com.welmeren.foundation.web.welcomepage", "http://www.vendor.example/");
		}
		return welcomeUrl;
	}

	public void setWelcomeUrl(String welcomeUrl) {
		this.welcomeUrl = welcomeUrl;
	}

}
