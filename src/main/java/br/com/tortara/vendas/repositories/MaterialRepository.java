/*
 * Loads Material records from the local database in three forms: a detailed single record, a
 * summarized list filtered by type, and the child items that make up a garrafeira (bottle rack).
 * The public methods each run one query and map rows with one of three private fillers, which
 * differ in which columns they expect and at what positions. Garrafeira materials get their
 * sub-items through a further listarSubitens query for each material.
 */
package br.com.tortara.vendas.repositories;

import android.database.Cursor;

import br.com.tortara.vendas.domain.Material;
import br.com.tortara.vendas.domain.valoresvalidos.TipoMaterial;
import br.com.tortara.vendas.repositories.core.IConectorBD;
import br.com.tortara.vendas.repositories.core.RepositoryBase;

import java.util.ArrayList;
import java.util.List;

public class MaterialRepository extends RepositoryBase implements IMaterialRepository {

    public MaterialRepository(IConectorBD contextoBanco) {
        super(contextoBanco);
    }

    /**
     * Retorna as informações detalhadas do material
     *
     * @param codigo
     * @param carregarSubItens
     * @return Material
     */
    @Override
    public Material carregar(int codigo, boolean carregarSubItens) {
        Cursor cursor = null;

        try {
            // Montar query
            String sql = " SELECT " +
                    "  m._id " +
                    " ,m.Descricao " +
                    " ,m.Tipo " +
                    " ,m.IndicadorInstalavel " +
                    " ,m.IndicadorGarrafeira " +
                    " FROM Material m" +
                    " WHERE " +
                    " m._id = ?";

            // Executar query para recuperar informações
            cursor = rawQuery(sql, new String[]{Integer.toString(codigo)});

            // Only the first row is used, since _id identifies one material. When nothing matches,
            // the method falls through to return null.
            if (cursor.moveToNext()) {
                Material material = preencherInformacoesMaterialDetalhado(cursor);

                // Sub-items are loaded only when the caller asks for them, the type is GARRAFEIRA
                // and the garrafeira indicator is set. Any other combination returns the material
                // with no sub-item list assigned.
                if (carregarSubItens &&
                    material.getTipo() == TipoMaterial.GARRAFEIRA &&
                    material.isGarrafeira()) {

                    material.setSubitens(listarSubitens(material.getCodigo()));
                }

                return material;
            }
        } finally {
            fecharObjetos(cursor);
        }

        return null;
    }

    /**
     * Lista os materiais pelo tipo especificado
     *
     * @param tipoMaterial
     * @return Lista de Material
     */
    @Override
    public List<Material> listarPeloTipo(TipoMaterial tipoMaterial) {
        Cursor cursor = null;

        try {
            String sql = " SELECT " +
                    "  m._id " +
                    " ,m.Descricao " +
                    " FROM Material m" +
                    " WHERE " +
                    " m.Tipo = ? " +
                    "  AND m.IndicadorGarrafeira = ?" +
                    "  AND m.IndicadorInstalavel = 1" +
                    " ORDER BY UPPER(m.Descricao)";

            // The garrafeira indicator parameter is "1" only for the GARRAFEIRA type and "0" for
            // any other type. Together with the fixed IndicadorInstalavel = 1 condition, only
            // installable materials of the matching kind are listed.
            cursor = rawQuery(sql, new String[]{
                    Integer.toString(tipoMaterial.getCodigo()),
                    tipoMaterial == TipoMaterial.GARRAFEIRA ? "1" : "0"});

            List<Material> lista = new ArrayList<>();
            while(cursor.moveToNext()) {
                Material material = preencherInformacoesMaterialResumido(cursor);
                // For garrafeira listings this runs one extra sub-item query per material while
                // the outer cursor is still open.
                if(tipoMaterial == TipoMaterial.GARRAFEIRA)
                    material.setSubitens(listarSubitens(material.getCodigo()));
                lista.add(material);
            }
            return lista;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Lista os produtos que participam da garrafeira
     *
     * @param codigoGarrafeira
     * @return Lista de material
     */
    @Override
    public List<Material> listarSubitens(int codigoGarrafeira) {
        Cursor cursor = null;

        try {
            // MaterialItem links a parent material (CodigoMaterial) to each of its children
            // (CodigoMaterialFilho). The join pulls each child's name along with its per-unit
            // quantity, sorted case-insensitively by name.
            String sql = " SELECT " +
                    "  m._id " +
                    " ,m.Descricao " +
                    " ,mi.QuantidadeUnidade" +
                    " FROM MaterialItem mi " +
                    " INNER JOIN Material m ON" +
                    "   m._id = mi.CodigoMaterialFilho " +
                    " WHERE mi.CodigoMaterial = ?" +
                    " ORDER BY UPPER(m.Descricao)";

            cursor = rawQuery(sql, new String[]{Integer.toString(codigoGarrafeira)});

            List<Material> lista = new ArrayList<>();
            while(cursor.moveToNext()){
                lista.add(preencherInformacoesMaterialSubitem(cursor));
            }
            return lista;
        } finally {
            fecharObjetos(cursor);
        }
    }

    /**
     * Expects _id at index 0 and Descricao at index 1, matching the listarPeloTipo query.
     */
    private Material preencherInformacoesMaterialResumido(Cursor cursor) {

        Material material = new Material();
        material.setCodigo(cursor.getInt(0));
        material.setDescricao(cursor.getString(1));

        return material;
    }

    /**
     * Also reads QuantidadeUnidade at index 2, as selected by the listarSubitens join.
     */
    private Material preencherInformacoesMaterialSubitem(Cursor cursor) {

        Material material = new Material();
        material.setCodigo(cursor.getInt(0));
        material.setDescricao(cursor.getString(1));
        material.setQuantidadeUnidade(cursor.getInt(2));

        return material;
    }

    /**
     * The column order must match the five columns selected in carregar: id, description, type
     * code, installable indicator and garrafeira indicator.
     */
    private Material preencherInformacoesMaterialDetalhado(Cursor cursor) {
        Material material = new Material();
        material.setCodigo(cursor.getInt(0));
        material.setDescricao(cursor.getString(1));
        material.setTipo(TipoMaterial.getByCodigo(cursor.getInt(2)));
        material.setInstalavel(getBoolean(cursor, 3));
        material.setGarrafeira(getBoolean(cursor, 4));

        return material;
    }
}
