// Stand-in for the SAP PI mapping API: only the members that the mappings call.
package com.sap.aii.mapping.api;

public class StreamTransformationException extends Exception {

	public StreamTransformationException(String message) {
		super(message);
	}
}
