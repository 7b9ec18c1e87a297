package br.com.evmevo.bridge;

import android.content.Context;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.security.InvalidParameterException;
import java.util.HashMap;

/**
 * Representa a configuracao do sistema.
 */
public class Configuration extends HashMap<String, Serializable> {

	/**
	 * Caminho padrao para o arquivo de configuracao.
	 */
	public static final String DEFAULT_FILENAME = ".hbbridge.config";

	/**
	 * Identificador do tipo serializavel.
	 */
	private static final long serialVersionUID = 2732447422670378494L;

	/**
	 * Armazena o caminho que a configuracao deve ser salva.
	 */
	private String _path = null;

	/**
	 * Cria uma configuracao padrao.
	 */
	public Configuration() {
		super();
	}

	/**
	 * Cria uma configuracao com os dados de um bundle.
	 * 
	 * @param source
	 *            Bundle com dados que serao convertidos em configuracao.
	 */
	public Configuration(Bundle source) {
		super();
		fromBundle(source);
	}

	/**
	 * Cria uma configuracao a partir da configuracao informada.
	 * 
	 * @param source
	 *            Configuracao fonte que sera copiada.
	 */
	public Configuration(Configuration source) {
		super(source);
		_path = source._path;
	}

	/**
	 * Salva a configuracao no caminho padrao.
	 * 
	 * @param ctx
	 *            Contexto do sistema utilizado para recuperar o diretorio de arquivos da aplicacao.
	 * 
	 * @throws IOException
	 *             Disparado quando nao foi possivel criar o arquivo.
	 */
	public void save(Context ctx) throws IOException {
		// getFileStreamPath places DEFAULT_FILENAME in the app's private files directory; load,
		// delete and copyTo(Context) resolve the same path.
		save(ctx.getFileStreamPath(DEFAULT_FILENAME).getAbsolutePath());
	}

	/**
	 * Salva a configuracao em um diretorio.
	 * 
	 * @param filePath
	 *            Caminho para o arquivo de configuracao a ser salvo.
	 * 
	 * @throws IOException
	 *             Disparado quando nao possivel criar o arquivo.
	 */
	public void save(String filePath) throws IOException {
		// _path is recorded before the file is opened, so copyTo(String) uses this path even if
		// the write below fails.
		_path = filePath;
		File fp = new File(filePath);
		FileOutputStream fos = new FileOutputStream(fp);
		ObjectOutputStream oos = new ObjectOutputStream(fos);
		// _path is not transient, so it is written along with the entries, but load() ignores the
		// stored value.
		oos.writeObject(this);
		oos.flush();
		oos.close();
	}

	/**
	 * Carrega a configuracao do caminho padrao.
	 * 
	 * @param ctx
	 *            Contexto do sistema utilizado para recuperar o diretorio de arquivos da aplicacao.
	 * 
	 * @throws ClassNotFoundException
	 *             Disparado quando a classe base do objeto salvo nao foi encontrada.
	 * @throws StreamCorruptedException
	 *             Disparado quando a stream de dados foi corrompida.
	 * @throws FileNotFoundException
	 *             Disparado quando nao foi possivel encontrar o arquivo de configuracao.
	 * @throws IOException
	 *             Disparado quando nao possivel abrir o arquivo.
	 */
	public void load(Context ctx) throws StreamCorruptedException, FileNotFoundException, IOException,
			ClassNotFoundException {
		load(ctx.getFileStreamPath(DEFAULT_FILENAME).getAbsolutePath());
	}

	/**
	 * Carrega a configuracao dentro do caminho informado.
	 * 
	 * @param filePath
	 *            Caminho para a configuracao que deve ser carregada.
	 * 
	 * @throws ClassNotFoundException
	 *             Disparado quando a classe base do objeto salvo nao foi encontrada.
	 * @throws StreamCorruptedException
	 *             Disparado quando a stream de dados foi corrompida.
	 * @throws FileNotFoundException
	 *             Disparado quando nao foi possivel encontrar o arquivo de configuracao.
	 * @throws IOException
	 *             Disparado quando nao possivel abrir o arquivo.
	 */
	public void load(String filePath) throws StreamCorruptedException, FileNotFoundException, IOException,
			ClassNotFoundException {
		// _path points at filePath even when the read below fails.
		_path = filePath;
		File fp = new File(filePath);
		FileInputStream fis = new FileInputStream(fp);
		ObjectInputStream ois = new ObjectInputStream(fis);
		// A file holding any other type makes this cast throw ClassCastException.
		Configuration tmp = (Configuration) ois.readObject();
		// Merges rather than replaces: keys in the file overwrite current ones, keys absent from
		// the file stay, and tmp's _path is not adopted.
		super.putAll(tmp);
		ois.close();
	}

	/**
	 * Apaga a configuracao existente no caminho padrao.
	 * 
	 * @param ctx
	 *            Contexto do sistema utilizado para recuperar o diretorio de arquivos da aplicacao.
	 */
	public static void delete(Context ctx) {
		Configuration.delete(ctx.getFileStreamPath(Configuration.DEFAULT_FILENAME).getAbsolutePath());
	}

