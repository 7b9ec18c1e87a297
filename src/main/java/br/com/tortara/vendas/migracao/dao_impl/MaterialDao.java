/*
 * Reads materials from the Material table and, for the GARRAFEIRA type, their child items from
 * MaterialItem, using the table and column names held in MaterialEntry. getMaterial returns one
 * material by _id. listarPeloTipo lists the installable materials of a type, ordered by
 * description. For GARRAFEIRA it also fills each material's subitems with one extra query per
 * material.
 */
package br.com.tortara.vendas.migracao.dao_impl;

import android.database.Cursor;
import android.provider.BaseColumns;

import br.com.tortara.vendas.domain.Material;
import br.com.tortara.vendas.domain.valoresvalidos.TipoMaterial;

import java.util.ArrayList;
import java.util.List;

public class MaterialDao extends BaseDaoImpl {

    /**
     * Holds the table and column names for Material, with _ID inherited from BaseColumns.
     */
    public static class MaterialEntry implements BaseColumns {
        public static final String TABLE_NAME = "Material";
        public static final String COLUMN_NAME_DESCRICAO = "Descricao";
        public static final String COLUMN_NAME_TIPO = "Tipo";
        public static final String COLUMN_NAME_CAPACIDADE = "Capacidade";
        public static final String COLUMN_NAME_CODIGO_EMBALAGEM = "CodigoEmbalagem";
        public static final String COLUMN_NAME_INDICADOR_INSTALAVEL = "IndicadorInstalavel";
        public static final String COLUMN_NAME_INDICADOR_GARRAFEIRA = "IndicadorGarrafeira";
    }

    public Material getMaterial(int codigo) {
        Cursor c = null;
        try {
            // This column order fixes the indexes 0 to 4 that setMaterial reads, and Capacidade
            // and CodigoEmbalagem are not selected. Returns null when no row has the given _id.
            c = rawQuery( MaterialEntry.TABLE_NAME,
                    new String[]{
                            MaterialEntry._ID,
                            MaterialEntry.COLUMN_NAME_DESCRICAO,
                            MaterialEntry.COLUMN_NAME_TIPO,
                            MaterialEntry.COLUMN_NAME_INDICADOR_INSTALAVEL,
                            MaterialEntry.COLUMN_NAME_INDICADOR_GARRAFEIRA
                    },
                    MaterialEntry._ID + " = ?", new String[]{String.valueOf(codigo)});

            if (c.moveToNext()) {
                return setMaterial(c);
            }
        } finally {
            fecharObjetos(c);
        }
        return null;
    }

    private Material setMaterial(Cursor c) {
        Material material = new Material();
        material.setCodigo(c.getInt(0));
        material.setDescricao(c.getString(1));
        // The stored Tipo code is mapped through TipoMaterial.getByCodigo, which decides what an
        // unknown code yields.
        material.setTipo(TipoMaterial.getByCodigo(c.getInt(2)));
        material.setInstalavel(getBoolean(c, 3));
        material.setGarrafeira(getBoolean(c, 4));
        return material;
    }

    public List<Material> listarPeloTipo(TipoMaterial tipo) {
        List<Material> materiais = new ArrayList<Material>();
        Cursor c = null;

        try {
            String[] colunas = new String[]{
                    MaterialEntry._ID,
                    MaterialEntry.COLUMN_NAME_DESCRICAO
            };
            // Only rows with IndicadorInstalavel = 1 are listed. The garrafeira argument must
            // agree with the type: GARRAFEIRA passes "1" and any other type passes "0".
            String selection = MaterialEntry.COLUMN_NAME_TIPO + " = ? AND " +
                    MaterialEntry.COLUMN_NAME_INDICADOR_GARRAFEIRA + " = ? AND " +
                    MaterialEntry.COLUMN_NAME_INDICADOR_INSTALAVEL + " = 1 ";
            // Sorting on UPPER of the description ignores letter case, so "abc" and "ABC" sort
            // together.
            String orderBy = "UPPER(" + MaterialEntry.COLUMN_NAME_DESCRICAO + ")";

            // tipo must not be null, because tipo.getCodigo() is called below without a check.
            boolean garrafeira = tipo == TipoMaterial.GARRAFEIRA;
            c = rawQuery( MaterialEntry.TABLE_NAME,
                    colunas,
                    selection,
                    new String[]{String.valueOf(tipo.getCodigo()), garrafeira ? "1" : "0"},
                    orderBy);

            while (c.moveToNext()) {
                Material material = new Material();
                material.setCodigo(c.getInt(0));
                material.setDescricao(c.getString(1));

                // Each GARRAFEIRA material costs one more query, so 5 of them cost 6 queries in
                // all; materials of other types get no subitems set.
                if (tipo == TipoMaterial.GARRAFEIRA) {
                    //carregar os subitens
                    material.setSubitens(listarSubitens(material.getCodigo()));
                }

                materiais.add(material);
            }

        } finally {
            fecharObjetos(c);
        }
        return materiais;
    }

    private List<Material> listarSubitens(int codigoMaterial) {
        List<Material> materiais = new ArrayList<>();
        Cursor c = null;

        try {
            // MaterialItem links a parent CodigoMaterial to a child CodigoMaterialFilho. The
            // child's own Material row supplies its _id and description, and the link supplies
            // QuantidadeUnidade. Children are not expanded any further.
            c = rawQuery(
                    "SELECT " +
                            "m." + MaterialEntry._ID
                            + ", m." + MaterialEntry.COLUMN_NAME_DESCRICAO
                            + ", mi.QuantidadeUnidade" +
                            " FROM MaterialItem mi " +
                            " INNER JOIN " + MaterialEntry.TABLE_NAME + " m ON m." + MaterialEntry._ID + " = mi.CodigoMaterialFilho " +
                            " WHERE mi.CodigoMaterial = ?" +
                            " ORDER BY UPPER(m." + MaterialEntry.COLUMN_NAME_DESCRICAO + ")",
                    new String[]{String.valueOf(codigoMaterial)});

            while (c.moveToNext()) {
                Material material = new Material();
                material.setCodigo(c.getInt(0));
                material.setDescricao(c.getString(1));
                material.setQuantidadeUnidade(c.getInt(2));
                materiais.add(material);
            }

        } finally {
            fecharObjetos(c);
        }
        return materiais;
    }
}
