// Stand-in for the SAP PI mapping API: only the members that the mappings call.
package com.sap.aii.mapping.api;

import java.io.OutputStream;

public class TransformationOutput {

	private final OutputPayload payload;

	public TransformationOutput(OutputStream out) {
		this.payload = new OutputPayload(out);
	}

	public OutputPayload getOutputPayload() {
		return payload;
	}
}