	/**
	 * Apaga a configuracao existente no caminho informado.
	 * 
	 * @param filePath
	 *            Caminho do arquivo que deve ser apagado.
	 * 
	 * @return {@code true} se o arquivo foi apagado, {@code false} caso contrario.
	 */
	public static boolean delete(String filePath) {
		File f = new File(filePath);
		// Returns false when the file does not exist; the Context overload discards this result.
		return f.delete();
	}

	/**
	 * Copia o arquivo atual para o destino informado.
	 * 
	 * @param destination
	 *            Caminho de destino do arquivo que deve ser copiado.
	 * 
	 * @throws FileNotFoundException
	 *             Disparado quando o arquivo fonte ou o arquivo de destino nao pode ser criado.
	 * @throws IOException
	 *             Erro de IO.
	 * @throws SecurityException
	 *             Disparado quando nao foi possivel ler ou escrever os arquivos.
	 */
	public void copyTo(String destination) throws FileNotFoundException, IOException, SecurityException {
		// Uses the path from the last save or load; with no such call _path is null and new
		// File(null) throws NullPointerException.
		copyTo(_path, destination);
	}

	/**
	 * Copia o arquivo atual para o destino informado.
	 * 
	 * @param source
	 *            Contexto do sistema utilizado para recuperar o diretorio de arquivos da aplicacao.
	 * @param destination
	 *            Caminho de destino do arquivo que deve ser copiado.
	 * 
	 * @throws FileNotFoundException
	 *             Disparado quando o arquivo fonte ou o arquivo de destino nao pode ser criado.
	 * @throws IOException
	 *             Erro de IO.
	 * @throws SecurityException
	 *             Disparado quando nao foi possivel ler ou escrever os arquivos.
	 */
	public static void copyTo(Context source, String destination) throws FileNotFoundException, IOException,
			SecurityException {
		Configuration.copyTo(source.getFileStreamPath(Configuration.DEFAULT_FILENAME).getAbsolutePath(), destination);
	}

	/**
	 * Copia o arquivo atual para o destino informado.
	 * 
	 * @param source
	 *            Caminho fonte para o arquivo que deve ser copiado.
	 * @param destination
	 *            Caminho de destino do arquivo que deve ser copiado.
	 * 
	 * @throws FileNotFoundException
	 *             Disparado quando o arquivo fonte ou o arquivo de destino nao pode ser criado.
	 * @throws IOException
	 *             Erro de IO.
	 * @throws SecurityException
	 *             Disparado quando nao foi possivel ler ou escrever os arquivos.
	 */
	public static void copyTo(String source, String destination) throws FileNotFoundException, IOException,
			SecurityException {
		File fp = new File(source);
		FileInputStream is = new FileInputStream(fp);
		// The destination is created or truncated before any byte is read.
		FileOutputStream os = new FileOutputStream(destination);

		int length = 1024;
		byte[] buffer = new byte[length];

		// read returns -1 at end of stream; a 2500-byte file is copied as 1024 + 1024 + 452 bytes.
		while ((length = is.read(buffer)) > 0) {
			os.write(buffer, 0, length);
		}

		os.close();
		is.close();
	}

	/**
	 * Narrows the key type to String; HashMap.get(Object) stays available for other keys.
	 */
	public Serializable get(String key) {
		return super.get(key);
	}

	/**
	 * Converte a configuracao atual em um Bundle.
	 * 
	 * @return Um bundle com os mesmos valores existentes na configuracao.
	 */
	public Bundle toBundle() {
		Bundle b = new Bundle();

		// Each entry becomes a serializable extra, so the Bundle holds exactly the same keys and
		// values.
		for (Entry<String, Serializable> v : this.entrySet()) {
			Object vService;
			vService = v.getValue();

			b.putSerializable(v.getKey(), (Serializable) vService);
		}

		return b;
	}

	/**
	 * Converte para a configuracao atual os dados de um bundle.
	 * 
	 * @param source
	 *            Bundle com dados que serao convertidos em configuracao.
	 */
	public void fromBundle(Bundle source) throws InvalidParameterException {
		// Cleared first so the bundle replaces the contents; if a value below is rejected, the map
		// keeps only the keys copied before it.
		super.clear();

		for (String key : source.keySet()) {
			Object value = source.get(key);

			if (value instanceof Serializable) {
				super.put(key, (Serializable) value);
			} else {
				// java.security.InvalidParameterException is unchecked, so callers need not
				// declare it.
				throw new InvalidParameterException(String.format("Element %s from Bundle is not instance of Serializable", key));
			}
		}
	}

	/**
	 * Informacoes utilizadas por este pacote.
	 */
	public static final class Keys {
		/**
		 * Nome da chave que deve ser utilizada para informar a url base para o acesso ao portal.
		 */
		public static final String URL_PORTAL = "URL_PORTAL";

