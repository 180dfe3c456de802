// Stand-in for the SAP PI mapping runtime, not part of the mappings: it does the host's part and no more.
package runtime;

import com.sap.aii.mapping.api.AbstractTransformation;
import com.sap.aii.mapping.api.DynamicConfiguration;
import com.sap.aii.mapping.api.DynamicConfigurationKey;
import com.sap.aii.mapping.api.StreamTransformationException;
import com.sap.aii.mapping.api.TransformationInput;
import com.sap.aii.mapping.api.TransformationOutput;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;

public class MappingRuntime {

	// Usage: <mapping class> <input file> <output file>
	public static void main(String[] args) throws Exception {
		AbstractTransformation mapping = (AbstractTransformation) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		File inFile = new File(args[1]);

		// FileName is set to the input file's name, as PI's file sender adapter sets it
		DynamicConfiguration conf = new DynamicConfiguration();
		conf.put(DynamicConfigurationKey.create("http://sap.com/xi/XI/System/File", "FileName"), inFile.getName());

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = new FileInputStream(inFile)) {
			mapping.transform(new TransformationInput(in, conf), new TransformationOutput(out));
		} catch (StreamTransformationException e) {
			System.err.println("Mapping failed: " + e.getMessage());
			System.exit(1);
		}
		Files.write(new File(args[2]).toPath(), out.toByteArray());
	}
}
