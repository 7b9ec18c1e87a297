/*
 * Two fixed photo kinds, each with a numeric id, a letter prefix and photo limits; getEnumByCodigo
 * turns a stored id back into its constant.
 */
package br.com.tortara.vendas.migracao.enuns;

/**
 * Kind of photo taken for a price adhesion. The id is stored in ADESAO_IMAGEM.TIPO_IMAGEM and the
 * sigla starts the photo's file name. maximo is the number of photos shown per kind; minimo is
 * compared with the list size, which includes the add-photo placeholder, so 2 means one photo.
 */
public enum TypeUploadAdesao {
    FACHADA(1, "F", 3, 2),
    EXECUCAO(2, "E", 3, 2);

    private Integer id;
    private String sigla;
    private int maximo;
    private int minimo;

    TypeUploadAdesao(Integer id, String sigla, int maximo, int minimo) {
        this.id = id;
        this.sigla = sigla;
        this.maximo = maximo;
        this.minimo = minimo;
    }

    public Integer getId() {
        return id;
    }

    public String getSigla() {
        return sigla;
    }

    public int getMaximo() {
        return maximo;
    }

    public int getMinimo() {
        return minimo;
    }

    /**
     * Null for an unknown code.
     */
    public static TypeUploadAdesao getEnumByCodigo(int codigo) {
        for (TypeUploadAdesao tipo : values()) {
            // tipo.id is an Integer compared with an int, so it is unboxed and compared by value.
            // For example, codigo 2 returns EXECUCAO.
            if (tipo.id == codigo) {
                return tipo;
            }
        }
        return null;
    }
}
