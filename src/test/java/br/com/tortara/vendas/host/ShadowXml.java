/*
 * Implements Xml.parse in tests with the JDK's SAX parser. A new namespace-aware reader is built
 * on every call and streams events from the Reader into the given handler.
 */
package br.com.tortara.vendas.host;

import android.util.Xml;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import java.io.IOException;
import java.io.Reader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

/**
 * The device's SAX parser: Android's Xml.parse runs on the native Expat library, which the host
 * lacks, so the JDK's parser does the same work here.
 */
@Implements(Xml.class)
public class ShadowXml {

    @Implementation
    protected static void parse(Reader in, ContentHandler contentHandler) throws IOException, SAXException {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // With namespace awareness on, the handler's startElement gets namespace URIs and
            // local names.
            factory.setNamespaceAware(true);
            XMLReader reader = factory.newSAXParser().getXMLReader();
            reader.setContentHandler(contentHandler);
            reader.parse(new InputSource(in));
        } catch (ParserConfigurationException e) {
            // A factory setup failure is wrapped in SAXException, so callers only ever see the
            // exceptions Xml.parse declares.
            throw new SAXException(e);
        }
    }
}
