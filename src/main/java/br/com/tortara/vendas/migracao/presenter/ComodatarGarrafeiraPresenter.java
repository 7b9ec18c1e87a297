/*
 * Drives the bottle-rack loan form: the user picks a rack material, then one of its bottle types,
 * and confirms a quantity that ComodatoRules records for the customer. onViewReady hands the
 * presenter to AsyncDatabase. Its execute loads the rack materials and resets both selections, and
 * its postExecute only hides the loading state. Both pickers share showDialog, which writes the
 * chosen item back into the selection fields and the view. A positive getCodigo on a selection is
 * what counts as chosen.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.domain.Material;
import br.com.tortara.vendas.domain.valoresvalidos.TipoMaterial;
import br.com.tortara.vendas.migracao.database.AsyncDatabase;
import br.com.tortara.vendas.migracao.rules.ComodatoRules;
import br.com.tortara.vendas.migracao.shared.OnWorkDatabase;
import br.com.tortara.vendas.migracao.shared.view.ComodatarGarrafeiraView;
import br.com.tortara.vendas.utils.Log;
import br.com.tortara.vendas.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ComodatarGarrafeiraPresenter extends BasePresenterImpl<ComodatarGarrafeiraView, ComodatoRules> implements OnWorkDatabase {

    private int codigoCliente;
    private Material materialSelecionado, garrafaSelecionada;
    private List<Material> listaMateriais;

    public ComodatarGarrafeiraPresenter(ComodatarGarrafeiraView view){
        super(view, new ComodatoRules());
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        view.showLoading();
        new AsyncDatabase(this).execute();
    }

    @Override
    public void execute(Boolean... voids) {
        listaMateriais = getRule().listarMateriais(TipoMaterial.GARRAFEIRA);
        materialSelecionado = new Material();
        garrafaSelecionada = new Material();
    }

    @Override
    public void postExecute(boolean error) {
        view.hideLoading();
    }

    public void setCodigoCliente(int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public void onSelecionarMaterial(){
        ArrayList<String> itens = new ArrayList<>();

        // Dialog rows are built in list order, so the clicked index maps straight back into
        // listaMateriais.
        for(Material material : listaMateriais){
            itens.add(material.getDescricao());
        }

        showDialog("Selecione Material:", itens, TipoMaterialComodato.GARRAFEIRA);
    }

    public void onSelecionarGarrafa(){
        // Bottle types are the selected material's subitems, so nothing opens until a material
        // with a positive code has been chosen.
        if(materialSelecionado.getCodigo() > 0){
            ArrayList<String> itens = new ArrayList<>();

            for (Material tipoGarrafa : materialSelecionado.getSubitens()) {
                itens.add(tipoGarrafa.getDescricao());
            }

            showDialog("Selecione Tipo Garrafa:", itens, TipoMaterialComodato.GARRAFA);
        }
    }

    private void showDialog(String titulo, ArrayList<String> itens, TipoMaterialComodato tipo) {
        // A failure while hiding the keyboard is only logged, so the picker still opens.
        try {
            view.hideKeyboard(view.getEditTextQuantidade());
        } catch (Exception e) {
            Log.d(ConsultarComodatosPresenter.class.getName(), e.getMessage());
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(view.getActivity());
        builder.setTitle(titulo);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(view.getActivity(), android.R.layout.simple_list_item_1, itens);
        builder.setAdapter(adapter, (dialog, which) -> {
            if(tipo == TipoMaterialComodato.GARRAFEIRA){
                materialSelecionado = listaMateriais.get(which);
                view.setMaterialSelecionado(materialSelecionado.getDescricao());
                // Changing the material clears a previously chosen bottle and its quantity, since
                // that bottle came from the old material's subitems.
                if(garrafaSelecionada.getCodigo() > 0){
                    view.setGarrafaSelecionada("");
                    view.setQuantidadeGarrafaSelecionada("");
                    garrafaSelecionada = new Material();
                }
            }else{
                garrafaSelecionada = materialSelecionado.getSubitens().get(which);
                view.setGarrafaSelecionada(garrafaSelecionada.getDescricao());
                // Fills the quantity field with the chosen bottle type's unit quantity.
                view.setQuantidadeGarrafaSelecionada(String.valueOf(garrafaSelecionada.getQuantidadeUnidade()));
            }
        });

        AlertDialog alerta = builder.create();
        alerta.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alerta.show();
    }

    /**
     * The checks run in order: empty input, then a value that is not a positive integer, then both
     * selections. For example, "abc" parses to 0 and "-2" stays -2, so both are rejected. If
     * either selection is missing, nothing happens. After a successful insert the activity closes
     * with RESULT_OK for the caller that started it for a result.
     */
    public void onConfirmar(String quantidade){
        if(StringUtils.isNullOrEmpty(quantidade)){
            showMessageDialog(R.string.atencao, R.string.quantidade_nao_informada);
        }else if(parseQuantidade(quantidade) <= 0){
            showMessageDialog(R.string.atencao, R.string.quantidade_nao_permitida);
        }else{
            if(materialSelecionado.getCodigo() > 0 && garrafaSelecionada.getCodigo() > 0) {
                if(getRule().inserirComodatoGarrafeira(codigoCliente, materialSelecionado, garrafaSelecionada, Integer.parseInt(quantidade))){
                    view.getActivity().setResult(Activity.RESULT_OK);
                    view.getActivity().finish();
                }
            }
        }
    }

    /**
     * Maps unparsable text to 0 so that onConfirmar treats it as a disallowed quantity.
     */
    private int parseQuantidade(String quantidade){
        try {
            return Integer.parseInt(quantidade);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private enum TipoMaterialComodato{
        GARRAFEIRA(1), GARRAFA(2);

        private int codigo;

        TipoMaterialComodato(int codigo){
            this.codigo = codigo;
        }

        public int getCodigo() {
            return codigo;
        }
    }
}
