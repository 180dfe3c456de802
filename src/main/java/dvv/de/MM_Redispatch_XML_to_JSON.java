/*
 * Packs any input payload into a small JSON object so it can be sent as JSON. transform reads the
 * File adapter's FileName attribute from the message's dynamic configuration and passes it to
 * execute along with the streams. execute reads the whole payload as text through
 * convertStreamToString and Base64-encodes it. It then adds the current time and writes the JSON
 * as UTF-8. MM_Redispatch_JSON_to_XML decodes the "document" field back into the original bytes.
 */
package dvv.de;

import com.sap.aii.mapping.api.AbstractTransformation;
import com.sap.aii.mapping.api.DynamicConfiguration;
import com.sap.aii.mapping.api.DynamicConfigurationKey;
import com.sap.aii.mapping.api.StreamTransformationException;
import com.sap.aii.mapping.api.TransformationInput;
import com.sap.aii.mapping.api.TransformationOutput;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

public class MM_Redispatch_XML_to_JSON extends AbstractTransformation {
	
    private static final DynamicConfigurationKey KEY_FILENAME  = DynamicConfigurationKey.create("http://sap.com/xi/XI/System/File", "FileName");
    private StringBuilder append;

 
	public void transform(TransformationInput input, TransformationOutput output) throws StreamTransformationException {
		try {
			InputStream inputstream  = input.getInputPayload().getInputStream();  
			OutputStream outputstream = output.getOutputPayload().getOutputStream();   
			
			DynamicConfiguration conf = input.getDynamicConfiguration();
			// When this is null, execute writes a JSON null for "filename" instead of failing.
			String filename = conf.get(KEY_FILENAME);
			
			execute(inputstream, outputstream, filename);
		} catch (Exception e) { 
			throw new StreamTransformationException(e.getMessage()); 
		} 
	}
	
	// Wraps the input as Base64 "document" in a JSON object with file name and creation time
	void execute(InputStream inStream, OutputStream outStream, String filename) throws StreamTransformationException {
		String content = convertStreamToString(inStream);

		Base64.Encoder enc = Base64.getEncoder();
		// Each char is below 256, so encoding with ISO-8859-1 gives back the exact input bytes.
		// For example, the bytes 0x41 0x42 0x43 become "QUJD". Base64 output holds only letters,
		// digits, '+', '/' and '=', so it needs no JSON escaping.
		String b64Content = enc.encodeToString(content.getBytes(StandardCharsets.ISO_8859_1)); 
		
		// No time zone is set, so the JVM default zone is used, and the 19-character result
		// carries no offset or milliseconds.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		String timeStamp = dateFormat.format(new Date());
		
		// Escape characters that would break the JSON string value
		String safeFilename = filename == null ? null : filename.replace("\\", "\\\\").replace("\"", "\\\"");
		
		// Backslashes are replaced before quotes, so the backslashes added in front of quotes are
		// not doubled again. For example, the name a"b becomes "a\"b" in the output.
		String out = "{";
		out = out + "\"document\":" + "\"" + b64Content + "\",";
		out = out + "\"filename\":" + (safeFilename == null ? "null" : "\"" + safeFilename + "\"") + ",";
		out = out + "\"creationTime\":" + "\"" + timeStamp + "\"";
		out = out + "}";

		try {
			// Everything written is ASCII except possibly the file name, which UTF-8 encodes here.
			outStream.write(out.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new StreamTransformationException("Error when writing output stream");
		} catch (IOException e) {
			throw new StreamTransformationException("Error when writing output stream");
		}
	}


	
	// ISO-8859-1 maps each byte to one char and back, so the payload bytes reach the Base64
	// text unchanged whatever their encoding. A failed read fails the mapping.
	public String convertStreamToString(java.io.InputStream in) throws StreamTransformationException {
		java.io.Reader reader = new java.io.InputStreamReader(in, StandardCharsets.ISO_8859_1);
        StringBuilder result = new StringBuilder();
        int data = -1;
        
        try{
               // The loop ends at -1, the end of the stream. An empty payload gives an empty
               // string and an empty "document".
               data = reader.read();
               while (data != -1) {
                   result.append((char)data);
                   data = reader.read();
               }
        }catch(Exception exception){
               throw new StreamTransformationException("Error when reading input stream");
        }
        return result.toString();
	}

}
