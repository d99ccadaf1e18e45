/*
 * Integration tests that drive the property configuration screen through HtmlUnit and check the
 * results in propertie_config with SQL. Each test logs in and opens the screen from the home page
 * menu. Afterwards the teardown deletes every htz.teste.* key and resets the session downtime to
 * 30, so the tests can run in any order. Rows are addressed by their index in the table, and the
 * three stored properties, sorted by key, fill rows 0 to 2, with the downtime in row 2 and the
 * retry limit in row 1.
 */
package com.welmeren.saude.foundation.action.configuration;

import static com.welmeren.saude.htz.Htz.URL;
import static com.welmeren.saude.htz.Htz.browser;
import static com.welmeren.saude.htz.Htz.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.htmlunit.WebClient;
import org.htmlunit.WebResponse;
import org.htmlunit.html.HtmlCheckBoxInput;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSubmitInput;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Jobs 5 a 9 (ConfigurationAction): a tela de propriedades. */
public class ConfigurationActionIT {

	private static final String DOWNTIME = "com.welmeren.security.downtime";

	private WebClient browser;

	private HtmlPage page;

	@Before
	public void abre() throws Exception {
		browser = browser("admin", "saude123");
		open();
	}

	@After
	public void limpa() throws Exception {
		sql("delete from propertie_config where key_ like 'htz.teste.%'");
		sql("update propertie_config set value_ = '30' where key_ = ?", DOWNTIME);
	}

	/** Pelo menu da página inicial (MenuAction.openConfigurations). */
	private void open() throws Exception {
		page = ((HtmlPage) browser.getPage(URL)).getAnchorByText("Configurações").click();
	}

	/**
	 * Clicks the first submit button whose value equals the label and returns the resulting page,
	 * typed by the caller; this is an HtmlPage for most buttons and a plain Page for the document
	 * download.
	 */
	private <P> P press(String button) throws Exception {
		return ((HtmlSubmitInput) page.getFirstByXPath("//input[@value='" + button + "']")).click();
	}

	/**
	 * Keeps page pointed at the result so that later input() calls read the new screen.
	 */
	private HtmlPage update(String button) throws Exception {
		return page = press(button);
	}

	/**
	 * Element ids follow config:propriedades:row:column, so row 2 in column valor is
	 * config:propriedades:2:valor.
	 */
	private HtmlInput input(int row, String column) {
		return page.getHtmlElementById("config:propriedades:" + row + ":" + column);
	}

	private boolean selected(int row) {
		return ((HtmlCheckBoxInput) input(row, "selecionada")).isChecked();
	}

	@Test
	public void listaAsPropriedadesComAChaveSomenteLeitura() throws Exception {
		// Runs twice so that the second pass checks the screen again after it is reopened through
		// the Configurações button.
		for (int i = 0; i < 2; i++) {
			assertEquals(DOWNTIME, input(2, "chave").getValue());
			assertTrue(input(2, "chave").isReadOnly());
			assertEquals("30", input(2, "valor").getValue());
			update("Configurações");
		}
	}

	@Test
	public void adicionaSalvaSelecionaERemove() throws Exception {
		// Two clicks on Nova append rows 3 and 4 after the three stored properties.
		update("Nova");
		update("Nova");
		input(3, "chave").setValue("htz.teste.a");
		input(3, "valor").setValue("1");
		input(4, "chave").setValue("htz.teste.b");
		input(4, "valor").setValue("2");
		assertTrue(update("Salvar").asNormalizedText().contains("Configuração salva com sucesso!"));
		assertEquals("2", sql("select value_ from propertie_config where key_ = 'htz.teste.b'"));
		// After the reload the saved key htz.teste.a sorts into row 3 and is read-only, like every
		// stored row.
		update("Recarregar");
		assertEquals("htz.teste.a", input(3, "chave").getValue());
		assertTrue(input(3, "chave").isReadOnly());
		update("Selecionar todas");
		assertTrue(selected(0) && selected(4));
		update("Limpar seleção");
		assertFalse(selected(0) || selected(4));
		// Only the two test rows are checked, so Remover deletes just them, and the count of 3
		// shows that the stored properties survived.
		input(3, "selecionada").setChecked(true);
		input(4, "selecionada").setChecked(true);
		update("Remover");
		assertNull(sql("select key_ from propertie_config where key_ like 'htz.teste.%'"));
		assertEquals("3", sql("select count(*) from propertie_config"));
	}

	@Test
	public void recusaTempoDeSessaoETentativasForaDosLimites() throws Exception {
		// Covers a value over the limit, a value that is not a number and a retry count over 5;
		// assertRejects reloads after each save so the next check starts from the stored values.
		assertRejects(2, "45", "[com.welmeren.security.downtime] deve ser entre 1 e 30");
		assertRejects(2, "abc", "[com.welmeren.security.downtime] deve ser um número inteiro");
		assertRejects(1, "9", "[com.welmeren.security.access.maximumNumberOfRetries] deve ser entre 1 e 5");
		// Confirms that none of the rejected saves reached the table.
		assertEquals("30", sql("select value_ from propertie_config where key_ = ?", DOWNTIME));
		assertEquals("3", sql("select value_ from propertie_config where key_ like '%maximumNumberOfRetries'"));
	}

	private void assertRejects(int row, String value, String warning) throws Exception {
		input(row, "valor").setValue(value);
		assertTrue(update("Salvar").asNormalizedText().contains(warning));
		update("Recarregar");
	}

	@Test
	public void baixaODocumentoDasPropriedades() throws Exception {
		// The click yields a non-HTML response here, so press is typed as the generic HtmlUnit
		// Page to reach its headers and body.
		WebResponse pdf = ((org.htmlunit.Page) press("Documento")).getWebResponse();
		// An attachment disposition with a body that starts with the PDF signature shows that a
		// file download was served.
		assertTrue(pdf.getResponseHeaderValue("Content-Disposition").startsWith("attachment"));
		assertTrue(pdf.getContentAsString().startsWith("%PDF"));
	}

	@Test
	public void voltaAoInicioAoCheckinESai() throws Exception {
		assertEquals(URL + "pages/welcome/welcome.jsf", update("Início").getUrl().toString());
		open();
		assertTrue(update("Check-in").asNormalizedText().contains("Usuário: admin"));
		open();
		// Records the session id before logout so the test can show that Sair leaves the browser
		// with a different session.
		String session = browser.getCookieManager().getCookie("JSESSIONID").getValue();
		assertEquals(URL, update("Sair").getUrl().toString());
		assertNotEquals(session, browser.getCookieManager().getCookie("JSESSIONID").getValue());
	}

	@Test
	public void tempoDeSessaoInvalidoMostraErroEATelaFunciona() throws Exception {
		// Writes a non-numeric downtime directly into the table; the screen must show the read
		// error and still list the raw value in row 2, and the teardown restores 30.
		sql("update propertie_config set value_ = 'abc' where key_ = ?", DOWNTIME);
		update("Configurações");
		assertTrue(page.asNormalizedText().contains("Ocorreu um erro ao ler o valor da propriedade '" + DOWNTIME + "'"));
		assertEquals("abc", input(2, "valor").getValue());
	}
}