		/**
		 * Nome da chave que deve ser utilizada para informar a url base para o acesso ao servico (API) a partir do portal.
		 */
		public static final String URL_SERVICE = "URL_SERVICE";

		/**
		 * Nome da chave que deve ser utilizada para informar o codigo da empresa.
		 */
		public static final String COD_EMPRESA = "COD_EMPRESA";

		/**
		 * Nome da chave que deve ser utilizada para informar o codigo da filial.
		 */
		public static final String COD_FILIAL = "COD_FILIAL";

		/**
		 * Nome da chave que deve ser utilizada para informar o codigo da area.
		 */
		public static final String COD_AREA = "COD_AREA";

		/**
		 * Nome da chave que deve ser utilizada para informar o codigo do setor.
		 */
		public static final String COD_SETOR = "COD_SETOR";

		/**
		 * Codigo em que o acessador/vendedor trabalha.
		 */
		public static final String COD_PUXADA = "COD_PUXADA";

		/**
		 * Rede wi-fi em que o usuario deve se conectar para download/upload dos dados.
		 */
		public static final String WIFI_NETWORK = "WIFI_NETWORK";

		/**
		 * Tempo limite que a usb deve assumir para abrir o serial.
		 */
		public static final String USB_TIMEOUT = "USB_TIMEOUT";

		/**
		 * Identificador do usuario conectado.
		 */
		public static final String ID_USUARIO = "ID_USUARIO";

		/**
		 * Tipo de conexao com o servico.
		 */
		public static final String CONNECTION_TYPE = "CONNECTION_TYPE";
	}

	/**
	 * Tenta converter um arquivo de configuracao antigo em um arquivo HBBridge.
	 * 
	 * @param filePath
	 *            Caminho para o arquivo que deve ser convertido.
	 * @return Configuracao do Bridge de acordo com a configuracao antiga.
	 * @throws FileNotFoundException
	 *             Disparado quando o arquivo que deve ser convertido nao foi encontrado.
	 * @throws IOException
	 *             Disparado em algum erro de IO.
	 * 
	 * @throws Exception
	 *             Disparado em qualquer outro tipo de erro.
	 */
	public static Configuration convert(String filePath) throws Exception {
		// Only the first 10240 bytes are read; a longer file loses its tail and any entry there.
		File f = new File(filePath);
		FileInputStream fis = new FileInputStream(f);
		long size = f.length();

		if (size > 10240) {
			size = 10240;
		}

		Configuration configuration = new Configuration();

		byte[] buffer = new byte[(int) size];
		fis.read(buffer);
		fis.close();

		String s = new String(buffer, "UTF-8");
		// Content is read as comma-separated "key":"value" pairs; "area":"12" yields chaveValor
		// ["\"area\"", "\"12\""], quotes are stripped and COD_AREA becomes 12.
		String[] pares = s.split(",");
		int empresa = 0;

		for (String t : pares) {
			String[] chaveValor = t.split(":");

			// Fragments without a colon are skipped silently.
			if (chaveValor.length < 2) {
				continue;
			}

			String value = chaveValor[1].replace("\"", "");

			// Matching looks for the substring anywhere in the fragment, value included, in this
			// order; the first branch that matches wins.
			if (t.indexOf("area") > -1) {
				// A non-numeric value throws NumberFormatException here and aborts the whole
				// conversion.
				configuration.put(Keys.COD_AREA, Integer.parseInt(value));
			} else if (t.indexOf("redeWifi") > -1) {
				configuration.put(Keys.WIFI_NETWORK, value);
			} else if (t.indexOf("regional") > -1) {
				// A bad regional value falls back to the last one parsed, starting at 0, instead
				// of aborting.
				try {
					empresa = Integer.parseInt(value);
				} catch (Exception e) {
				}
				configuration.put(Keys.COD_EMPRESA, empresa);
			} else if (t.indexOf("puxada") > -1) {
				configuration.put(Keys.COD_PUXADA, Integer.parseInt(value));
			} else if (t.indexOf("setor") > -1) {
				configuration.put(Keys.COD_SETOR, Integer.parseInt(value));
			} else if (t.indexOf("unidade") > -1) {
				configuration.put(Keys.COD_FILIAL, Integer.parseInt(value));
			} else if (t.indexOf("urlPromax") > -1) {
				configuration.put(Keys.URL_SERVICE, value);
			} else if (t.indexOf("timeoutUSB") > -1) {
				configuration.put(Keys.USB_TIMEOUT, Integer.parseInt(value));
			} else if (t.indexOf("tipoAcessoInt") > -1) {
				configuration.put(Keys.CONNECTION_TYPE, Integer.parseInt(value));
			} else if (t.indexOf("idUsuario") > -1) {
				// idUsuario is stored as a Long; every other numeric key is an Integer.
				configuration.put(Keys.ID_USUARIO, Long.parseLong(value));
			}
		}

		// split drops trailing empty strings, so null comes back only when the content is nothing
		// but commas; an empty file yields an empty configuration.
		return (pares.length <= 0 ? null : configuration);
	}
}
