/*
 * Static helpers for java.util.Date built on Calendar and SimpleDateFormat: shifting dates,
 * truncating to midnight or end of day, month boundaries, parsing and formatting with the pattern
 * constants below, and differences between two dates. Each Calendar and formatter is created per
 * call in the default time zone and locale, so no state is shared between methods. Most methods
 * that take an object return null, -1 or 0 for a null input instead of throwing, while parseData
 * logs through Log before rethrowing.
 */
package br.com.tortara.vendas.utils;

import org.apache.commons.lang3.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Classe para manipulação de Datas
 */
public class Data {

	/**
	 * Pattern strings for SimpleDateFormat; in yyyy_MM_dd_T_HH_mm_ss_Z the T and Z are quoted
	 * literals, so no time-zone offset is written or read.
	 */
	public static final String yyyyMMddHHmmss = "yyyyMMddHHmmss";
	public static final String yyyy_MM_dd = "yyyy-MM-dd";
	public static final String yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";
	public static final String yyyy_MM_dd_T_HH_mm_ss_Z = "yyyy-MM-dd'T'HH:mm:ss'Z'";
	public static final String ddMMyyyy = "ddMMyyyy";
	public static final String yyyyMMdd = "yyyyMMdd";
	public static final String dd_MM = "dd/MM";
	public static final String yyyyMM = "yyyyMM";
	public static final String dd_MM_yyyy = "dd/MM/yyyy";
	public static final String dd_MM_yyyy_HH_mm = "dd/MM/yyyy HH:mm";
	public static final String HH_mm_ss = "HH:mm:ss";
	public static final String HH_mm = "HH:mm";
	public static final String HH = "HH";
	public static final String mm = "mm";
	public static final String HHmm = "HHmm";

	/**
	 * A new SimpleDateFormat is built on each call, so callers never share a formatter; a null,
	 * empty or whitespace-only pattern throws before construction.
	 */
	public static SimpleDateFormat getFormatter(String formato){

		if(StringUtils.isBlank(formato)){
			throw new IllegalArgumentException("Format should not be empty");
		}

		return new SimpleDateFormat(formato);
	}

	public static Date incremetarDia(Date data, int quantidade){
		return incrementarData(data, Calendar.DAY_OF_MONTH, quantidade);
	}

	public static Date incremetarMinuto(Date data, int quantidade){
		return incrementarData(data, Calendar.MINUTE, quantidade);
	}

	/**
	 * Calendar.add rolls larger fields over, so adding 1 day to the last day of a month lands on
	 * the first of the next; negative amounts go back.
	 */
	private static Date incrementarData(Date data, int field, int quantidade){

		if(data == null) {
			return null;
		}

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(data);
		calendar.add(field, quantidade);

		return calendar.getTime();
	}

