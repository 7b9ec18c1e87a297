/*
 * Finds the delivery fee rows that apply to a client. One query joins TaxaEntrega to the client's
 * fee type and, when present, to the client's segment. buscarPeloCliente maps each row through
 * montarModeloTaxaEntrega and returns the fee type together with the list of rows.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;
import android.util.Pair;

import br.com.tortara.vendas.domain.TaxaEntrega;
import br.com.tortara.vendas.domain.valoresvalidos.TipoTaxaEntrega;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.List;

public class TaxaEntregaRepository extends RepositoryBase implements ITaxaEntregaRepository {

    public TaxaEntregaRepository(IConectorBD conector) {
        super(conector);
    }

    @Override
    public Pair<TipoTaxaEntrega, List<TaxaEntrega>> buscarPeloCliente(int codigoCliente) {
        List<TaxaEntrega> lista = new ArrayList<>();
        TipoTaxaEntrega tipoTaxaEntrega = null;

        Cursor cursor = null;

        try {
            cursor = montarConsultaBuscarPeloCliente(codigoCliente);

            while (cursor.moveToNext()) {
                TaxaEntrega taxaEntrega = montarModeloTaxaEntrega(cursor);

                if (tipoTaxaEntrega == null)
                    tipoTaxaEntrega = taxaEntrega.getTipoTaxaEntrega();

                lista.add(taxaEntrega);
            }

        } finally {
            fecharObjetos(cursor);
        }

        return new Pair<>(tipoTaxaEntrega, lista);
    }

    /**
     * Column indexes follow the SELECT order in montarConsultaBuscarPeloCliente.
     */
    private TaxaEntrega montarModeloTaxaEntrega(Cursor cursor) {

        TaxaEntrega taxaEntrega = new TaxaEntrega();

        taxaEntrega.setCodigo(cursor.getInt(0));
        taxaEntrega.setCodigoFaixa(getInteger(cursor, 1));
        taxaEntrega.setCodigoUF(getString(cursor, 2));
        taxaEntrega.setTipoTaxaEntrega(TipoTaxaEntrega.getByCodigo(cursor.getInt(3)));
        taxaEntrega.setValorMinimo(getBigDecimal(cursor, 4));
        taxaEntrega.setValorMaximo(getBigDecimal(cursor, 5));
        taxaEntrega.setValorEntrega(getBigDecimal(cursor, 6));

        return taxaEntrega;
    }

    /**
     * Each fee type has its own match rule. Type 3 matches the client's state by CodigoUF, types 2
     * and 0 match every row of that type, and type 1 needs CodigoFaixa to equal the client's
     * segment. The LEFT JOIN keeps clients without a segment, who get no type 1 rows. Example: a
     * type 1 client in segment 4 gets only rows with CodigoFaixa 4.
     */
    private Cursor montarConsultaBuscarPeloCliente(int codigoCliente) {

        String	SQL = " SELECT " +
                      "   te._id, " +
                      "   te.CodigoFaixa, " +
                      "   te.CodigoUF, " +
                      "   te.TipoTaxaEntrega, " +
                      "   te.ValorMinimo, " +
                      "   te.ValorMaximo, " +
                      "   te.ValorEntrega " +
                      "FROM TaxaEntrega te " +
                      "INNER JOIN Cliente cl ON " +
                      "   te.TipoTaxaEntrega = cl.TipoTaxaEntrega " +
                      "LEFT JOIN ClienteSegmento cs ON " +
                      "   cs.CodigoCliente = cl._id " +
                      "WHERE " +
                      "   cl._id = ? " +
                      "   AND ( " +
                      "       (te.TipoTaxaEntrega = 3 AND te.CodigoUF = cl.Estado) " +
                      "       OR (te.TipoTaxaEntrega = 2) " +
                      "       OR (te.TipoTaxaEntrega = 1 AND te.CodigoFaixa = cs.CodigoSegmento AND cs.CodigoSegmento IS NOT NULL) " +
                      "       OR te.TipoTaxaEntrega = 0 " +
                      "   ) " +
                      "ORDER BY " +
                      "   te.TipoTaxaEntrega DESC";

        // The cursor is returned open, and buscarPeloCliente closes it in its finally block.
        return rawQuery(SQL, new String[] { String.valueOf(codigoCliente) });
    }
}
