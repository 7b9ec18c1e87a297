package br.com.evmevo.bridge;

/**
 * Informacoes disparadas por Intents entre serviço, handler e manager.
 */

public class Intents {

	/**
	 * Identificadores de acoes disparadas por intents pelo servico de download/upload de dados.
	 */
	public static class Action {
		
		/**
		 * Chamada ao servico de download/upload.
		 */
		public static final String START_SERVICE = "hbbridge.intent.action.START_SERVICE";

		/**
		 * Disparado pelo servico de comunicacao quando download/upload
		 * foi executado com sucesso.
		 */
		public static final String DESCARGA_SUCESSO = "hbbridge.intent.action.DESCARGA_SUCESSO";
		
		/**
		 * Disparado pelo servico de comunicacao quando download/upload
		 * foi executado com sucesso.
		 */
		public static final String CARGA_SUCESSO = "hbbridge.intent.action.CARGA_SUCESSO";
	}
	
	/**
	 * Parametros que podem ser disparados no bundle da Intent.
	 */
	public static class Parameters {
		/**
		 * Armazena as informacoes que devem ser conectadas ao servico.
		 */
		public static String PATH = "PATH";
	}

	/**
	 * Status de progresso enviado pelo servico.
	 */
	public static class Status {
		
		/**
		 * Informa que a tarefa atual foi cancelada pelo usuario.
		 */
		public static final int CANCELLED = -2;

		/**
		 * Identifica que houve uma falha no processamento da tarefa, e ela nao pode ser finalizada com sucesso.
		 */
		public static final int ERROR = -1;

		/**
		 * Indica que a tarefa foi concluida com sucesso.
		 */
		public static final int SUCCESS = 1;

		/**
		 * Indica que o status atual do download/upload esta em progresso.
		 */
		public static final int PROGRESS = 2;

		/**
		 * Indica que uma informacao deve ser passado para o usuario, porem nao sera afetado no progresso total da tarefa.
		 */
		public static final int INFORMATION = 3;

		/**
		 * Indica que deve ser exibida uma mensagem de alerta ao usuario.
		 */
		public static final int WARNING = 4;

		/**
		 * Indica que a mensagem passada e uma mensagem de debug que pode ser
		 * ignorada pela aplicacao da manutencao.
		 */
		public static final int DEBUG = 5;
	}
	
	/**
	 * Tipos de acoes de download/upload que podem ser enviados para o servico.
	 */
	public static class Request {
		/**
		 * Acoes nao reconhecida pela aplicacao.
		 */
		public static final int INVALID = 0;

		/**
		 * O servico deve cancelar a tarefa atual.
		 */
		public static final int CANCEL = -2;

		/**
		 * Informa que o servico deve conectar no servidor e retornar a modalidade atual utilizada.
		 */
		public static final int GET_MODALITY = -3;

		/**
		 * Executa o download de dados no servidor de acordo com a lista de aplicacoes do sistema e executa o arquivo
		 * informado.
		 */
		public static final int DESCARGA_GCAD = -5;

		/**
		 * Recupera uma configuracao para o servidor de servicos.
		 */
		public static final int CONFIG_GET = -10;

		/**
		 * Recupera um valor especifico para o servidor de servicos.
		 */
		public static final int CONFIG_GET_VALUE = -11;

		/**
		 * Solicita a lista de criticas.
		 */
		public static final int ALISTAR_CRITICA = 1;

		/**
		 * Informa que o servico deve executar o processo de download de dados do servidor.
		 */
		public static final int DESCARGA = 5;

		/**
		 * Solicita o upload de dados para o servidor.
		 */
		public static final int CARGA = 6;

		/**
		 * Solicita a lista de empresas.
		 */
		public static final int LISTAR_EMPRESA = 7;
		
		/**
		 * Informa que uma solicitacao de download foi realizada ao servidor de servicos.
		 */
		public static final int DOWNLOAD = 10;

		/**
		 * Informa que uma solicitacao de upload foi realizada ao servidor de servicos.
		 */
		public static final int UPLOAD = 11;

		/**
		 * Novo tipo de download, nao exclui dados existentes e aceita nome do arquivo como parametro
		 * (OPERACAO+ARQUIVO)
		 */
		public static final int CARGA_GCAD = 17;
	}


	/**
	 * Estrutura que identifica os tipos de acesso do servico de download suportado pelo donwloader.
	 */
	public static class ConnectionType {
		/**
		 * Identifica uma comunicacao via ponto USB.
		 */
		public static int USB = 1;

		/**
		 * Identifica uma comunicacao via ponto WiFi.
		 */
		public static int WiFi = 2;

		/**
		 * Identifica uma comunicacao via ponto de acesso celular.
		 */
		public static int Mobile = 4;

		/**
		 * Todos os tipos de acesso possiveis.
		 */
		public static int All = Intents.ConnectionType.USB + Intents.ConnectionType.WiFi + Intents.ConnectionType.Mobile;

		/**
		 * Nenhum tipo de acesso.
		 */
		public static int None = 0;

		/**
		 * Verifica se a flag possui suporte a download/upload USB.
		 * 
		 * @param value
		 *            Flag a ser verificado.
		 * @return {@code true} se o flag possui suporte para USB, {@code false} caso contrario.
		 */
		public static boolean hasUSB(int value) {
			// The ConnectionType values are single bits (1, 2, 4) that combine into a flag, All =
			// 7 and None = 0. These fields are not final, and All is computed once at class load,
			// so reassigning USB later leaves All unchanged. Value 6 (WiFi + Mobile) gives 6 & 1 =
			// 0, so it has no USB.
			return ((value & Intents.ConnectionType.USB) == Intents.ConnectionType.USB);
		}

		/**
		 * Verifica se a flag possui suporte a download/upload WiFi.
		 * 
		 * @param value
		 *            Flag a ser verificado.
		 * @return {@code true} se o flag possui suporte para WiFi, {@code false} caso contrario.
		 */
		public static boolean hasWiFi(int value) {
			// With value 6, 6 & 2 = 2, so it has WiFi. None (0) returns false for all three
			// checks.
			return ((value & Intents.ConnectionType.WiFi) == Intents.ConnectionType.WiFi);
		}

		/**
		 * Verifica se a flag possui suporte a download/upload Mobile.
		 * 
		 * @param value
		 *            Flag a ser verificado.
		 * @return {@code true} se o flag possui suporte para Mobile, {@code false} caso contrario.
		 */
		public static boolean hasMobile(int value) {
			// With All, 7 & 4 = 4, so it has Mobile. A value built only from USB and WiFi (3)
			// gives 0, so it has no Mobile.
			return ((value & Intents.ConnectionType.Mobile) == Intents.ConnectionType.Mobile);
		}

	}

}
