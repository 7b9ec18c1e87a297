/*
 * Parses XML with SAX into objects of the given DtoBase subtype and gathers them in a SparseArray
 * keyed by each object's getKey. startDocument must run first: it creates the array when none was
 * passed in, and the text buffer that characters appends to. When no object is pending,
 * startElement instantiates one and tags it with fonte. Each endElement offers the trimmed text to
 * trySet under the element's local name, and once trySet reports ENTIDADE_CORRESPONDENTE the
 * object is stored, or merged into the entry with the same key, and then cleared.
 */
package br.com.tortara.vendas.carga;

import android.util.SparseArray;

import br.com.tortara.vendas.carga.dto.DtoBase;
import br.com.tortara.vendas.carga.dto.TrySetResult;
import br.com.tortara.vendas.utils.Log;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CargaEmXmlHandler<T extends DtoBase> extends DefaultHandler {

    private T item;
    private SparseArray<DtoBase> itens;
    private String fonte;
    private Class<T> itemClass;
    private StringBuilder builder;

    public CargaEmXmlHandler(Class<T> itemClass, String fonte, SparseArray<DtoBase> itens) {
        this.fonte = fonte;
        this.itemClass = itemClass;
        this.itens = itens;
    }

    public SparseArray<DtoBase> getItens() {
        return itens;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        builder.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException { 
    	super.endElement(uri, localName, name);
        
        try{
        	if (item != null){
        		String valor = builder.toString().trim();        		        		
        		if(item.trySet(localName, valor) == TrySetResult.ENTIDADE_CORRESPONDENTE)
        		{
	        	    if(itens.indexOfKey(item.getKey()) >= 0)
	        	    {
	        	    	itens.get(item.getKey()).merge(item);
	        	    }
	        	    else
	        	    {
	        	    	itens.put(item.getKey(), item);
	        	    }
	        		// Clearing makes the next startElement create a fresh object instead of
	        		// filling the one just stored.
	        		item = null;
        		}
        		builder.setLength(0);
        	}
        	
        } catch (Exception e) {
        	Log.e("App-Vendas", "Erro processando último elemento do XML: " + e.getMessage(), e);
        }
    }

    @Override
    public void startDocument() throws SAXException {    	
    	if(itens == null){
    		itens = new SparseArray<>();
    	}
        super.startDocument();        
        builder = new StringBuilder();
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {        
    	super.startElement(uri, localName, name, attributes);

        if(item == null){
	    	try {
				// newInstance needs an accessible no-argument constructor; on failure only a
				// warning is logged, item stays null, and endElement skips the values.
				item = itemClass.newInstance();
				item.setNomeEntidade(fonte);
			}
			catch (Exception e) {
				Log.w("CARGA", "uri: " + uri + ", localName: " + localName + ", name: "+ name +". Erro: " + e.getMessage() + e);
			}
    	}
    }
}
