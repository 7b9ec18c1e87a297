/*
 * Decodes an InputStream into chars and hands them out as a Reader while filtering them: chars
 * that fail isValid are dropped, the exact text "&#2;" is removed, and surrogate halves pass only
 * as parts of a whole pair. Each read call pulls decoded chars from a BufferedReader into a
 * StringBuilder queue through fillBuffer, then takes chars from the front of that queue into the
 * caller's array. The queue, the end-of-stream flag and the surrogate flag persist between calls,
 * so a reference or a pair split across calls is still handled. The static block builds the CHARS
 * lookup table once at class load from run-length FillInfo rows, and isValid reads that table.
 */
package br.com.tortara.vendas.carga;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * Each instance keeps its own queue and flags for a single stream, so one instance reads one
 * InputStream from start to end.
 */
public class CargaEmXmlReader extends Reader {
	/**
	 * The only bit of a CHARS entry that the shown code tests; isValid accepts a char when this
	 * bit is set in its entry.
	 */
	private static final int MASK_VALID = 1;
	/**
	 * Holds one byte for every UTF-16 code unit, indexed by char value 0 to 65535. It is filled
	 * once by the static block and never written after that. Any position that no row covers keeps
	 * the default 0, so it fails the MASK_VALID test.
	 */
	private static final byte[] CHARS = new byte[65536];
	/**
	 * Source of already decoded chars, using the charset chosen in the constructor; close closes
	 * it.
	 */
	private BufferedReader underlyingReader;
	/**
	 * Decoded chars not yet handed out, used as a FIFO queue: fillBuffer appends at the end and
	 * read consumes from index 0. The 4096 capacity only sizes the first allocation; the queue
	 * grows when needed, for example while an "&#" reference is scanned.
	 */
	private StringBuilder buffer = new StringBuilder(1024 * 4);
	/**
	 * Becomes true once the underlying reader returns -1 and is never reset afterwards.
	 */
	private boolean eos = false;
	/**
	 * Set when the last char handed out was the high half of a surrogate pair, kept between calls
	 * so that the low half is kept as well.
	 */
	private boolean afterHighSurrogate = false;
	
