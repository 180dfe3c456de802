/*
 * Drives both mappings through transform as the PI runtime would, using in-memory streams. The
 * tests check byte-exact round trips through Base64, and that read, JSON and Base64 failures all
 * surface as StreamTransformationException.
 */
package dvv.de;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.aii.mapping.api.AbstractTransformation;
import com.sap.aii.mapping.api.DynamicConfiguration;
import com.sap.aii.mapping.api.DynamicConfigurationKey;
import com.sap.aii.mapping.api.StreamTransformationException;
import com.sap.aii.mapping.api.TransformationInput;
import com.sap.aii.mapping.api.TransformationOutput;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.Base64;

import javax.json.Json;
import javax.json.JsonObject;

import org.junit.Test;

// Both mappings through transform, as the PI runtime calls them
public class MappingsTest {

	/**
	 * Wraps the input bytes in a TransformationInput with the given configuration and returns
	 * every byte the mapping wrote to the output.
	 */
	private static byte[] run(AbstractTransformation mapping, byte[] in, DynamicConfiguration conf) throws StreamTransformationException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		mapping.transform(new TransformationInput(new ByteArrayInputStream(in), conf), new TransformationOutput(out));
		return out.toByteArray();
	}

	private static JsonObject xmlToJson(byte[] xml, DynamicConfiguration conf) throws StreamTransformationException {
		return Json.createReader(new ByteArrayInputStream(run(new MM_Redispatch_XML_to_JSON(), xml, conf))).readObject();
	}

	@Test
	public void xmlToJsonWrapsPayloadWithFileName() throws Exception {
		// A byte that is no UTF-8 must still reach the document unchanged
		byte[] xml = "<a>M\u00fcller</a>".getBytes("ISO-8859-1");
		DynamicConfiguration conf = new DynamicConfiguration();
		// The quote and backslash in the name must be escaped in the JSON text, or reading it back
		// would fail or give a different name.
		conf.put(DynamicConfigurationKey.create("http://sap.com/xi/XI/System/File", "FileName"), "in\"x\\y.xml");
		JsonObject json = xmlToJson(xml, conf);
		assertArrayEquals(xml, Base64.getDecoder().decode(json.getString("document")));
		assertEquals("in\"x\\y.xml", json.getString("filename"));
		// Second precision only: no fraction of a second and no zone offset may follow.
		assertTrue(json.getString("creationTime").matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d"));

		// With no FileName set the mapping still writes its JSON
		json = xmlToJson(xml, new DynamicConfiguration());
		assertArrayEquals(xml, Base64.getDecoder().decode(json.getString("document")));
	}

	@Test
	public void xmlToJsonFailsWhenReadFails() throws Exception {
		// Yields the three bytes of <a> and then fails, so the mapping has already read part of
		// the input when the error comes.
		InputStream in = new SequenceInputStream(new ByteArrayInputStream("<a>".getBytes("UTF-8")), new InputStream() {
			public int read() throws IOException {
				throw new IOException("read failed");
			}
		});
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			new MM_Redispatch_XML_to_JSON().transform(new TransformationInput(in, new DynamicConfiguration()), new TransformationOutput(out));
			fail();
		} catch (StreamTransformationException expected) {
			// An empty output shows that the mapping writes nothing until the whole input has been
			// read.
			assertEquals(0, out.size());
		}
	}

	@Test
	public void jsonToXmlWritesDecodedBytes() throws Exception {
		// 0xFF never occurs in UTF-8 and NUL is not allowed in XML, so the output must be the raw
		// decoded bytes with no charset or XML processing.
		byte[] xml = { '<', 'a', '>', (byte) 0xC3, (byte) 0xBC, (byte) 0xFF, 0, '<', '/', 'a', '>' };
		byte[] json = ("{\"document\":\"" + Base64.getEncoder().encodeToString(xml) + "\"}").getBytes("UTF-8");
		assertArrayEquals(xml, run(new MM_Redispatch_JSON_to_XML(), json, new DynamicConfiguration()));
	}

	@Test
	public void jsonToXmlFailsAsStreamTransformationException() throws Exception {
		// One input lacks the document key and the other holds characters outside the Base64
		// alphabet; each must end as StreamTransformationException, not as another exception.
		for (String json : new String[] { "{\"doc\":\"PGE+\"}", "{\"document\":\"<a>\"}" }) {
			try {
				run(new MM_Redispatch_JSON_to_XML(), json.getBytes("UTF-8"), new DynamicConfiguration());
				fail(json);
			} catch (StreamTransformationException expected) {
			}
		}
	}
}
