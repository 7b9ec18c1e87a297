/*
 * Looks up materials by code or by TipoMaterial, passing each call straight to the MaterialDao
 * that the constructor creates for this rules object.
 */
package br.com.tortara.vendas.migracao.rules;

import br.com.tortara.vendas.domain.Material;
import br.com.tortara.vendas.domain.valoresvalidos.TipoMaterial;
import br.com.tortara.vendas.migracao.dao_impl.MaterialDao;

import java.util.List;

public class MaterialRules extends BaseRules<MaterialDao> {

    public MaterialRules() {
        super(new MaterialDao());
    }

    public Material getMaterial(int codigoMaterial) {
        return getDao().getMaterial(codigoMaterial);
    }

    public List<Material> listarPeloTipo(TipoMaterial tipo) {
        return getDao().listarPeloTipo(tipo);
    }
}
