/*
 * IOrigemCarga whose both lookups return null, so ArquivoCarga.carregar yields null and Carga
 * skips inserting every file read through it.
 */
package br.com.tortara.vendas.carga;

import android.util.SparseArray;

import br.com.tortara.vendas.carga.dto.DtoBase;

import java.util.List;

public class CargaEmMemoria implements IOrigemCarga{
    @Override
    public <T extends DtoBase> SparseArray<DtoBase> getConteudo(String nomeFonte, Class<T> classe, SparseArray<DtoBase> dadosPrincipais)
    {
        return null;
    }

    public <T extends DtoBase> List<T> getConteudo(String nomeFonte, Class<T> classe)
    {
        return null;
    }
}
