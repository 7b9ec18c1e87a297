/*
 * Gives emptiness checks for collections, maps and Android's sparse arrays that accept null, and
 * copies list or sparse-array contents into other shapes; each isNotEmpty just negates the
 * matching isEmpty.
 */
package br.com.tortara.vendas.utils;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Verificacoes e copias de colecoes. Nulo conta como vazio.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> colecao) {
        return colecao == null || colecao.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> mapa) {
        return mapa == null || mapa.isEmpty();
    }

    public static boolean isEmpty(SparseArray<?> dicionario) {
        return dicionario == null || dicionario.size() == 0;
    }

    public static boolean isEmpty(SparseIntArray dicionario) {
        return dicionario == null || dicionario.size() == 0;
    }

    public static boolean isNotEmpty(Collection<?> colecao) {
        return !isEmpty(colecao);
    }

    public static boolean isNotEmpty(Map<?, ?> mapa) {
        return !isEmpty(mapa);
    }

    public static boolean isNotEmpty(SparseArray<?> dicionario) {
        return !isEmpty(dicionario);
    }

    /**
     * Chaves do dicionario, na ordem em que ele as guarda (crescente).
     */
    public static List<Integer> getChavesDicionario(SparseArray<?> dicionario) {
        // Unlike isEmpty, this needs a non-null dictionary; the list is sized up front to the
        // number of keys, and keyAt walks the keys by index.
        List<Integer> chaves = new ArrayList<>(dicionario.size());
        for (int i = 0; i < dicionario.size(); i++) {
            chaves.add(dicionario.keyAt(i));
        }
        return chaves;
    }

    /**
     * Copia os valores de origem, a partir de posicaoOrigem, como texto para destino a partir de
     * posicaoDestino. Exemplo: destino de 3, posicaoDestino 1 e origem [7, 8] gives
     * [null, "7", "8"].
     */
    public static void copyToStringArray(String[] destino, int posicaoDestino, List<?> origem, int posicaoOrigem) {
        // The destination index advances with each copied value, so destino needs at least
        // posicaoDestino + origem.size() - posicaoOrigem slots; otherwise an
        // ArrayIndexOutOfBoundsException is thrown partway, after some slots are already written.
        // A null element is written as the text "null".
        for (int i = posicaoOrigem; i < origem.size(); i++) {
            destino[posicaoDestino++] = String.valueOf(origem.get(i));
        }
    }

    public static void copyToStringArray(String[] destino, int posicaoDestino, List<?> origem) {
        copyToStringArray(destino, posicaoDestino, origem, 0);
    }
}
