package com.obvovia.np.client.udp;

/**
 * Settings of a UDPClient: the server's address and the largest datagram, in bytes, either way.
 */
public class UDPClientConfig {

	private String serverHost;
	private int serverPort;
	private int udpPackageLength = 900;

	public String getServerHost() {
		return serverHost;
	}

	public void setServerHost(String serverHost) {
		this.serverHost = serverHost;
	}

	public int getServerPort() {
		return serverPort;
	}

	public void setServerPort(int serverPort) {
		this.serverPort = serverPort;
	}

	public int getUdpPackageLength() {
		return udpPackageLength;
	}

	public void setUdpPackageLength(int udpPackageLength) {
		this.udpPackageLength = udpPackageLength;
	}
}
