/*
 * Turns a JSON payload back into the file it carries, as a mapping run by the SAP PI mapping
 * runtime. transform takes the payload streams from the runtime and passes them to execute.
 * execute reads one JSON object, takes its "document" string and writes the Base64-decoded bytes
 * to the output without any charset conversion. Any exception on this path reaches the caller as a
 * StreamTransformationException holding only the original message.
 */
package dvv.de;

import com.sap.aii.mapping.api.AbstractTransformation;
import com.sap.aii.mapping.api.DynamicConfigurationKey;
import com.sap.aii.mapping.api.StreamTransformationException;
import com.sap.aii.mapping.api.TransformationInput;
import com.sap.aii.mapping.api.TransformationOutput;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Base64;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonReader;

public class MM_Redispatch_JSON_to_XML extends AbstractTransformation {
	
    private static final DynamicConfigurationKey KEY_FILENAME  = DynamicConfigurationKey.create("http://sap.com/xi/XI/System/File", "FileName");
    private StringBuilder append;

 
	public void transform(TransformationInput input, TransformationOutput output) throws StreamTransformationException {
		try {
			InputStream inputstream  = input.getInputPayload().getInputStream();  
			OutputStream outputstream = output.getOutputPayload().getOutputStream();   
			
			execute(inputstream, outputstream);
		} catch (Exception e) { 
			// Only the message text is passed on, so the type of the original exception is not
			// visible to the caller.
			throw new StreamTransformationException(e.getMessage()); 
		} 
	}
	
	// Writes the Base64-decoded "document" field of the JSON input to the output
	void execute(InputStream inStream, OutputStream outStream)
			throws StreamTransformationException {
		JsonReader rdr = Json.createReader(inStream);

		JsonObject obj = rdr.readObject();

		// If "document" is missing or is not a string, javax.json throws here, and transform's
		// catch turns that into a StreamTransformationException.
		String document = obj.getString("document");

		Base64.Decoder dec = Base64.getDecoder();

		try {
			// The decoder rejects characters outside the Base64 alphabet, including line breaks,
			// with an IllegalArgumentException, which also ends up in transform's catch. For
			// example, a "document" of "QUJD" writes the three bytes 'A', 'B', 'C'.
			outStream.write(dec.decode(document.getBytes()));
		} catch (UnsupportedEncodingException e) {
			throw new StreamTransformationException(
					"Error when writing output stream");
		} catch (IOException e) {
			throw new StreamTransformationException(
					"Error when writing output stream");
		}
	}


	
	/**
	 * Reads one char at a time in the platform default charset. On a read error it returns the
	 * text gathered so far.
	 */
	public String convertStreamToString(java.io.InputStream in) {
		java.io.Reader reader = new java.io.InputStreamReader(in);
        StringBuilder result = new StringBuilder();
        int data = -1;
        
        try{
               data = reader.read();
               while (data != -1) {
                   result.append((char)data);
                   data = reader.read();
               }
        }catch(Exception exception){
               exception.toString();
        }
        return result.toString();
	}

}
