/*
 * Loads the execution survey questions and answers for one client by joining PerguntasExecucao
 * with PesquisaExecucao on question number and segment type. It maps each row to a
 * PerguntaExecucao, and when the answer is NULL the response is set to "P".
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;

import br.com.tortara.vendas.domain.PerguntaExecucao;

import java.util.ArrayList;
import java.util.List;

public class PerguntaExecucaoDao extends
	BaseDaoImpl {
	
	private String getQueryCarregarPesquisasExecucaoCliente(){
		StringBuilder builder = new StringBuilder();
		
		// DISTINCT collapses repeated question/answer combinations that the join may produce for
		// the same client.
		return builder.append("SELECT DISTINCT ")
					.append("   PE.CodigoPergunta,")
					.append("   PE.Pergunta,")
					.append("   PE.TipoSegmento,")
					.append("   P.Resposta ")
					.append("   FROM PerguntasExecucao PE")
					.append("   LEFT JOIN PesquisaExecucao P")
					.append("   ON ")
					.append("   P.NumeroPergunta = PE.CodigoPergunta")
					.append("   AND")
					.append("   P.TipoSegmento = PE.TipoSegmento")
					.append("   WHERE p.CodigoCliente = ? ")
					.toString();
	}
	
	public List<PerguntaExecucao> carregarPerguntaExecucaoCliente(int codigoCliente){
		List<PerguntaExecucao> perguntasExecucao = new ArrayList<PerguntaExecucao>();
		String[] whereArgs = new String[]{Integer.toString(codigoCliente)};
		// The cursor is closed explicitly after the loop and not through fecharObjetos in a
		// finally block.
		Cursor cursor = rawQuery(getQueryCarregarPesquisasExecucaoCliente(), whereArgs);
		
		while(cursor.moveToNext()){
			PerguntaExecucao perguntaExecucao = new PerguntaExecucao();
			perguntaExecucao.setNumeroPergunta(cursor.getInt(0));
			perguntaExecucao.setPergunta(cursor.getString(1));
			perguntaExecucao.setTipoSegmento(cursor.getInt(2));
			// A NULL Resposta becomes "P", so callers always receive a non-null response string.
			perguntaExecucao.setResposta(
					cursor.getString(3) == null ? 
							"P" : 
								cursor.getString(3));
			
			perguntasExecucao.add(perguntaExecucao);
		}
		cursor.close();
		return perguntasExecucao;
	}

}
