/*
 * Wraps a photo-transmission status together with a description. Each status carries an id, a
 * default text and a numeric group. getEnumByCodigo turns a stored id back into a status. The
 * one-argument constructor copies that status's default text, while the two-argument constructor
 * lets the caller supply its own.
 */
package br.com.tortara.vendas.domain.valoresvalidos;

public class PesquisaThomasLogColetaTTC {

    /**
     * numeroStatus groups the ids: 0 for FOTO_GRAVADA and SEM_STATUS, 1 only for TRANSMISSAO_OK,
     * and 2 for every failure, including the two GPS cases.
     */
    public enum statusFoto {
        FOTO_GRAVADA(1, "Foto Gravada", 0),
        TRANSMISSAO_OK(2, "Transmissao OK", 1),
        TRANSMISSAO_NOK(3, "", 2),
        TRANSMISSAO_NOK_SERVIDOR(4, "Transmissao NOK, servidor nao encontrado", 2),
        TRANSMISSAO_NOK_USUARIO(5, "Transmissao interrompida pelo usuario", 2),
        SEM_STATUS(6, "Acao nao transmitir", 0),
        GPS_INVALIDO(7, "NOK - GPS Invalido", 2),
        GPS_PENDENTE(8, "NOK - GPS Pendente", 2),;

        private String descricao;
        private int id;
        private int numeroStatus;

        statusFoto(int id, String descricao, int numeroStatus) {
            this.descricao = descricao;
            this.id = id;
            this.numeroStatus = numeroStatus;
        }

        /**
         * Id 6 has no case of its own. Like any unlisted id, such as 0 or 9, it falls to the
         * default and returns SEM_STATUS, so the result is never null.
         */
        public static statusFoto getEnumByCodigo(int id) {

            statusFoto enumFoto;

            switch (id) {
                case 1:
                    enumFoto = FOTO_GRAVADA;
                    break;

                case 2:
                    enumFoto = TRANSMISSAO_OK;
                    break;

                case 3:
                    enumFoto = TRANSMISSAO_NOK;
                    break;

                case 4:
                    enumFoto = TRANSMISSAO_NOK_SERVIDOR;
                    break;
                case 5:
                    enumFoto = TRANSMISSAO_NOK_USUARIO;
                    break;
                case 7:
                    enumFoto = GPS_INVALIDO;
                    break;
                case 8:
                    enumFoto = GPS_PENDENTE;
                    break;
                default:
                    enumFoto = SEM_STATUS;

            }
            return enumFoto;
        }

        public String getDescricao() {
            return descricao;
        }

        public int getId() {
            return id;
        }

        public int getNumeroStatus() {
            return numeroStatus;
        }
    }

    public String getDescricao() {
        return descricao;
    }

    public statusFoto getStatusFoto() {
        return statusFoto;
    }

    private statusFoto statusFoto;
    private String descricao;

    public PesquisaThomasLogColetaTTC(statusFoto statusFoto, String descricao) {
        this.statusFoto = statusFoto;
        this.descricao = descricao;
    }

    /**
     * Reads the nested enum's private descricao field directly, which the enclosing class is
     * allowed to do. A null status throws NullPointerException here.
     */
    public PesquisaThomasLogColetaTTC(statusFoto statusFoto) {
        this.statusFoto = statusFoto;
        this.descricao = statusFoto.descricao;
    }

}
