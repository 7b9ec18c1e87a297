package br.com.tortara.vendas.carga;

import android.util.SparseArray;

import br.com.tortara.vendas.carga.dto.DtoBase;
import br.com.tortara.vendas.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

/**
 * Define todas os valores que sera armazenado por arquivos xml de cargas
 */

public class ArquivoCarga {

    /**
     * Lista com todas as fontes do arquivo de carga
     */
    private List<String> fonte;
    //Projeto a que essa carga pertence
    private String projeto;
    //Modelo usado para que a carga possa ser realizada.
    private String modelo;
    /**Classe que ira definir atravez da reflexão o modelo a ser importado.
     *
     */
    private Class<DtoBase> classe = null;
    // Repositorio dos dados das cargas
    private String repositorio;
    // Descrição da carga
    private String label;

    /**
     * Seta a descrição da carga
     *
     * @param label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Pega a descrição da carga
     *
     * @return
     */
    public String getLabel() {
        return label;
    }


    /**
     * Pega o array de fontes
     *
     * @return fonte
     */
    public List<String> getFonte() {
        return fonte;
    }

    /**
     * @param nomeFonte seta uma fonte no array de fontes
     */
    public void setFonte(String nomeFonte) {
        // Replaces any earlier list with a list of just this source.
        this.fonte = new ArrayList<>();
        this.fonte.add(nomeFonte);
    }

    /**
     * Seta no array de fonte um array de fonte aonde por parametro traz um JSONArray
     * aonde o mesmo pode conter multiplas fontes.
     *
     * @param fonteJsonArray
     */
    public void setFonte(JSONArray fonteJsonArray) {
        // Entries that getString cannot read are logged and skipped, so the list may be shorter
        // than the array.
        this.fonte = new ArrayList<String>();
        for (int i = 0; i < fonteJsonArray.length(); i++) {
            try {
                this.fonte.add(fonteJsonArray.getString(i));
            } catch (JSONException e) {
                Log.e("App-Vendas", "Erro definindo fonte do arquivo de carga: " + e.getMessage(), e);
            }
        }
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getProjeto() {
        return projeto;
    }

    public void setProjeto(String projeto) {
        this.projeto = projeto;
    }

    public String getRepositorio() {
        return repositorio;
    }

    public void setRepositorio(String repositorio)
    {
        this.repositorio = repositorio;
    }

    /**
     * Utilizado o repositorio em memória ou em arquivo para carregar
     * o arquivo de carga.
     * @param repositorioCarga - Repositório de onde a fonte devera ser carregada - EX: CargaEmMemoria e CargaEmXml
     * @return os dados carregados, ou null em caso de erro
     */
    public SparseArray<DtoBase> carregar(IOrigemCarga repositorioCarga)
    {
        SparseArray<DtoBase> returnValue = null;
        try {
            // The model class is resolved once per instance and then reused. modelo must be a
            // fully qualified class name.
            if (classe == null)
            {
                try {
                    classe = (Class<DtoBase>) Class.forName(modelo);
                } catch (ClassNotFoundException e) {
                    Timber.e(e, "Não foi encontrada uma classe para o modelo %s", modelo);
                    // Rethrown so the outer catch logs it again and the method returns null.
                    throw e;
                }
            }

            String fontePrincipal = null;

            // If no source was set, iterating throws and the method returns null.
            for(String fonteAtual : fonte)
            {
                // Each call receives the previous result so it can add to it. After the first
                // source that yields data, later sources with the same name, ignoring case, are
                // skipped.
                if((fontePrincipal == null)||(fontePrincipal.equalsIgnoreCase(fonteAtual) == false))
                    returnValue = repositorioCarga.getConteudo(fonteAtual, classe, returnValue);

                // The first source with a non-null result becomes the main one.
                if((fontePrincipal == null) && (returnValue != null))
                    fontePrincipal = fonteAtual;
            }
        }
        catch (Exception e)
        {
            Timber.e(e, "Erro carregando modelo do XML");
            return null;
        }

        return returnValue;
    }
}