	static {
		// Each row is (start index, run length, byte value), as the column header says, and the
		// rows are listed in ascending start order. Example: of(65, 26, -3) sets CHARS[65] through
		// CHARS[90] to -3.
		FillInfo[] vetor = {
			/* posição | repetições | valor preenchido */
			  FillInfo.of(	9	,	1	,	35	)
			, FillInfo.of(	10	,	1	,	19	)
			, FillInfo.of(	13	,	1	,	19	)
			, FillInfo.of(	32	,	1	,	51	)
			, FillInfo.of(	33	,	1	,	49	)
			, FillInfo.of(	34	,	1	,	33	)
			, FillInfo.of(	35	,	3	,	49	)
			, FillInfo.of(	38	,	1	,	1	)
			, FillInfo.of(	39	,	6	,	49	)
			, FillInfo.of(	45	,	2	,	-71	)
			, FillInfo.of(	47	,	1	,	49	)
			, FillInfo.of(	48	,	10	,	-71	)
			, FillInfo.of(	58	,	1	,	61	)
			, FillInfo.of(	59	,	1	,	49	)
			, FillInfo.of(	60	,	1	,	1	)
			, FillInfo.of(	61	,	1	,	49	)
			, FillInfo.of(	62	,	1	,	33	)
			, FillInfo.of(	63	,	2	,	49	)
			, FillInfo.of(	65	,	26	,	-3	)
			, FillInfo.of(	91	,	2	,	33	)
			, FillInfo.of(	93	,	1	,	1	)
			, FillInfo.of(	94	,	1	,	33	)
			, FillInfo.of(	95	,	1	,	-3	)
			, FillInfo.of(	96	,	1	,	33	)
			, FillInfo.of(	97	,	26	,	-3	)
			, FillInfo.of(	123	,	60	,	33	)
			, FillInfo.of(	183	,	1	,	-87	)
			, FillInfo.of(	184	,	8	,	33	)
			, FillInfo.of(	192	,	23	,	-19	)
			, FillInfo.of(	215	,	1	,	33	)
			, FillInfo.of(	216	,	31	,	-19	)
			, FillInfo.of(	247	,	1	,	33	)
			, FillInfo.of(	248	,	58	,	-19	)
			, FillInfo.of(	306	,	2	,	33	)
			, FillInfo.of(	308	,	11	,	-19	)
			, FillInfo.of(	319	,	2	,	33	)
			, FillInfo.of(	321	,	8	,	-19	)
			, FillInfo.of(	329	,	1	,	33	)
			, FillInfo.of(	330	,	53	,	-19	)
			, FillInfo.of(	383	,	1	,	33	)
			, FillInfo.of(	384	,	68	,	-19	)
			, FillInfo.of(	452	,	9	,	33	)
			, FillInfo.of(	461	,	36	,	-19	)
			, FillInfo.of(	497	,	3	,	33	)
			, FillInfo.of(	500	,	2	,	-19	)
			, FillInfo.of(	502	,	4	,	33	)
			, FillInfo.of(	506	,	30	,	-19	)
			, FillInfo.of(	536	,	56	,	33	)
			, FillInfo.of(	592	,	89	,	-19	)
			, FillInfo.of(	681	,	18	,	33	)
			, FillInfo.of(	699	,	7	,	-19	)
			, FillInfo.of(	706	,	14	,	33	)
			, FillInfo.of(	720	,	2	,	-87	)
			, FillInfo.of(	722	,	46	,	33	)
			, FillInfo.of(	768	,	70	,	-87	)
			, FillInfo.of(	838	,	26	,	33	)
			, FillInfo.of(	864	,	2	,	-87	)
			, FillInfo.of(	866	,	36	,	33	)
			, FillInfo.of(	902	,	1	,	-19	)
			, FillInfo.of(	903	,	1	,	-87	)
			, FillInfo.of(	904	,	3	,	-19	)
			, FillInfo.of(	907	,	1	,	33	)
			, FillInfo.of(	908	,	1	,	-19	)
			, FillInfo.of(	909	,	1	,	33	)
			, FillInfo.of(	910	,	20	,	-19	)
			, FillInfo.of(	930	,	1	,	33	)
			, FillInfo.of(	931	,	44	,	-19	)
			, FillInfo.of(	975	,	1	,	33	)
			, FillInfo.of(	976	,	7	,	-19	)
			, FillInfo.of(	983	,	3	,	33	)
			, FillInfo.of(	986	,	1	,	-19	)
			, FillInfo.of(	987	,	1	,	33	)
			, FillInfo.of(	988	,	1	,	-19	)
			, FillInfo.of(	989	,	1	,	33	)
			, FillInfo.of(	990	,	1	,	-19	)
			, FillInfo.of(	991	,	1	,	33	)
			, FillInfo.of(	992	,	1	,	-19	)
			, FillInfo.of(	993	,	1	,	33	)
			, FillInfo.of(	994	,	18	,	-19	)
			, FillInfo.of(	1012	,	13	,	33	)
			, FillInfo.of(	1025	,	12	,	-19	)
			, FillInfo.of(	1037	,	1	,	33	)
			, FillInfo.of(	1038	,	66	,	-19	)
			, FillInfo.of(	1104	,	1	,	33	)
			, FillInfo.of(	1105	,	12	,	-19	)
			, FillInfo.of(	1117	,	1	,	33	)
			, FillInfo.of(	1118	,	36	,	-19	)
			, FillInfo.of(	1154	,	1	,	33	)
			, FillInfo.of(	1155	,	4	,	-87	)
			, FillInfo.of(	1159	,	9	,	33	)
			, FillInfo.of(	1168	,	53	,	-19	)
			, FillInfo.of(	1221	,	2	,	33	)
			, FillInfo.of(	1223	,	2	,	-19	)
			, FillInfo.of(	1225	,	2	,	33	)
			, FillInfo.of(	1227	,	2	,	-19	)
			, FillInfo.of(	1229	,	3	,	33	)
			, FillInfo.of(	1232	,	28	,	-19	)
			, FillInfo.of(	1260	,	2	,	33	)
			, FillInfo.of(	1262	,	8	,	-19	)
			, FillInfo.of(	1270	,	2	,	33	)
			, FillInfo.of(	1272	,	2	,	-19	)
			, FillInfo.of(	1274	,	55	,	33	)
			, FillInfo.of(	1329	,	38	,	-19	)
			, FillInfo.of(	1367	,	2	,	33	)
			, FillInfo.of(	1369	,	1	,	-19	)
			, FillInfo.of(	1370	,	7	,	33	)
			, FillInfo.of(	1377	,	38	,	-19	)
			, FillInfo.of(	1415	,	10	,	33	)
			, FillInfo.of(	1425	,	17	,	-87	)
			, FillInfo.of(	1442	,	1	,	33	)
			, FillInfo.of(	1443	,	23	,	-87	)
			, FillInfo.of(	1466	,	1	,	33	)
			, FillInfo.of(	1467	,	3	,	-87	)
			, FillInfo.of(	1470	,	1	,	33	)
			, FillInfo.of(	1471	,	1	,	-87	)
			, FillInfo.of(	1472	,	1	,	33	)
			, FillInfo.of(	1473	,	2	,	-87	)
			, FillInfo.of(	1475	,	1	,	33	)
			, FillInfo.of(	1476	,	1	,	-87	)
			, FillInfo.of(	1477	,	11	,	33	)
			, FillInfo.of(	1488	,	27	,	-19	)
			, FillInfo.of(	1515	,	5	,	33	)
			, FillInfo.of(	1520	,	3	,	-19	)
			, FillInfo.of(	1523	,	46	,	33	)
			, FillInfo.of(	1569	,	26	,	-19	)
			, FillInfo.of(	1595	,	5	,	33	)
			, FillInfo.of(	1600	,	1	,	-87	)
			, FillInfo.of(	1601	,	10	,	-19	)
			, FillInfo.of(	1611	,	8	,	-87	)
			, FillInfo.of(	1619	,	13	,	33	)
			, FillInfo.of(	1632	,	10	,	-87	)
			, FillInfo.of(	1642	,	6	,	33	)
			, FillInfo.of(	1648	,	1	,	-87	)
			, FillInfo.of(	1649	,	71	,	-19	)
			, FillInfo.of(	1720	,	2	,	33	)
			, FillInfo.of(	1722	,	5	,	-19	)
			, FillInfo.of(	1727	,	1	,	33	)
			, FillInfo.of(	1728	,	15	,	-19	)
			, FillInfo.of(	1743	,	1	,	33	)
			, FillInfo.of(	1744	,	4	,	-19	)
			, FillInfo.of(	1748	,	1	,	33	)
			, FillInfo.of(	1749	,	1	,	-19	)
			, FillInfo.of(	1750	,	15	,	-87	)
			, FillInfo.of(	1765	,	2	,	-19	)
			, FillInfo.of(	1767	,	2	,	-87	)
			, FillInfo.of(	1769	,	1	,	33	)
			, FillInfo.of(	1770	,	4	,	-87	)
			, FillInfo.of(	1774	,	2	,	33	)
			, FillInfo.of(	1776	,	10	,	-87	)
			, FillInfo.of(	1786	,	519	,	33	)
			, FillInfo.of(	2305	,	3	,	-87	)
			, FillInfo.of(	2308	,	1	,	33	)
			, FillInfo.of(	2309	,	53	,	-19	)
			, FillInfo.of(	2362	,	2	,	33	)
			, FillInfo.of(	2364	,	1	,	-87	)
			, FillInfo.of(	2365	,	1	,	-19	)
			, FillInfo.of(	2366	,	16	,	-87	)
			, FillInfo.of(	2382	,	3	,	33	)
			, FillInfo.of(	2385	,	4	,	-87	)
			, FillInfo.of(	2389	,	3	,	33	)
			, FillInfo.of(	2392	,	10	,	-19	)
			, FillInfo.of(	2402	,	2	,	-87	)
			, FillInfo.of(	2404	,	2	,	33	)
			, FillInfo.of(	2406	,	10	,	-87	)
			, FillInfo.of(	2416	,	17	,	33	)
			, FillInfo.of(	2433	,	3	,	-87	)
			, FillInfo.of(	2436	,	1	,	33	)
			, FillInfo.of(	2437	,	8	,	-19	)
			, FillInfo.of(	2445	,	2	,	33	)
			, FillInfo.of(	2447	,	2	,	-19	)
			, FillInfo.of(	2449	,	2	,	33	)
			, FillInfo.of(	2451	,	22	,	-19	)
			, FillInfo.of(	2473	,	1	,	33	)
			, FillInfo.of(	2474	,	7	,	-19	)
			, FillInfo.of(	2481	,	1	,	33	)
			, FillInfo.of(	2482	,	1	,	-19	)
			, FillInfo.of(	2483	,	3	,	33	)
			, FillInfo.of(	2486	,	4	,	-19	)
			, FillInfo.of(	2490	,	2	,	33	)
			, FillInfo.of(	2492	,	1	,	-87	)
			, FillInfo.of(	2493	,	1	,	33	)
			, FillInfo.of(	2494	,	7	,	-87	)
			, FillInfo.of(	2501	,	2	,	33	)
			, FillInfo.of(	2503	,	2	,	-87	)
			, FillInfo.of(	2505	,	2	,	33	)
			, FillInfo.of(	2507	,	3	,	-87	)
			, FillInfo.of(	2510	,	9	,	33	)
			, FillInfo.of(	2519	,	1	,	-87	)
			, FillInfo.of(	2520	,	4	,	33	)
			, FillInfo.of(	2524	,	2	,	-19	)
			, FillInfo.of(	2526	,	1	,	33	)
			, FillInfo.of(	2527	,	3	,	-19	)
			, FillInfo.of(	2530	,	2	,	-87	)
			, FillInfo.of(	2532	,	2	,	33	)
			, FillInfo.of(	2534	,	10	,	-87	)
			, FillInfo.of(	2544	,	2	,	-19	)
			, FillInfo.of(	2546	,	16	,	33	)
			, FillInfo.of(	2562	,	1	,	-87	)
			, FillInfo.of(	2563	,	2	,	33	)
			, FillInfo.of(	2565	,	6	,	-19	)
			, FillInfo.of(	2571	,	4	,	33	)
			, FillInfo.of(	2575	,	2	,	-19	)
			, FillInfo.of(	2577	,	2	,	33	)
			, FillInfo.of(	2579	,	22	,	-19	)
			, FillInfo.of(	2601	,	1	,	33	)
			, FillInfo.of(	2602	,	7	,	-19	)
			, FillInfo.of(	2609	,	1	,	33	)
			, FillInfo.of(	2610	,	2	,	-19	)
			, FillInfo.of(	2612	,	1	,	33	)
			, FillInfo.of(	2613	,	2	,	-19	)
			, FillInfo.of(	2615	,	1	,	33	)
			, FillInfo.of(	2616	,	2	,	-19	)
			, FillInfo.of(	2618	,	2	,	33	)
			, FillInfo.of(	2620	,	1	,	-87	)
			, FillInfo.of(	2621	,	1	,	33	)
			, FillInfo.of(	2622	,	5	,	-87	)
			, FillInfo.of(	2627	,	4	,	33	)
			, FillInfo.of(	2631	,	2	,	-87	)
			, FillInfo.of(	2633	,	2	,	33	)
			, FillInfo.of(	2635	,	3	,	-87	)
			, FillInfo.of(	2638	,	11	,	33	)
			, FillInfo.of(	2649	,	4	,	-19	)
			, FillInfo.of(	2653	,	1	,	33	)
			, FillInfo.of(	2654	,	1	,	-19	)
			, FillInfo.of(	2655	,	7	,	33	)
			, FillInfo.of(	2662	,	12	,	-87	)
			, FillInfo.of(	2674	,	3	,	-19	)
			, FillInfo.of(	2677	,	12	,	33	)
			, FillInfo.of(	2689	,	3	,	-87	)
			, FillInfo.of(	2692	,	1	,	33	)
			, FillInfo.of(	2693	,	7	,	-19	)
			, FillInfo.of(	2700	,	1	,	33	)
			, FillInfo.of(	2701	,	1	,	-19	)
			, FillInfo.of(	2702	,	1	,	33	)
			, FillInfo.of(	2703	,	3	,	-19	)
			, FillInfo.of(	2706	,	1	,	33	)
			, FillInfo.of(	2707	,	22	,	-19	)
			, FillInfo.of(	2729	,	1	,	33	)
			, FillInfo.of(	2730	,	7	,	-19	)
			, FillInfo.of(	2737	,	1	,	33	)
			, FillInfo.of(	2738	,	2	,	-19	)
			, FillInfo.of(	2740	,	1	,	33	)
			, FillInfo.of(	2741	,	5	,	-19	)
			, FillInfo.of(	2746	,	2	,	33	)
			, FillInfo.of(	2748	,	1	,	-87	)
			, FillInfo.of(	2749	,	1	,	-19	)
			, FillInfo.of(	2750	,	8	,	-87	)
			, FillInfo.of(	2758	,	1	,	33	)
			, FillInfo.of(	2759	,	3	,	-87	)
			, FillInfo.of(	2762	,	1	,	33	)
			, FillInfo.of(	2763	,	3	,	-87	)
			, FillInfo.of(	2766	,	18	,	33	)
			, FillInfo.of(	2784	,	1	,	-19	)
			, FillInfo.of(	2785	,	5	,	33	)
			, FillInfo.of(	2790	,	10	,	-87	)
			, FillInfo.of(	2800	,	17	,	33	)
			, FillInfo.of(	2817	,	3	,	-87	)
			, FillInfo.of(	2820	,	1	,	33	)
			, FillInfo.of(	2821	,	8	,	-19	)
			, FillInfo.of(	2829	,	2	,	33	)
			, FillInfo.of(	2831	,	2	,	-19	)
			, FillInfo.of(	2833	,	2	,	33	)
			, FillInfo.of(	2835	,	22	,	-19	)
			, FillInfo.of(	2857	,	1	,	33	)
			, FillInfo.of(	2858	,	7	,	-19	)
			, FillInfo.of(	2865	,	1	,	33	)
			, FillInfo.of(	2866	,	2	,	-19	)
			, FillInfo.of(	2868	,	2	,	33	)
			, FillInfo.of(	2870	,	4	,	-19	)
			, FillInfo.of(	2874	,	2	,	33	)
			, FillInfo.of(	2876	,	1	,	-87	)
			, FillInfo.of(	2877	,	1	,	-19	)
			, FillInfo.of(	2878	,	6	,	-87	)
			, FillInfo.of(	2884	,	3	,	33	)
			, FillInfo.of(	2887	,	2	,	-87	)
			, FillInfo.of(	2889	,	2	,	33	)
			, FillInfo.of(	2891	,	3	,	-87	)
			, FillInfo.of(	2894	,	8	,	33	)
			, FillInfo.of(	2902	,	2	,	-87	)
			, FillInfo.of(	2904	,	4	,	33	)
			, FillInfo.of(	2908	,	2	,	-19	)
			, FillInfo.of(	2910	,	1	,	33	)
			, FillInfo.of(	2911	,	3	,	-19	)
			, FillInfo.of(	2914	,	4	,	33	)
			, FillInfo.of(	2918	,	10	,	-87	)
			, FillInfo.of(	2928	,	18	,	33	)
			, FillInfo.of(	2946	,	2	,	-87	)
			, FillInfo.of(	2948	,	1	,	33	)
			, FillInfo.of(	2949	,	6	,	-19	)
			, FillInfo.of(	2955	,	3	,	33	)
			, FillInfo.of(	2958	,	3	,	-19	)
			, FillInfo.of(	2961	,	1	,	33	)
			, FillInfo.of(	2962	,	4	,	-19	)
			, FillInfo.of(	2966	,	3	,	33	)
			, FillInfo.of(	2969	,	2	,	-19	)
			, FillInfo.of(	2971	,	1	,	33	)
			, FillInfo.of(	2972	,	1	,	-19	)
			, FillInfo.of(	2973	,	1	,	33	)
			, FillInfo.of(	2974	,	2	,	-19	)
			, FillInfo.of(	2976	,	3	,	33	)
			, FillInfo.of(	2979	,	2	,	-19	)
			, FillInfo.of(	2981	,	3	,	33	)
			, FillInfo.of(	2984	,	3	,	-19	)
			, FillInfo.of(	2987	,	3	,	33	)
			, FillInfo.of(	2990	,	8	,	-19	)
			, FillInfo.of(	2998	,	1	,	33	)
			, FillInfo.of(	2999	,	3	,	-19	)
			, FillInfo.of(	3002	,	4	,	33	)
			, FillInfo.of(	3006	,	5	,	-87	)
			, FillInfo.of(	3011	,	3	,	33	)
			, FillInfo.of(	3014	,	3	,	-87	)
			, FillInfo.of(	3017	,	1	,	33	)
			, FillInfo.of(	3018	,	4	,	-87	)
			, FillInfo.of(	3022	,	9	,	33	)
			, FillInfo.of(	3031	,	1	,	-87	)
			, FillInfo.of(	3032	,	15	,	33	)
			, FillInfo.of(	3047	,	9	,	-87	)
			, FillInfo.of(	3056	,	17	,	33	)
			, FillInfo.of(	3073	,	3	,	-87	)
			, FillInfo.of(	3076	,	1	,	33	)
			, FillInfo.of(	3077	,	8	,	-19	)
			, FillInfo.of(	3085	,	1	,	33	)
			, FillInfo.of(	3086	,	3	,	-19	)
			, FillInfo.of(	3089	,	1	,	33	)
			, FillInfo.of(	3090	,	23	,	-19	)
			, FillInfo.of(	3113	,	1	,	33	)
			, FillInfo.of(	3114	,	10	,	-19	)
			, FillInfo.of(	3124	,	1	,	33	)
			, FillInfo.of(	3125	,	5	,	-19	)
			, FillInfo.of(	3130	,	4	,	33	)
			, FillInfo.of(	3134	,	7	,	-87	)
			, FillInfo.of(	3141	,	1	,	33	)
			, FillInfo.of(	3142	,	3	,	-87	)
			, FillInfo.of(	3145	,	1	,	33	)
			, FillInfo.of(	3146	,	4	,	-87	)
			, FillInfo.of(	3150	,	7	,	33	)
			, FillInfo.of(	3157	,	2	,	-87	)
			, FillInfo.of(	3159	,	9	,	33	)
			, FillInfo.of(	3168	,	2	,	-19	)
			, FillInfo.of(	3170	,	4	,	33	)
			, FillInfo.of(	3174	,	10	,	-87	)
			, FillInfo.of(	3184	,	18	,	33	)
			, FillInfo.of(	3202	,	2	,	-87	)
			, FillInfo.of(	3204	,	1	,	33	)
			, FillInfo.of(	3205	,	8	,	-19	)
			, FillInfo.of(	3213	,	1	,	33	)
			, FillInfo.of(	3214	,	3	,	-19	)
			, FillInfo.of(	3217	,	1	,	33	)
			, FillInfo.of(	3218	,	23	,	-19	)
			, FillInfo.of(	3241	,	1	,	33	)
			, FillInfo.of(	3242	,	10	,	-19	)
			, FillInfo.of(	3252	,	1	,	33	)
			, FillInfo.of(	3253	,	5	,	-19	)
			, FillInfo.of(	3258	,	4	,	33	)
			, FillInfo.of(	3262	,	7	,	-87	)
			, FillInfo.of(	3269	,	1	,	33	)
			, FillInfo.of(	3270	,	3	,	-87	)
			, FillInfo.of(	3273	,	1	,	33	)
			, FillInfo.of(	3274	,	4	,	-87	)
			, FillInfo.of(	3278	,	7	,	33	)
			, FillInfo.of(	3285	,	2	,	-87	)
			, FillInfo.of(	3287	,	7	,	33	)
			, FillInfo.of(	3294	,	1	,	-19	)
			, FillInfo.of(	3295	,	1	,	33	)
			, FillInfo.of(	3296	,	2	,	-19	)
			, FillInfo.of(	3298	,	4	,	33	)
			, FillInfo.of(	3302	,	10	,	-87	)
			, FillInfo.of(	3312	,	18	,	33	)
			, FillInfo.of(	3330	,	2	,	-87	)
			, FillInfo.of(	3332	,	1	,	33	)
			, FillInfo.of(	3333	,	8	,	-19	)
			, FillInfo.of(	3341	,	1	,	33	)
			, FillInfo.of(	3342	,	3	,	-19	)
			, FillInfo.of(	3345	,	1	,	33	)
			, FillInfo.of(	3346	,	23	,	-19	)
			, FillInfo.of(	3369	,	1	,	33	)
			, FillInfo.of(	3370	,	16	,	-19	)
			, FillInfo.of(	3386	,	4	,	33	)
			, FillInfo.of(	3390	,	6	,	-87	)
			, FillInfo.of(	3396	,	2	,	33	)
			, FillInfo.of(	3398	,	3	,	-87	)
			, FillInfo.of(	3401	,	1	,	33	)
			, FillInfo.of(	3402	,	4	,	-87	)
			, FillInfo.of(	3406	,	9	,	33	)
			, FillInfo.of(	3415	,	1	,	-87	)
			, FillInfo.of(	3416	,	8	,	33	)
			, FillInfo.of(	3424	,	2	,	-19	)
			, FillInfo.of(	3426	,	4	,	33	)
			, FillInfo.of(	3430	,	10	,	-87	)
			, FillInfo.of(	3440	,	145	,	33	)
			, FillInfo.of(	3585	,	46	,	-19	)
			, FillInfo.of(	3631	,	1	,	33	)
			, FillInfo.of(	3632	,	1	,	-19	)
			, FillInfo.of(	3633	,	1	,	-87	)
			, FillInfo.of(	3634	,	2	,	-19	)
			, FillInfo.of(	3636	,	7	,	-87	)
			, FillInfo.of(	3643	,	5	,	33	)
			, FillInfo.of(	3648	,	6	,	-19	)
			, FillInfo.of(	3654	,	9	,	-87	)
			, FillInfo.of(	3663	,	1	,	33	)
			, FillInfo.of(	3664	,	10	,	-87	)
			, FillInfo.of(	3674	,	39	,	33	)
			, FillInfo.of(	3713	,	2	,	-19	)
			, FillInfo.of(	3715	,	1	,	33	)
			, FillInfo.of(	3716	,	1	,	-19	)
			, FillInfo.of(	3717	,	2	,	33	)
			, FillInfo.of(	3719	,	2	,	-19	)
			, FillInfo.of(	3721	,	1	,	33	)
			, FillInfo.of(	3722	,	1	,	-19	)
			, FillInfo.of(	3723	,	2	,	33	)
			, FillInfo.of(	3725	,	1	,	-19	)
			, FillInfo.of(	3726	,	6	,	33	)
			, FillInfo.of(	3732	,	4	,	-19	)
			, FillInfo.of(	3736	,	1	,	33	)
			, FillInfo.of(	3737	,	7	,	-19	)
			, FillInfo.of(	3744	,	1	,	33	)
			, FillInfo.of(	3745	,	3	,	-19	)
			, FillInfo.of(	3748	,	1	,	33	)
			, FillInfo.of(	3749	,	1	,	-19	)
			, FillInfo.of(	3750	,	1	,	33	)
			, FillInfo.of(	3751	,	1	,	-19	)
			, FillInfo.of(	3752	,	2	,	33	)
			, FillInfo.of(	3754	,	2	,	-19	)
			, FillInfo.of(	3756	,	1	,	33	)
			, FillInfo.of(	3757	,	2	,	-19	)
			, FillInfo.of(	3759	,	1	,	33	)
			, FillInfo.of(	3760	,	1	,	-19	)
			, FillInfo.of(	3761	,	1	,	-87	)
			, FillInfo.of(	3762	,	2	,	-19	)
			, FillInfo.of(	3764	,	6	,	-87	)
			, FillInfo.of(	3770	,	1	,	33	)
			, FillInfo.of(	3771	,	2	,	-87	)
			, FillInfo.of(	3773	,	1	,	-19	)
			, FillInfo.of(	3774	,	2	,	33	)
			, FillInfo.of(	3776	,	5	,	-19	)
			, FillInfo.of(	3781	,	1	,	33	)
			, FillInfo.of(	3782	,	1	,	-87	)
			, FillInfo.of(	3783	,	1	,	33	)
			, FillInfo.of(	3784	,	6	,	-87	)
			, FillInfo.of(	3790	,	2	,	33	)
			, FillInfo.of(	3792	,	10	,	-87	)
			, FillInfo.of(	3802	,	62	,	33	)
			, FillInfo.of(	3864	,	2	,	-87	)
			, FillInfo.of(	3866	,	6	,	33	)
			, FillInfo.of(	3872	,	10	,	-87	)
			, FillInfo.of(	3882	,	11	,	33	)
			, FillInfo.of(	3893	,	1	,	-87	)
			, FillInfo.of(	3894	,	1	,	33	)
			, FillInfo.of(	3895	,	1	,	-87	)
			, FillInfo.of(	3896	,	1	,	33	)
			, FillInfo.of(	3897	,	1	,	-87	)
			, FillInfo.of(	3898	,	4	,	33	)
			, FillInfo.of(	3902	,	2	,	-87	)
			, FillInfo.of(	3904	,	8	,	-19	)
			, FillInfo.of(	3912	,	1	,	33	)
			, FillInfo.of(	3913	,	33	,	-19	)
			, FillInfo.of(	3946	,	7	,	33	)
			, FillInfo.of(	3953	,	20	,	-87	)
			, FillInfo.of(	3973	,	1	,	33	)
			, FillInfo.of(	3974	,	6	,	-87	)
			, FillInfo.of(	3980	,	4	,	33	)
			, FillInfo.of(	3984	,	6	,	-87	)
			, FillInfo.of(	3990	,	1	,	33	)
			, FillInfo.of(	3991	,	1	,	-87	)
			, FillInfo.of(	3992	,	1	,	33	)
			, FillInfo.of(	3993	,	21	,	-87	)
			, FillInfo.of(	4014	,	3	,	33	)
			, FillInfo.of(	4017	,	7	,	-87	)
			, FillInfo.of(	4024	,	1	,	33	)
			, FillInfo.of(	4025	,	1	,	-87	)
			, FillInfo.of(	4026	,	230	,	33	)
			, FillInfo.of(	4256	,	38	,	-19	)
			, FillInfo.of(	4294	,	10	,	33	)
			, FillInfo.of(	4304	,	39	,	-19	)
			, FillInfo.of(	4343	,	9	,	33	)
			, FillInfo.of(	4352	,	1	,	-19	)
			, FillInfo.of(	4353	,	1	,	33	)
			, FillInfo.of(	4354	,	2	,	-19	)
			, FillInfo.of(	4356	,	1	,	33	)
			, FillInfo.of(	4357	,	3	,	-19	)
			, FillInfo.of(	4360	,	1	,	33	)
			, FillInfo.of(	4361	,	1	,	-19	)
			, FillInfo.of(	4362	,	1	,	33	)
			, FillInfo.of(	4363	,	2	,	-19	)
			, FillInfo.of(	4365	,	1	,	33	)
			, FillInfo.of(	4366	,	5	,	-19	)
			, FillInfo.of(	4371	,	41	,	33	)
			, FillInfo.of(	4412	,	1	,	-19	)
			, FillInfo.of(	4413	,	1	,	33	)
			, FillInfo.of(	4414	,	1	,	-19	)
			, FillInfo.of(	4415	,	1	,	33	)
			, FillInfo.of(	4416	,	1	,	-19	)
			, FillInfo.of(	4417	,	11	,	33	)
			, FillInfo.of(	4428	,	1	,	-19	)
			, FillInfo.of(	4429	,	1	,	33	)
			, FillInfo.of(	4430	,	1	,	-19	)
			, FillInfo.of(	4431	,	1	,	33	)
			, FillInfo.of(	4432	,	1	,	-19	)
			, FillInfo.of(	4433	,	3	,	33	)
			, FillInfo.of(	4436	,	2	,	-19	)
			, FillInfo.of(	4438	,	3	,	33	)
			, FillInfo.of(	4441	,	1	,	-19	)
			, FillInfo.of(	4442	,	5	,	33	)
			, FillInfo.of(	4447	,	3	,	-19	)
			, FillInfo.of(	4450	,	1	,	33	)
			, FillInfo.of(	4451	,	1	,	-19	)
			, FillInfo.of(	4452	,	1	,	33	)
			, FillInfo.of(	4453	,	1	,	-19	)
			, FillInfo.of(	4454	,	1	,	33	)
			, FillInfo.of(	4455	,	1	,	-19	)
			, FillInfo.of(	4456	,	1	,	33	)
			, FillInfo.of(	4457	,	1	,	-19	)
			, FillInfo.of(	4458	,	3	,	33	)
			, FillInfo.of(	4461	,	2	,	-19	)
			, FillInfo.of(	4463	,	3	,	33	)
			, FillInfo.of(	4466	,	2	,	-19	)
			, FillInfo.of(	4468	,	1	,	33	)
			, FillInfo.of(	4469	,	1	,	-19	)
			, FillInfo.of(	4470	,	40	,	33	)
			, FillInfo.of(	4510	,	1	,	-19	)
			, FillInfo.of(	4511	,	9	,	33	)
			, FillInfo.of(	4520	,	1	,	-19	)
			, FillInfo.of(	4521	,	2	,	33	)
			, FillInfo.of(	4523	,	1	,	-19	)
			, FillInfo.of(	4524	,	2	,	33	)
			, FillInfo.of(	4526	,	2	,	-19	)
			, FillInfo.of(	4528	,	7	,	33	)
			, FillInfo.of(	4535	,	2	,	-19	)
			, FillInfo.of(	4537	,	1	,	33	)
			, FillInfo.of(	4538	,	1	,	-19	)
			, FillInfo.of(	4539	,	1	,	33	)
			, FillInfo.of(	4540	,	7	,	-19	)
			, FillInfo.of(	4547	,	40	,	33	)
			, FillInfo.of(	4587	,	1	,	-19	)
			, FillInfo.of(	4588	,	4	,	33	)
			, FillInfo.of(	4592	,	1	,	-19	)
			, FillInfo.of(	4593	,	8	,	33	)
			, FillInfo.of(	4601	,	1	,	-19	)
			, FillInfo.of(	4602	,	3078	,	33	)
			, FillInfo.of(	7680	,	156	,	-19	)
			, FillInfo.of(	7836	,	4	,	33	)
			, FillInfo.of(	7840	,	90	,	-19	)
			, FillInfo.of(	7930	,	6	,	33	)
			, FillInfo.of(	7936	,	22	,	-19	)
			, FillInfo.of(	7958	,	2	,	33	)
			, FillInfo.of(	7960	,	6	,	-19	)
			, FillInfo.of(	7966	,	2	,	33	)
			, FillInfo.of(	7968	,	38	,	-19	)
			, FillInfo.of(	8006	,	2	,	33	)
			, FillInfo.of(	8008	,	6	,	-19	)
			, FillInfo.of(	8014	,	2	,	33	)
			, FillInfo.of(	8016	,	8	,	-19	)
			, FillInfo.of(	8024	,	1	,	33	)
			, FillInfo.of(	8025	,	1	,	-19	)
			, FillInfo.of(	8026	,	1	,	33	)
			, FillInfo.of(	8027	,	1	,	-19	)
			, FillInfo.of(	8028	,	1	,	33	)
			, FillInfo.of(	8029	,	1	,	-19	)
			, FillInfo.of(	8030	,	1	,	33	)
			, FillInfo.of(	8031	,	31	,	-19	)
			, FillInfo.of(	8062	,	2	,	33	)
			, FillInfo.of(	8064	,	53	,	-19	)
			, FillInfo.of(	8117	,	1	,	33	)
			, FillInfo.of(	8118	,	7	,	-19	)
			, FillInfo.of(	8125	,	1	,	33	)
			, FillInfo.of(	8126	,	1	,	-19	)
			, FillInfo.of(	8127	,	3	,	33	)
			, FillInfo.of(	8130	,	3	,	-19	)
			, FillInfo.of(	8133	,	1	,	33	)
			, FillInfo.of(	8134	,	7	,	-19	)
			, FillInfo.of(	8141	,	3	,	33	)
			, FillInfo.of(	8144	,	4	,	-19	)
			, FillInfo.of(	8148	,	2	,	33	)
			, FillInfo.of(	8150	,	6	,	-19	)
			, FillInfo.of(	8156	,	4	,	33	)
			, FillInfo.of(	8160	,	13	,	-19	)
			, FillInfo.of(	8173	,	5	,	33	)
			, FillInfo.of(	8178	,	3	,	-19	)
			, FillInfo.of(	8181	,	1	,	33	)
			, FillInfo.of(	8182	,	7	,	-19	)
			, FillInfo.of(	8189	,	211	,	33	)
			, FillInfo.of(	8400	,	13	,	-87	)
			, FillInfo.of(	8413	,	4	,	33	)
			, FillInfo.of(	8417	,	1	,	-87	)
			, FillInfo.of(	8418	,	68	,	33	)
			, FillInfo.of(	8486	,	1	,	-19	)
			, FillInfo.of(	8487	,	3	,	33	)
			, FillInfo.of(	8490	,	2	,	-19	)
			, FillInfo.of(	8492	,	2	,	33	)
			, FillInfo.of(	8494	,	1	,	-19	)
			, FillInfo.of(	8495	,	81	,	33	)
			, FillInfo.of(	8576	,	3	,	-19	)
			, FillInfo.of(	8579	,	3714	,	33	)
			, FillInfo.of(	12293	,	1	,	-87	)
			, FillInfo.of(	12294	,	1	,	33	)
			, FillInfo.of(	12295	,	1	,	-19	)
			, FillInfo.of(	12296	,	25	,	33	)
			, FillInfo.of(	12321	,	9	,	-19	)
			, FillInfo.of(	12330	,	6	,	-87	)
			, FillInfo.of(	12336	,	1	,	33	)
			, FillInfo.of(	12337	,	5	,	-87	)
			, FillInfo.of(	12342	,	11	,	33	)
			, FillInfo.of(	12353	,	84	,	-19	)
			, FillInfo.of(	12437	,	4	,	33	)
			, FillInfo.of(	12441	,	2	,	-87	)
			, FillInfo.of(	12443	,	2	,	33	)
			, FillInfo.of(	12445	,	2	,	-87	)
			, FillInfo.of(	12447	,	2	,	33	)
			, FillInfo.of(	12449	,	90	,	-19	)
			, FillInfo.of(	12539	,	1	,	33	)
			, FillInfo.of(	12540	,	3	,	-87	)
			, FillInfo.of(	12543	,	6	,	33	)
			, FillInfo.of(	12549	,	40	,	-19	)
			, FillInfo.of(	12589	,	7379	,	33	)
			, FillInfo.of(	19968	,	20902	,	-19	)
			, FillInfo.of(	40870	,	3162	,	33	)
			, FillInfo.of(	44032	,	11172	,	-19	)
			, FillInfo.of(	55204	,	92	,	33	)
			, FillInfo.of(	57344	,	8190	,	33	)
		};//Fim da carga do vetor
		
		// Rows are applied in array order, so if two rows overlapped, the later one would win.
		// Gaps between rows keep 0.
		for(int i = 0; i < vetor.length; i++) {
			FillInfo info = vetor[i];
			// Arrays.fill uses an exclusive end, so start+quantity is one past the last index set;
			// of(9, 1, 35) writes only CHARS[9]. The cast keeps each value unchanged because every
			// value given lies within the byte range -128 to 127. A run ending past 65536 would
			// throw during class initialization.
			Arrays.fill(CHARS, info.getPosition(), info.getPosition()+info.getQuantity(), (byte)(info.getNumberToFil()));
		}
	}
	
