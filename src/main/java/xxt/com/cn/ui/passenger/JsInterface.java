/*
 * Bridge object handed to page script: each method forwards unchanged to the TicketHost given at
 * construction, so going back, fetching the web key, checking ticket status and reading or saving
 * cookies all run on that host.
 */
package xxt.com.cn.ui.passenger;

public class JsInterface {
	private TicketHost ifaceTicket;

	public JsInterface(TicketHost host) {
		ifaceTicket = host;
	}

	public void BackPage() {
		ifaceTicket.backPage();
	}

	public String GetMobileWebKey() {
		return ifaceTicket.getMobileWebKey();
	}

	public String IsIntallUPPay() {
		return ifaceTicket.getTicketStatus();
	}

	public String getCookie(String key) {
		return ifaceTicket.readCookie(key);
	}

	public void saveCookie(String key, String value) {
		ifaceTicket.saveCookie(key, value);
	}
}
