package br.com.tortara.vendas.utils;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * codigo equals the Calendar.DAY_OF_WEEK value, 1 for Sunday to 7 for Saturday. The fourth
 * argument runs from 0 for SEGUNDA to 6 for DOMINGO.
 */
public enum DiaSemana {

	DOMINGO(1, "Domingo", "Dom", 6),
	SEGUNDA(2, "Segunda-Feira", "Seg", 0),
	TERCA(3, "Terça-Feira", "Ter", 1),
	QUARTA(4, "Quarta-Feira", "Qua", 2),
	QUINTA(5, "Quinta-Feira", "Qui", 3),
	SEXTA(6, "Sexta-Feira", "Sex", 4),
	SABADO(7, "Sábado", "Sab", 5);

	private int codigo;
	private String descricao;
	private String abreviacao;
	private int hobinHood;

	private static final SparseArray<DiaSemana> lookup = new SparseArray<DiaSemana>();

	static {
		for (DiaSemana ds : DiaSemana.values()) {
			lookup.put(ds.getCodigo(), ds);
		}
	}

	private DiaSemana(int codigo, String descricao, String abreviacao, int hobinHood) {
		this.codigo = codigo;
		this.descricao = descricao;
		this.abreviacao = abreviacao;
		this.hobinHood = hobinHood;
	}

	public int getCodigo() {
		return codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getAbreviacao() {
		return abreviacao;
	}

	public int getHobinHood() {
		return hobinHood;
	}

	@Override
	public String toString() {
		return descricao;
	}

	/**
	 * Returns null for any code outside 1 to 7, including the -1 that getByData passes on for a
	 * null date.
	 */
	public static DiaSemana getByCodigo(int codigo) {
		return lookup.get(codigo);
	}

	public static DiaSemana getDiaSemanaPorDescricao(String descricao) {
		for (DiaSemana ds : values()) {
			if (ds.descricao.equals(descricao)) {
				return ds;
			}
		}
		return null;
	}

	public static String[] getDescricaoDiasSemana() {
		List<String> descricao = new ArrayList<>();

		for (DiaSemana ds : values()) {
			descricao.add(ds.descricao);
		}

		String[] diasSemana = descricao.toArray(new String[0]);

		return diasSemana;
	}

	public static DiaSemana getByData(Date data) {
		return getByCodigo(Data.getDiaDaSemana(data));
	}

	/**
	 * Método que calcula a quantidade de dias até chegar no dia provável para o cliente.
	 *
	 * @return a diferença de dias
	 */
	public static int getDiferencaProximoDia(int dayOfWeekUser, int dayOfWeekClient) {
		DiaSemana diaSemanaProvavel = null;
		for (DiaSemana diaSemana : values()) {
			if (dayOfWeekClient == diaSemana.codigo) {
				diaSemanaProvavel = diaSemana;
				break;
			}
		}

		// When the client's day comes later in the week it counts codes after dayOfWeekUser up to
		// the client's day; otherwise it counts codes after dayOfWeekUser plus codes up to the
		// client's day. With user 4 and
		// client 2 it counts 1, 2, 5, 6 and 7, giving 5. An unknown client code counts only the
		// days after the user's.
		int diferenca = 0;
		for (DiaSemana diaSemana : values()) {
			int weekDay = diaSemana.codigo;
			if (diaSemanaProvavel != null && dayOfWeekUser < diaSemanaProvavel.codigo
					? (dayOfWeekUser < weekDay && diaSemanaProvavel.codigo >= weekDay)
					: (dayOfWeekUser < weekDay || (diaSemanaProvavel != null && diaSemanaProvavel.codigo >= weekDay))) {
				diferenca++;
			}
		}

		return diferenca;
	}
}
