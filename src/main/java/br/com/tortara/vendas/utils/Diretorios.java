package br.com.tortara.vendas.utils;

/**
 * Classe que utiliza para compartilhar as informações relativas a pasta utilizada pela aplicação
 */
public final class Diretorios {
    /**
     * Read once when the class loads, from the EXTERNAL_STORAGE variable. The trailing slash lets
     * file names be appended directly.
     */
    public static final String DIRETORIO_FOTOS_PESQUISAS = System.getenv("EXTERNAL_STORAGE") + "/vendas/fotos-pesquisas/";
}
