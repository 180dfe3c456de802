// Stand-in for the SAP PI mapping API: only the members that the mappings call.
package com.sap.aii.mapping.api;

import java.io.OutputStream;

public class OutputPayload {

	private final OutputStream out;

	public OutputPayload(OutputStream out) {
		this.out = out;
	}

	public OutputStream getOutputStream() {
		return out;
	}
}
