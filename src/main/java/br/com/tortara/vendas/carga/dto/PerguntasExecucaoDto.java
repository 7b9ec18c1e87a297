/*
 * Collects one execution question (code, text and segment type) from key/value pairs and inserts
 * it into PerguntasExecucao with a sequential _id. The counter starts at 1 and is read before it
 * is incremented, so the first instance gets id 1 and the next gets 2. Insert failures are caught
 * and logged at verbose level, so they do not reach the caller.
 */
package br.com.tortara.vendas.carga.dto;

import br.com.tortara.vendas.utils.Log;

public class PerguntasExecucaoDto extends DtoBase {

    public static final String INSERT_QUERY = "INSERT INTO PerguntasExecucao (_id, "
            + "CodigoPergunta, Pergunta, TipoSegmento) VALUES (?, ?, ?, ?)";

    private static int increment = 1;

    private int id;
    private int codigoPergunta;
    private int numeroPergunta;
    private String pergunta;
    private int tipoSegmento;

    public PerguntasExecucaoDto() {

        this.id = increment++;
    }

    public int getKey() {

        return this.id;

    }

    public String getInsertQuery() {

        return INSERT_QUERY;
    }

    /**
     * Tenta carregar o atributo do DTO com o respectivo valor passado.
     */
    public TrySetResult trySetChaveValor(String chave, String valor) {


        // Numeric values go through Integer.parseInt, so a non-numeric or null value throws
        // NumberFormatException to the caller.
        if(chave.equalsIgnoreCase("nPergunta")) {
            this.codigoPergunta = Integer.parseInt(valor);
        }
        else if(chave.equalsIgnoreCase("sPergunta")) {
            this.pergunta = valor;
        }
        else if(chave.equalsIgnoreCase("nTipoSegmento")) {
            this.tipoSegmento = Integer.parseInt(valor);
        }


        // This line is reached for every key, matched or not, so the method returns
        // CHAVE_VALOR_NAO_ADICIONADA even after it has set a field.
        return TrySetResult.CHAVE_VALOR_NAO_ADICIONADA;
    }

    @Override
    public void carregar() {


        bind(1, this.id);
        bind(2, this.codigoPergunta);
        bind(3, this.pergunta);
        bind(4, this.tipoSegmento);

        try{

            executeInsert(false);


        }catch (Exception e) {
            Log.v("PerguntasExecucao", "Erro ao inserir informações da perguntas execucao" + getSqlInsertCompleto() + " | " + e.getMessage());
        }

    }
}
