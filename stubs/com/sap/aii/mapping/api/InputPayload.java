// Stand-in for the SAP PI mapping API: only the members that the mappings call.
package com.sap.aii.mapping.api;

import java.io.InputStream;

public class InputPayload {

	private final InputStream in;

	public InputPayload(InputStream in) {
		this.in = in;
	}

	public InputStream getInputStream() {
		return in;
	}
}
