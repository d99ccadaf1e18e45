/*
 * Integration tests for the home page and its menu, run through HtmlUnit. Menu items open their
 * pages inside the frame with id externa, and the tests read that frame's src to see where an item
 * led. Properties changed by SQL are restored in finally blocks, so a failed assertion does not
 * leave a changed value for other tests.
 */
package com.welmeren.saude.htz.action.menu;

import static com.welmeren.saude.htz.Htz.URL;
import static com.welmeren.saude.htz.Htz.browser;
import static com.welmeren.saude.htz.Htz.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.htmlunit.Page;
import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlAnchor;
import org.htmlunit.html.HtmlPage;
import org.junit.Before;
import org.junit.Test;

/** Jobs 2, 3, 4 e 9 (MenuAction): a página inicial, seu menu e a moldura do portal. */
public class MenuActionIT {

	/**
	 * Parameters are the new value first, then the key.
	 */
	private static final String PROPERTIE = "update propertie_config set value_ = ? where key_ = ?";

	private WebClient browser;

	@Before
	public void entra() throws Exception {
		browser = browser("admin", "saude123");
	}

	private HtmlPage home() throws Exception {
		return browser.getPage(URL);
	}

	private static HtmlPage click(HtmlPage page, String item) throws Exception {
		return page.getAnchorByText(item).click();
	}

	/**
	 * Loads the home page again on each call, so the item is clicked from a freshly rendered menu.
	 */
	private HtmlPage click(String item) throws Exception {
		return click(home(), item);
	}

	private static String frame(HtmlPage page) {
		return page.getElementById("externa").getAttribute("src");
	}

	@Test
	public void paginaInicialMostraOMenuDoUsuarioQueFechaEAbre() throws Exception {
		HtmlPage home = home();
		String text = home.asNormalizedText();
		assertTrue(text, text.contains("Usuário: admin") && text.contains("TISS") && text.contains("Portal da ANS"));
		assertEquals("http://www.vendor.example/", home.getElementById("boasVindas").getAttribute("src"));
		// Closing the menu hides the SIB item, and reopening it shows the item again.
		HtmlPage closed = click(home, "Fechar menu");
		assertFalse(closed.asNormalizedText().contains("Geração do SIB"));
		assertTrue(click(closed, "Abrir menu").asNormalizedText().contains("Geração do SIB"));
	}

	@Test
	public void internacaoNaoImplementadaNaTiss30200EMetodoDesconhecidoMostraErro() throws Exception {
		String key = "com.welmeren.saude.tiss.interface.supportversion";
		// With the supported TISS version stored as 3.02.00 the internment request opens the
		// not-implemented page; with 3.03.00 it opens the TISS internment page.
		assertEquals("/htz/error/notImplemented.jsp", frame(click("Solicitação de internação")));
		sql(PROPERTIE, "3.03.00", key);
		try {
			assertEquals("/tiss/pages/tiss/internment.iface", frame(click("Solicitação de internação")));
		} finally {
			sql(PROPERTIE, "3.02.00", key);
		}
		HtmlAnchor sib = home().getAnchorByText("Geração do SIB");
		// Rewrites the link's onclick so that it names a method that does not exist, and expects
		// the menu's error message instead of a page.
		sib.setAttribute("onclick", sib.getAttribute("onclick").replace("openSIB", "naoExiste"));
		assertTrue(((HtmlPage) sib.click()).asNormalizedText().contains("Erro ao abrir item de menu: "));
	}

	@Test
	public void abrePaginasNaMolduraEVolta() throws Exception {
		HtmlPage sib = click("Geração do SIB");
		assertEquals("/HTZFoundationWEB/sib/sib.iface", frame(sib));
		assertTrue(click(sib, "Voltar").asNormalizedText().contains("Usuário: admin"));
		assertEquals("/tiss/pages/tiss/returndemonstrativesolicitation/searchdemosv30100.jsf",
				frame(click("Demonstrativo de retorno")));
		HtmlPage home = home();
		// Redirects are turned off so the test can read the Location header that the external
		// portal item returns instead of following it.
		browser.getOptions().setRedirectEnabled(false);
		Page redirect = home.getAnchorByText("Portal da ANS").click();
		assertEquals("http://www.ans.gov.br/", redirect.getWebResponse().getResponseHeaderValue("Location"));
		HtmlAnchor outro = home().getAnchorByText("Portal da ANS");
		// Points the portal link at localhost instead, and expects the response to report an error
		// opening the menu item.
		outro.setAttribute("onclick", outro.getAttribute("onclick").replace("www.ans.gov.br", "localhost"));
		assertTrue(outro.click().getWebResponse().getContentAsString().contains("Erro ao abrir item de menu: "));
	}

	@Test
	public void tempoDeSessaoInvalidoMostraErro() throws Exception {
		String key = "com.welmeren.security.downtime";
		// A non-numeric downtime is expected to make opening a framed page show the property read
		// error.
		sql(PROPERTIE, "abc", key);
		try {
			assertTrue(click("Geração do SIB").asNormalizedText()
					.contains("Ocorreu um erro ao ler o valor da propriedade 'com.welmeren.security.downtime'"));
		} finally {
			sql(PROPERTIE, "30", key);
		}
	}
}