	/**
	 * Always decodes as UTF-8. The checked exception comes from the InputStreamReader constructor
	 * that takes a charset name, but every Java platform supports UTF-8.
	 */
	public CargaEmXmlReader(InputStream in) throws UnsupportedEncodingException{
		this.underlyingReader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
	}

	/**
	 * charsetName goes straight to InputStreamReader; an unknown name throws
	 * UnsupportedEncodingException before any reader is stored.
	 */
	public CargaEmXmlReader(InputStream in, String charsetName) throws UnsupportedEncodingException{
		this.underlyingReader = new BufferedReader(new InputStreamReader(in, charsetName));
	}
	
	/**
	 * Makes one read of at most length chars and appends whatever arrives. A short read is normal,
	 * so callers loop when they need more chars.
	 */
	private void fillBuffer(int offset, int length) throws IOException {
		char[] tmpBuf = new char[length];
		// A fresh temporary array on each call; only the result chars read are copied into the
		// queue, so a short read adds no stale chars.
		int result = underlyingReader.read(tmpBuf, 0, length);
		
		// -1 only sets the flag and leaves the queue untouched, so chars already queued are still
		// handed out by later calls.
		if(result == -1) {
			eos = true;
		}else {
			this.buffer.append(tmpBuf, 0, result);
		}
	}
	
