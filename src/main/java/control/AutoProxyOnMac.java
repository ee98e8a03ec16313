package control;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;

/**
 * The system's proxy for a URL, as the JDK's proxy selector finds it.
 */
public final class AutoProxyOnMac {

	private String address = "";
	private String port = "";

	public AutoProxyOnMac() {
	}

	/** Looks up the proxy of the URL. */
	public void GetAutoProxy(String url) {
		for (Proxy proxy : ProxySelector.getDefault().select(URI.create(url))) {
			if (proxy.type() == Proxy.Type.HTTP && proxy.address() instanceof InetSocketAddress) {
				InetSocketAddress at = (InetSocketAddress) proxy.address();
				address = at.getHostString();
				port = String.valueOf(at.getPort());
				return;
			}
		}
	}

	public String GetProxyAddr() {
		return address;
	}

	public String GetProxyPort() {
		return port;
	}

	/** The system's proxy settings carry no user name. */
	public String GetUsername() {
		return "";
	}

	/** The system's proxy settings carry no password. */
	public String GetPassword() {
		return "";
	}

	public void EndAutoProxy() {
		address = "";
		port = "";
	}
}
