package br.com.evmevo.bridge;

import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Envia e recebe dados de configuracao para/do servidor.
 * 
 * Permite a criacao de um Bundle a partir de uma estrutura HashMap<String, String> de chave-valor e tambem permite a
 * recuperacao dos dados a partir de um Bundle.
 */
public class Transfer implements Serializable {

	/**
	 * Identificador da versao do serializable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Endereço (url) de acesso ao servico.
	 */
	private String urlService;

	/**
	 * Caminho de origem dos dados.
	 */
	private String pathFrom;

	/**
	 * Caminho de destino dos dados.
	 */
	private String pathTo;

	/**
	 * Parametros utilizados pelo servico de atualizacao/upload para acessar o servidor.
	 */
	private HashMap<String, String> parameters;

	/**
	 * Nome do identificador no bundle que deve ser utilizado para armazenar o endereco (URL) de acesso ao servico.
	 */
	private final String KEY_URLSERVICE = "~urlService";

	/**
	 * Nome do identificador no bundle que deve ser utilizado para armazenar o caminho de origem dos dados.
	 */
	private final String KEY_PATHFROM = "~pathFrom";

	/**
	 * Nome do identificador no bundle que deve ser utilizado para armazenar o caminho de destino dos dados.
	 */
	private final String KEY_PATHTO = "~pathTo";

	/**
	 * Tipo de conexao com o servico.
	 */
	private int connectionType;

	/**
	 * Nome do identificador no bundle que deve ser utilizado para armazenar o tipo de acesso do servico.
	 */
	private final String KEY_CONNECTIONTYPE = "~connectionType";

	/**
	 * Cria um objeto de transferencia de dados padrao.
	 */
	public Transfer() {
		// All by default, so every connection type is allowed until narrowed.
		connectionType = Intents.ConnectionType.All;
	}

	/**
	 * Cria um objeto de transferencia de dados a partir de um bundle que deve ser processado com base nas chaves da
	 * classe.
	 * 
	 * @param sourceData
	 *            Bundle a ser processado.
	 */
	public Transfer(Bundle sourceData) {
		// Set before fromBundle so a bundle without ~connectionType keeps All.
		connectionType = Intents.ConnectionType.All;
		fromBundle(sourceData);
	}

	/**
	 * Cria uma copia da transferencia a partir da transferencia informada.
	 * 
	 * @param rhs
	 *            Transferencia a ser copiada.
	 */
	public Transfer(Transfer rhs) {
		// set() copies parameters through addParameter, so this copy gets its own map rather than
		// sharing rhs's.
		connectionType = Intents.ConnectionType.All;
		set(rhs);
	}

	/**
	 * Retorna o tipo de conexao utilizada no servico.
	 * 
	 * @return Tipo de conexao (Flag - vide Intents.ConnectionType).
	 */
	public int getConnectionType() {
		return connectionType;
	}

	/**
	 * Informa o tipo de conexao para o servico. Pode ser informado mas de um tipo de acesso ao servian.
	 * 
	 * @param connectionType
	 *            Tipo de conexao desejado (Flag - vide Intents.ConnectionType).
	 */
	public void setConnectionType(int connectionType) {
		this.connectionType = connectionType;
	}

	/**
	 * Retorna o caminho de acesso para o servico.
	 * 
	 * @return Caminho de acesso para o servico.
	 */
	public String getUrlService() {
		return urlService;
	}

	/**
	 * Informa o caminho de acesso para o servico.
	 * 
	 * @param uRLService
	 *            Caminho de acesso para o servico.
	 */
	public void setUrlService(String uRLService) {
		this.urlService = uRLService;
	}

	/**
	 * Retorna os parametros utilizados para a conexao.
	 * 
	 * @return Lista de parametros utilizados para conexao.
	 */
	public HashMap<String, String> getParameters() {
		// Returns the internal map itself, or null if no parameter was ever added or set; changes
		// to it affect this object.
		return parameters;
	}

	/**
	 * Informa a lista de parametros utilizada para conexao com o servidor.
	 * 
	 * @param parameters
	 *            Parametros utilizados na conexao com o servidor.
	 */
	public void setParameters(HashMap<String, String> parameters) {
		// Stores the given map itself, not a copy.
		this.parameters = parameters;
	}

