// Stand-in for the SAP PI mapping API: only the members that the mappings call.
package com.sap.aii.mapping.api;

public abstract class AbstractTransformation {

	public abstract void transform(TransformationInput input, TransformationOutput output) throws StreamTransformationException;
}
