// Replacement for an outside library, written from its callers: keeps the UserConfig in an XML
// file in the app's files folder, so the location and time choice survive a restart.
package classes;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class XmlHandler {
	private static XmlHandler singleton;
	private static final String[] NAMES = { "latitude", "longitude", "typetime" };
	private UserConfig added;

	public static synchronized XmlHandler getSingleton() {
		if (singleton == null)
			singleton = new XmlHandler();
		return singleton;
	}

	/** Saved by the next setParameters. */
	public void addUserConfig(UserConfig config) {
		added = config;
	}

	public UserConfig getUserConfig() {
		return UserConfig.getSingleton();
	}

	/** Writes the config added since the last call, then loads the file (Mecca, winter time when there is none). */
	public void setParameters(Context context) throws ParserConfigurationException,
			TransformerException, SAXException, IOException {
		File file = new File(context.getFilesDir(), "user_config.xml");
		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		if (added != null) {
			String[] values = { added.getLatitude(), added.getLongitude(), added.getTypetime() };
			Document doc = builder.newDocument();
			Element root = doc.createElement("config");
			doc.appendChild(root);
			for (int i = 0; i < NAMES.length; i++)
				root.appendChild(doc.createElement(NAMES[i])).setTextContent(values[i]);
			TransformerFactory.newInstance().newTransformer()
					.transform(new DOMSource(doc), new StreamResult(file));
			added = null;
		}
		String[] values = { "21.4225", "39.8262", "shatawi" };
		if (file.exists()) {
			Element root = builder.parse(file).getDocumentElement();
			for (int i = 0; i < NAMES.length; i++)
				values[i] = root.getElementsByTagName(NAMES[i]).item(0).getTextContent();
		}
		UserConfig config = UserConfig.getSingleton();
		config.setLatitude(values[0]);
		config.setLongitude(values[1]);
		config.setTypetime(values[2]);
	}
}
