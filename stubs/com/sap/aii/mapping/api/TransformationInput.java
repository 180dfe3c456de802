// Stand-in for the SAP PI mapping API: only the members that the mappings call.
package com.sap.aii.mapping.api;

import java.io.InputStream;

// The host hands the mapping its payload and the message's dynamic configuration.
public class TransformationInput {

	private final InputPayload payload;
	private final DynamicConfiguration conf;

	public TransformationInput(InputStream in, DynamicConfiguration conf) {
		this.payload = new InputPayload(in);
		this.conf = conf;
	}

	public InputPayload getInputPayload() {
		return payload;
	}

	public DynamicConfiguration getDynamicConfiguration() {
		return conf;
	}
}