	@Override
	public int read(char[] cbuf, int off, int len) throws IOException {
		// This is the only place read returns -1: the queue is empty and the stream has ended. If
		// eos is set but chars remain, they are still processed.
		if(buffer.length() == 0 && eos) {
			return -1;
		}
		
		// Fills the queue to at least len chars before consuming, unless the stream ends first.
		// Example: with len 10 and 3 chars queued, one refill asks for 10 more; if it returns 4,
		// the queue holds 7 and the loop runs again. Each refill asks for len chars, so the queue
		// can reach almost 2*len chars, and the excess waits for the next call.
		while (!eos && buffer.length() < len) {
			 this.fillBuffer(off, len);
		}
		
		// wrCnt counts chars written, and i is the next slot in cbuf, starting at off, so writes
		// cover cbuf[off] to cbuf[off+wrCnt-1]. The loop stops once len chars are written, so no
		// write goes past cbuf[off+len-1].
		int wrCnt = 0;
		int i = off;
		
		while(wrCnt < len && buffer.length() > 0) {
			// The head char is always examined; each pass deletes it, deletes a whole reference,
			// or refills and looks again.
			char c = this.buffer.charAt(0);
			// Waits for the low half when a high surrogate is the last buffered char.
			if(Character.isHighSurrogate(c) && this.buffer.length() == 1 && !eos) {
				// If the refill hits end of stream instead, eos becomes true and the next pass
				// goes on with the lone high half. That half is then dropped, because it is not
				// part of a pair and isValid rejects it.
				this.fillBuffer(off, len);
				continue;
			}
			// One-char look-ahead that is 0 when nothing follows. 0 is neither '#' nor a low
			// surrogate, so both tests below fail at the end of the queue.
			char c2 = this.buffer.length() > 1 ? this.buffer.charAt(1) : 0;
			
			// Scanning starts at index 0, so sb collects "&#" and everything after it, up to and
			// including the first ';'.
			if(c ==  '&' && c2 == '#') {
				StringBuilder sb = new StringBuilder();
				char d = 0;
				int j = 0;
				// The scan ends at the first ';' or at end of stream. With no ';' it keeps
				// refilling until the stream ends, holding everything read in the queue. Refills
				// only append, so indices 0 to j-1 stay valid. When the text collected is anything
				// other than "&#2;", nothing is deleted and the '&' goes on to the isValid test
				// below. Example: "&#65;" is collected whole, fails the comparison, and then
				// leaves one char at a time.
				while(d != ';') {
					// a referência pode continuar além do que já foi carregado
					if(j >= this.buffer.length()) {
						if(eos) {
							break;
						}
						this.fillBuffer(off, len);
						continue;
					}
					// j was checked against the queue length just above, so charAt cannot go out
					// of range here.
					d = this.buffer.charAt(j);
					sb.append(d);
					j++;
				}
				
				// Only the exact text "&#2;" is removed, and nothing is written for it. Spellings
				// such as "&#02;" or "&#x2;" do not match, so they pass through one char at a
				// time. Example: buffered "a&#2;b" comes out as "ab". If the reference was the
				// last buffered text, the loop ends with the buffer empty and no refill. The call
				// may then return fewer than len chars; the next call refills.
				if(sb.toString().equals("&#2;")) {
					// sb.length() is 4 here, so exactly the reference is removed. The continue
					// skips the write, the afterHighSurrogate update and the refill check.
					this.buffer.delete(0, sb.length());
					continue;
				}
			}
			
			// Chars are tested one at a time. Both halves of a surrogate pair lie in
			// 0xD800-0xDFFF, which isValid rejects, so a half is kept only as part of a whole pair.
			// Rejected chars are discarded and do not count toward wrCnt, so a call can return
			// fewer than len chars before the end of the stream.
			boolean pair = Character.isSurrogatePair(c, c2);
			// Worked case with a queue of high half H, low half L and 'x': on H, pair is true, so
			// H is written and the flag is set. On L, isSurrogatePair(L, 'x') is false, but the
			// flag together with isLowSurrogate admits L. If H fills the last free slot, the loop
			// ends with L still queued and the flag still set, and the next call writes L first.
			if(isValid(c) || pair || (afterHighSurrogate && Character.isLowSurrogate(c))) {
				wrCnt++;
				cbuf[i] = c;
				i++;
			}
			// Set after the test, so it always describes the char just handled; any char other
			// than the high half of a pair clears it. A low half therefore counts only when the
			// char handled just before it, in this call or the previous one, was such a high half.
			afterHighSurrogate = pair;
			
			// Deleting at index 0 shifts all remaining chars, so each char handed out costs time
			// in proportion to the queue length.
			this.buffer.deleteCharAt(0);
			
			// Refilling as soon as the queue empties keeps the loop going and gives c2 a next char
			// to look at. At end of stream the refill only sets eos again, and the loop ends on
			// the empty queue.
			if(this.buffer.length() == 0) {
				this.fillBuffer(off, len);
			}
		}
		// Can be below len, even 0, when chars are dropped or the stream ends. -1 is returned only
		// by the check at the top.
		return wrCnt;
	}