	/**
	 * Adiciona um parametro a lista de parametros utilizada para conexao com o servidor.
	 * 
	 * @param key
	 *            Identificador do parametro a ser informado.
	 * @param value
	 *            Valor do parametro a ser informado.
	 */
	public void addParameter(String key, String value) {
		// Created on first use, so parameters may be null before any addition.
		if (parameters == null) {
			parameters = new HashMap<String, String>();
		}

		parameters.put(key, value);
	}

	/**
	 * Recupera o caminho de origem dos dados.
	 * 
	 * @return Caminho de origem dos dados.
	 */
	public String getPathFrom() {
		return pathFrom;
	}

	/**
	 * Informa o caminho de origem dos dados.
	 * 
	 * @param pathFrom
	 *            Caminho de origem dos dados.
	 */
	public void setPathFrom(String pathFrom) {
		this.pathFrom = pathFrom;
	}

	/**
	 * Recupera o caminho de Destino dos dados.
	 * 
	 * @return Caminho de destino dos dados.
	 */
	public String getPathTo() {
		return pathTo;
	}

	/**
	 * Informa o caminho de destino dos dados.
	 * 
	 * @param pathTo
	 *            Caminho de destino dos dados.
	 */
	public void setPathTo(String pathTo) {
		this.pathTo = pathTo;
	}

	/**
	 * Converte a estrutura atual em um bundle a ser utilizado no servico.
	 */
	public Bundle toBundle() {
		Bundle result = new Bundle();

		// Null fields are written as "", so after a round trip through fromBundle they come back
		// as empty strings, not null.
		result.putString(KEY_URLSERVICE, (urlService == null ? "" : urlService));
		result.putString(KEY_PATHFROM, (pathFrom == null ? "" : pathFrom));
		result.putString(KEY_PATHTO, (pathTo == null ? "" : pathTo));
		result.putInt(KEY_CONNECTIONTYPE, connectionType);

		if (parameters != null) {
			// Tratamento dos parametros da requisicao.
			for (Map.Entry<String, String> param : parameters.entrySet()) {
				// Parameters share the bundle with the reserved "~" keys; a parameter with the
				// same name overwrites the field written above.
				result.putString(param.getKey(), param.getValue());
			}
		}

		return result;
	}

	/**
	 * Converte um bundle em uma estrutura de dados.
	 */
	public void fromBundle(Bundle sourceData) {
		// Fields are not reset first: keys missing from the bundle keep their current values, and
		// parameters are merged into the existing map.
		for (String key : sourceData.keySet()) {
			if (key.compareTo(KEY_URLSERVICE) == 0) {
				urlService = sourceData.getString(KEY_URLSERVICE);
			} else if (key.compareTo(KEY_PATHFROM) == 0) {
				pathFrom = sourceData.getString(KEY_PATHFROM);
			} else if (key.compareTo(KEY_PATHTO) == 0) {
				pathTo = sourceData.getString(KEY_PATHTO);
			} else if (key.compareTo(KEY_CONNECTIONTYPE) == 0) {
				// getInt yields 0 (None) if the stored value is not an int.
				connectionType = sourceData.getInt(KEY_CONNECTIONTYPE);
			} else {
				// Every key that is not reserved is read as a String; a value of another type
				// comes back as null.
				addParameter(key, sourceData.getString(key));
			}
		}
	}

	/**
	 * Converte a mesma estrutura de dados passados por parametro para estrutura atual.
	 * 
	 * @param source
	 *            Estrutura de dados fonte a ser copiada.
	 */
	public void set(Transfer source) {
		// The scalar fields are overwritten, but parameters are merged, so existing entries that
		// source lacks remain.
		setUrlService(source.getUrlService());
		setPathFrom(source.getPathFrom());
		setPathTo(source.getPathTo());
		setConnectionType(source.getConnectionType());

		// Tratamento dos parametros da requisicao.
		if (source.getParameters() != null) {
			for (Map.Entry<String, String> param : source.getParameters().entrySet()) {
				addParameter(param.getKey(), param.getValue());
			}
		}
	}

}