	/**
	 * Only the day-of-month is compared, so the 5th of one month and the 5th of another give true.
	 */
	public static boolean isMesmoDiaDoMes(long date1, long date2){

		Calendar dtEnd = new GregorianCalendar();
		dtEnd.setTimeInMillis(date1);

		Calendar dtBegin = new GregorianCalendar();
		dtBegin.setTimeInMillis(date2);

		return dtEnd.get(Calendar.DAY_OF_MONTH) == dtBegin.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Keeps the calendar date and sets the time to 00:00:00.000 in the default time zone.
	 */
	public static Date removerHorario(Date data) {

		if(data == null) {
			return null;
		}

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(data);

		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		return calendar.getTime();
	}

	/**
	 * Null text or pattern gives null without parsing; text the pattern can't read is logged under
	 * PARSE_DATA and the same ParseException is rethrown.
	 */
	public static Date parseData(String dataString, String formatador) throws ParseException {

		if(dataString == null || formatador == null){
			return null;
		}

		try {
			SimpleDateFormat sdfFormatter = getFormatter(formatador);
			return sdfFormatter.parse(dataString);
		} catch (ParseException pe) {
			String mensagem = String.format("Erro ao fazer parse da data '%1$s' para o formato '%2$s'.", dataString, formatador);
			Log.e("PARSE_DATA", mensagem, pe);
			throw pe;
		}
	}

	public static String formatarData(Date data, String formato) {
		if (data == null || formato == null) {
			return null;
		}

		SimpleDateFormat sdfFormatter = getFormatter(formato);

		return sdfFormatter.format(data);
	}

	/**
	 * Zero is treated as absent, so the epoch instant itself yields null instead of a formatted
	 * text.
	 */
	public static String formatarData(long data, String formato) {
		if (data == 0 || formato == null) {
			return null;
		}

		SimpleDateFormat sdfFormatter = getFormatter(formato);

		return sdfFormatter.format(data);
	}

	/**
	 * @param data
	 * @return O Dia da semada indicado em {@link Calendar#DAY_OF_WEEK}
	 */
	public static int getDiaDaSemana(Date data) {
		// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, the same codes DiaSemana
		// uses.
		if (data == null) {
			return -1;
		}

		Calendar calendario = Calendar.getInstance();
		calendario.setTime(data);
		return calendario.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * @param data
	 * @return A semana do mês (1 a 4) em que se encontra o dia da data informada
	 */
	public static int getSemanaDoMes(Date data) {
		if (data == null) {
			return 0;
		}

		// The day of month is split into 7-day blocks, with days 22 to 31 all counted as week 4:
		// day 8 gives 2, day 29 gives 4.
		int dia = data.getDate();

		if (dia >= 1 && dia <= 7) {
			return 1;
		} else if (dia >= 8 && dia <= 14) {
			return 2;
		} else if (dia >= 15 && dia <= 21) {
			return 3;
		} else if (dia >= 22 && dia <= 31) {
			return 4;
		}

		return 0;
	}

	/**
	 * Cria uma data, zerando as horas, minutos, segundos e milisegundos
	 *
	 * @param ano
	 * @param mes
	 * @param dia
	 * @return
	 */
	public static Date criaData(int ano, int mes, int dia) {
		return criaData(ano, mes, dia, 0, 0, 0, 0);
	}

	/**
	 * Cria uma data
	 *
	 * @param ano
	 * @param mes
	 * @param dia
	 * @param hora
	 * @param minuto
	 * @param segundo
	 * @param milisegundo
	 * @return
	 */
	public static Date criaData(int ano, int mes, int dia, int hora, int minuto, int segundo, int milisegundo) {

		// Every field from year down to millisecond is overwritten, so the current instant doesn't
		// leak in; the calendar is lenient, so out-of-range values roll over.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, ano);
		// Callers pass a 1-based month while Calendar.MONTH is 0-based: mes 1 becomes 0, mes 12
		// becomes 11.
		calendar.set(Calendar.MONTH, mes - 1);
		calendar.set(Calendar.DAY_OF_MONTH, dia);
		calendar.set(Calendar.HOUR_OF_DAY, hora);
		calendar.set(Calendar.MINUTE, minuto);
		calendar.set(Calendar.SECOND, segundo);
		calendar.set(Calendar.MILLISECOND, milisegundo);

		return calendar.getTime();
	}

	/**
	 *
	 * Retorna uma data contendo apenas a hora e os minutos da data informada.
	 *
	 * @param data
	 * @return
	 */
	public static Date extrairHora(Date data) throws ParseException {

		if(data == null){
			return null;
		}

		// Formatting to HHmm and parsing back drops everything else: fields missing from the
		// pattern take SimpleDateFormat defaults, so 14:37:52 becomes 14:37:00 on the epoch day.
		SimpleDateFormat simpleDateFormat = getFormatter(HHmm);
		String dateFormated = simpleDateFormat.format(data);

		return parseData(dateFormated, HHmm);
	}

	/**
	 * Positive when data2 is later than data1.
	 */
	public static long getDiferencaMilisegundos(Date data1, Date data2) {
		if (data1 == null || data2 == null) {
			return -1;
		}
		return (data2.getTime() - data1.getTime());
	}

	/**
	 * Each coarser unit integer-divides the finer result, truncating toward zero: 90 minutes gives
	 * 1 hour, 47 hours gives 1 day, -90 seconds gives -1 minute.
	 */
	public static long getDiferencaSegundos(Date data1, Date data2) {
		if (data1 == null || data2 == null) {
			return -1;
		}

		return getDiferencaMilisegundos(data1, data2) / 1000;
	}

	public static long getDiferencaMinutos(Date data1, Date data2) {
		if (data1 == null || data2 == null) {
			return -1;
		}

		return getDiferencaSegundos(data1, data2) / 60;
	}

	public static long getDiferencaHoras(Date data1, Date data2) {
		if (data1 == null || data2 == null) {
			return -1;
		}

		return getDiferencaMinutos(data1, data2) / 60;
	}

	public static long getDiferencaDias(Date data1, Date data2) {
		if (data1 == null || data2 == null) {
			return -1;
		}

		return getDiferencaHoras(data1, data2) / 24;
	}

	/**
	 * Método que formata um timestamp para uma string com a mensagem <strong>yyyy-MM-dd HH:mm:ss</strong>
	 *
	 * @param unixTimestamp
	 *            Segundos a ser formatado
	 * @return Exemplo: 2008-11-30 12:00:00
	 */
	public static String formatUnixTimestamp(long unixTimestamp) {
		// The argument is in seconds, so 60 becomes 60000 ms; the text uses the default time zone.
		Date data = new Date(unixTimestamp * 1000L);
		return formatarData(data, yyyy_MM_dd_HH_mm_ss);
	}

	/**
	 * Método que formata um timestamp para uma string
	 *
	 * @param unixTimestamp
	 *            Segundos a ser formatado
	 * @param format
	 *            Mascara do {@link SimpleDateFormat}
	 *
	 * @return Exemplo: 2008-11-30 12:00:00
	 */
	public static String formatUnixTimestamp(long unixTimestamp, String format) {
		// A null pattern gives null, while a blank one reaches getFormatter and throws.
		if (format == null) {
			return null;
		}
		Date data = new Date(unixTimestamp * 1000L);

		return getFormatter(format).format(data);
	}

	/**
	 * Retorna a data informada com o horário 23:59:59
	 *
	 * @return
	 */
	public static Date fimDia(Date date) {
		if (date == null) {
			return null;
		}

		// Milliseconds are zeroed, so an instant such as 23:59:59.500 of that day is later than
		// the returned value.
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		cal.set(Calendar.MILLISECOND, 0);

		return cal.getTime();
	}

	public static Date getDataInicioMes() {
		return getDataInicioMes(new Date());
	}

	public static Date getDataInicioMes(Date data) {
		if (data == null) {
			return null;
		}

		Calendar cal = Calendar.getInstance();

		cal.setTime(data);
		// For a Gregorian calendar this is day 1; with the midnight fields below the result is the
		// first instant of the month.
		int actualMinimum = cal.getActualMinimum(Calendar.DAY_OF_MONTH);

		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.DAY_OF_MONTH, actualMinimum);

		return cal.getTime();
	}

	public static Date getDataFimMes() {
		return getDataFimMes(new Date());
	}

	public static Date getDataFimMes(Date data) {
		if (data == null) {
			return null;
		}
		Calendar cal = Calendar.getInstance();

		cal.setTime(data);
		// Data final
		int actualMaximum = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

		// The last day follows the input's month, e.g. 31 for January; milliseconds are not set
		// and stay as in the input.
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		cal.set(Calendar.DAY_OF_MONTH, actualMaximum);

		return cal.getTime();
	}

	public static String formataDataMesAno(Date data) {
		return formatarData(data, dd_MM);
	}

	public static String formataAnoMes(Date data) {
		return formatarData(data, yyyyMM);
	}

	public static String formataDataDiaMesAno(Date data) {
		return formatarData(data, dd_MM_yyyy);
	}

	public static String formataDataDiaMesAnoHoraMinuto(Date data) {
		return formatarData(data, dd_MM_yyyy_HH_mm);
	}

	public static Date getDateValue(String data) {
		if (data == null) {
			return null;
		}
		// Slashes are removed and exactly eight digits are required, read as day, month and year;
		// any other shape gives null, and month 13 rolls over in criaData.
		String dataNumeroApenas = data.replace("/", "");

		if(dataNumeroApenas.matches("\\d{8}")) {
			String day = dataNumeroApenas.substring(0, 2);
			String month = dataNumeroApenas.substring(2, 4);
			String year = dataNumeroApenas.substring(4, 8);

			return Data.criaData(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
		}
		return null;
	}

	/**
	 * Recuperar a data do dia seguinte no formato {@link #dd_MM_yyyy}
	 *
	 * @return
	 */

	public static String getDataDiaMaisUm() {
		return getDataDiaMaisUm(new Date());
	}

	/**
	 * Calendar.DATE adds one day with month and year rollover before formatting as dd/MM/yyyy.
	 */
	public static String getDataDiaMaisUm(Date dataAtual) {

		Calendar c = Calendar.getInstance();
		c.setTime(dataAtual);

		c.add(Calendar.DATE, 1);

		return formataDataDiaMesAno(c.getTime());
	}
}
