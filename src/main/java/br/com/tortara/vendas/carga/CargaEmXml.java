/*
 * Reads each load source as an XML file named after the source with ".xml" appended, from
 * Carga.CAMINHO_CARGA, and parses it with a CargaEmXmlHandler. The handler receives the target
 * class and the records already loaded, and its items become the result.
 */
package br.com.tortara.vendas.carga;

import android.content.Context;
import android.util.SparseArray;
import android.util.Xml;

import br.com.tortara.vendas.carga.dto.DtoBase;
import br.com.tortara.vendas.utils.XMLParser;

import java.io.InputStream;

import org.xml.sax.SAXException;

import timber.log.Timber;

public class CargaEmXml implements IOrigemCarga {
    private Context contexto;
    private boolean usarDirConfig;

    @SuppressWarnings( "unused" )
    public CargaEmXml(Context context, boolean usarDirConfig) throws SAXException {
        this.contexto = context;
        this.usarDirConfig = usarDirConfig;
    }

    @Override
    public <T extends DtoBase> SparseArray<DtoBase> getConteudo(String arquivo, Class<T> classe, SparseArray<DtoBase> dadosPrincipais)
    {
        CargaEmXmlHandler<T> xmlHandler = new CargaEmXmlHandler<>(classe, arquivo, dadosPrincipais);
        try {
            InputStream is = XMLParser.readXMLFromFile(contexto, arquivo + ".xml", Carga.CAMINHO_CARGA, usarDirConfig);
            // When no stream is returned nothing is parsed, and the handler's items are returned
            // as they stand.
            if (is != null) {
                Xml.parse(new CargaEmXmlReader(is, "UTF-8"), xmlHandler);
            }
        } catch (Exception e) {
            Timber.e(e, "Erro carregando XML %s", arquivo);
            // Rethrown unchecked, and ArquivoCarga.carregar catches it and returns null for the
            // whole file.
            throw new RuntimeException(e);
        }

        return xmlHandler.getItens();
    }
}