	@Override
	public void close() throws IOException {
		// Closing the BufferedReader also closes the InputStreamReader and the given stream. The
		// queue and flags are left as they are.
		this.underlyingReader.close();
	}
	
	/**
	 * Below 0x10000 the result is the MASK_VALID bit of CHARS[codePoint]. Values from 0x10000 to
	 * 0x10FFFF are accepted without the table, and anything larger is rejected. read passes single
	 * chars, so there only the table branch runs. A negative argument passes the first comparison
	 * and is used as an index into CHARS, which throws ArrayIndexOutOfBoundsException.
	 */
	public static boolean isValid(int codePoint) {
		// Optimized form of:
        //     (codePoint >= 0x9   &&
        //      codePoint <= 0xA) ||
        //     (codePoint == 0xD) ||
        //     (codePoint >= 0x20   && codePoint <= 0xD7FF) ||
        //     (codePoint >= 0xE000 && codePoint <= 0xFFFD) ||
        //     (codePoint >= 0x10000 && codePoint <= 0x10FFFF)
        return codePoint < 0x10000 && (CHARS[codePoint] & MASK_VALID) != 0
            || (0x10000 <= codePoint && codePoint <= 0x10FFFF);
	}
	
	/**
	 * One run of the CHARS table. Only the static block uses it, and its fields are never changed
	 * after construction.
	 */
	private static class FillInfo{
		/**
		 * The first index written, the number of consecutive entries, and the value that is cast
		 * to byte and stored in each of them.
		 */
		private int position;
		private int quantity;
		private int numberToFil;
		
		private FillInfo(int position, int quantity, int numberToFil) {
			this.position = position;
			this.quantity = quantity;
			this.numberToFil = numberToFil;
		}
		
		/**
		 * Same as the constructor; each row of the static table is built through this call.
		 */
		public static FillInfo of(int position, int quantity, int numberToFil) {
			return new FillInfo(position, quantity, numberToFil);
		}

		/**
		 * @return the position
		 */
		public int getPosition() {
			return position;
		}

		/**
		 * @return the quantity
		 */
		public int getQuantity() {
			return quantity;
		}

		/**
		 * @return the numberToFil
		 */
		public int getNumberToFil() {
			return numberToFil;
		}
	}
}
