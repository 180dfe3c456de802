/*
 * Runs the XML-to-JSON mapping outside the mapping runtime. It reads a fixed local sample file and
 * writes the JSON result to a fixed output file.
 */
package dvv.de;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class MappingTester {

	public static void main(String[] args) {
		
   	    String srcMsgFileName = "c:\\temp\\Sample\\SOAPMessageIn.xml";		
   	    String tgtMsgFileName = "c:\\temp\\Sample\\Out.json";    

   	    try {
   		   System.out.println("Starting mapping test");
   		   
		   InputStream srcMsgInStream = new FileInputStream(srcMsgFileName);
		   OutputStream tgtMsgOutStream = new FileOutputStream(tgtMsgFileName);
		   MM_Redispatch_XML_to_JSON mapping = new MM_Redispatch_XML_to_JSON();
		   // Calls execute directly, skipping transform, so no TransformationInput or dynamic
		   // configuration is needed and the file name is passed in as a literal.
		   mapping.execute(srcMsgInStream, tgtMsgOutStream, "Text.xml");
		   tgtMsgOutStream.flush();
		   
		   srcMsgInStream.close();
		   tgtMsgOutStream.close();
		   
		   System.out.println("Mapping test completed successfully");
	    } catch (Exception e) {
		   System.err.println("Mapping test failed");
		   e.printStackTrace();
	    } 
	}
}
