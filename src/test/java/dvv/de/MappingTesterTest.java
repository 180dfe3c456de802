/*
 * Runs MappingTester.main end to end on disk: it writes a small XML input, calls main with no
 * arguments and parses the JSON output, whose Base64 document must give back the input bytes.
 */
package dvv.de;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import javax.json.Json;
import javax.json.JsonObject;

import org.junit.Test;

public class MappingTesterTest {

	// The tester reads and writes these names; on Linux and macOS each is one file in the working directory
	@Test
	public void mainWritesSampleAsJson() throws Exception {
		File in = new File("c:\\temp\\Sample\\SOAPMessageIn.xml");
		File out = new File("c:\\temp\\Sample\\Out.json");
		byte[] xml = "<a>tester</a>".getBytes("UTF-8");
		try {
			Files.write(in.toPath(), xml);
			MappingTester.main(new String[0]);
			JsonObject json = Json.createReader(new ByteArrayInputStream(Files.readAllBytes(out.toPath()))).readObject();
			assertArrayEquals(xml, Base64.getDecoder().decode(json.getString("document")));
			// The expected name is Text.xml, not the input file's name SOAPMessageIn.xml.
			assertEquals("Text.xml", json.getString("filename"));
		} finally {
			// Cleanup in finally runs even when an assertion fails.
			in.delete();
			out.delete();
		}
	}
}
