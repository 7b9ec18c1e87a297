/*
 * Drives a screen where the user photographs FACHADA and EXECUCAO evidence for a client's
 * AdesaoPrecoProduto items, and then either confirms or declines. When the view is ready, it loads
 * today's saved photos for the session client and appends a trailing placeholder item to each
 * list, which opens the camera. The camera flow goes onItemClick, then the view's obterFotoCamera,
 * then createImageFile, then addItemAdapter, and these share novoItem, novaFoto and itemAtual.
 * Confirming checks photo counts and GPS, waits up to 30 seconds for a location, then saves every
 * product and photo under one adhesion code. Declining deletes the photos and finishes with status
 * CANCELADO.
 */
package br.com.tortara.vendas.migracao.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.VendasApplication;
import br.com.tortara.vendas.controller.ContextoController;
import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.gps.LocationByFuse;
import br.com.tortara.vendas.migracao.UploadItemRules;
import br.com.tortara.vendas.migracao.database.AsyncDatabase;
import br.com.tortara.vendas.migracao.enuns.TypeUploadAdesao;
import br.com.tortara.vendas.migracao.helper.ImagemHelper;
import br.com.tortara.vendas.migracao.model.AdesaoPrecoProduto;
import br.com.tortara.vendas.migracao.model.UploadItem;
import br.com.tortara.vendas.migracao.rules.AdesaoPrecoProdutoRules;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.OnWorkDatabase;
import br.com.tortara.vendas.migracao.shared.dao.UploadItemDao;
import br.com.tortara.vendas.migracao.shared.view.AdesaoUploadView;
import br.com.tortara.vendas.migracao.view.adapter.AdesaoUploadAdapter;
import br.com.tortara.vendas.migracao.view.adapter.ProdutoAderidoAdapter;
import br.com.tortara.vendas.migracao.view.adapter.listener.OnItemClickListener;
import br.com.tortara.vendas.repositories.ClienteRepository;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.utils.Aparelho;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.Log;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class AdesaoUploadPresenter extends BasePresenterImpl<AdesaoUploadView, AdesaoPrecoProdutoRules>
    implements OnItemClickListener<UploadItem>, OnWorkDatabase {

  /**
   * A second rules instance beside the inherited rule: execute saves each product through this
   * one, while the decline path uses rule.
   */
  private AdesaoPrecoProdutoRules adesaoPrecoProdutoRules = new AdesaoPrecoProdutoRules();

  /**
   * Set only when the user retakes a photo from the preview; addItemAdapter then overwrites that
   * item instead of adding a new one, and clears this field.
   */
  private UploadItem itemAtual = null;
  /**
   * Absolute path of the file made by createImageFile; addItemAdapter uses it and resets it.
   */
  private String novaFoto = null;

  private String statusRetorno = "";
  private List<UploadItem> itensFachada = new ArrayList<>();
  private List<UploadItem> itensExecucao = new ArrayList<>();
  private List<AdesaoPrecoProduto> itensAderidos;
  /**
   * Decided once in the constructor and handed to both adapters; when false, confirmarAdesao skips
   * the photo minimums.
   */
  private boolean coletaEvidenciasObrigatoria;
  /**
   * Field initializers run after the super constructor and before the constructor body, so this is
   * ready when setColetaEvidenciasObrigatoria reads it.
   */
  ConfiguracaoSistema configuracao = ContextoController.getAtual().getConfiguracaoSistema(new ConectorWebBD());
  private AdesaoUploadAdapter adapterFachada;
  private AdesaoUploadAdapter adapterExecucao;
  /**
   * The item the next camera result will fill; onItemClick recreates it on every click, including
   * clicks that only open the preview.
   */
  private UploadItem novoItem;
  /**
   * Written by the location callback and polled by the timer in verificarGps; stays null if no fix
   * arrives.
   */
  private Location location;
  private LocationByFuse locationByFuse;
  private ClienteRepository clienteRepository;
  private Context context;
  private UploadItemRules uploadItemRules;
  private ProdutoAderidoAdapter adapterProduto;
  /**
   * Taken from the session at construction and used by the decline path, while execute and
   * verificarDadosBase read the session client again.
   */
  private int codigoCliente;

  public AdesaoUploadPresenter(AdesaoUploadView view, List<AdesaoPrecoProduto> itensAderidos, String statusRetorno) {
    super(view, new AdesaoPrecoProdutoRules());
    setStatusRetorno(statusRetorno);
    setItensAderidos(itensAderidos);
    // Must run before the adapters below are built, since they receive the flag's value when
    // constructed.
    setColetaEvidenciasObrigatoria(itensAderidos);
    this.itensAderidos = itensAderidos;
    adapterFachada = new AdesaoUploadAdapter(itensFachada, this, TypeUploadAdesao.FACHADA,
        coletaEvidenciasObrigatoria);
    adapterExecucao = new AdesaoUploadAdapter(itensExecucao, this, TypeUploadAdesao.EXECUCAO,
        coletaEvidenciasObrigatoria);
    clienteRepository = new ClienteRepository(new ConectorWebBD());
    // The view has to be a Context; otherwise this cast throws ClassCastException.
    this.context = (Context) view;
    uploadItemRules = new UploadItemRules(context);
    codigoCliente = Session.getCliente().getCodigo();
  }

  @Override
  public void onViewReady() {
    super.onViewReady();
    view.setAdapter(adapterFachada);
    view.setAdapter(adapterExecucao);
    // Passing true makes execute load the saved photos instead of saving the adhesion.
    new AsyncDatabase(this).execute(true);
  }

  /**
   * Loads records from today's date with the time removed, for the session client, one query per
   * type. A placeholder is appended only while the count is at most the type's maximum: with a
   * maximum of 3, loading 3 photos still gives [p1, p2, p3, placeholder], but loading 4 gives no
   * placeholder.
   */
  private void verificarDadosBase() {
    itensFachada.addAll(app.getDatabase().uploadItemDao().getAllByClienteAndType(
        Session.getCliente().getCodigo(), TypeUploadAdesao.FACHADA, Data.removerHorario(new Date())));
    itensExecucao.addAll(app.getDatabase().uploadItemDao().getAllByClienteAndType(
        Session.getCliente().getCodigo(), TypeUploadAdesao.EXECUCAO, Data.removerHorario(new Date())));

    if (itensFachada.size() <= TypeUploadAdesao.FACHADA.getMaximo())
      addIconeFachada();

    if (itensExecucao.size() <= TypeUploadAdesao.EXECUCAO.getMaximo())
      addIconeExecucao();
  }

  /**
   * The position becomes 1-based for the image code, so clicking index 0 names the file as image 1
   * of its type. An item with a path opens the preview; otherwise the camera opens when either
   * list holds fewer than its maximum plus one, counting the placeholder.
   */
  @Override
  public void onItemClick(UploadItem item, int position) {
    ImagemHelper imagemHelper = new ImagemHelper();
    novoItem = new UploadItem(Data.removerHorario(new Date()), Session.getCliente().getCodigo());
    novoItem.setTipoElemento(item.getTipoElemento());
    novoItem.setCodigoImagem(imagemHelper.nomeArquivoAdesao(item.getTipoElemento(), ++position));
    if (item.getImageSrc() != null && !item.getImageSrc().isEmpty()) {
      abrirPreviewFoto(item);
    } else if (itensFachada.size() < TypeUploadAdesao.FACHADA.getMaximo() + 1 ||
        itensExecucao.size() < TypeUploadAdesao.EXECUCAO.getMaximo() + 1) {
      view.obterFotoCamera();
    }
  }

  @Override
  public void onItemClick(UploadItem object) {

  }

  private void addIconeFachada() {
    itensFachada.add(new UploadItem(null, TypeUploadAdesao.FACHADA));
  }

  private void addIconeExecucao() {
    itensExecucao.add(new UploadItem(null, TypeUploadAdesao.EXECUCAO));
  }

  /**
   * Reads novoItem, so it must follow onItemClick; if that is null or building the path fails, the
   * exception is logged, null is returned and novaFoto is set to null.
   */
  public File createImageFile() {
    ImagemHelper imagemHelper = new ImagemHelper();
    File file = null;
    try {
      file = new File(imagemHelper.getCaminhoImagem(app), novoItem.getCodigoImagem() + ".JPG");
    } catch (Exception e) {
      Log.e("App-Vendas", "Erro criando arquivo de imagem: " + e.getMessage(), e);
    }
    novaFoto = file != null ? file.getAbsolutePath() : null;
    return file;
  }

  public void addItemAdapter(int resultCode) {
    ImagemHelper imagemHelper = new ImagemHelper();
    // The captured file is resized before the result code is looked at.
    imagemHelper.resizeImagem(novaFoto);
    if (resultCode == Activity.RESULT_OK) {
      // Retake from the preview: the existing item gets the new code and path and keeps its place
      // in its list.
      if (itemAtual != null) {
        itemAtual.setCodigoImagem(novoItem.getCodigoImagem());
        itemAtual.setImageSrc(novaFoto);

        itemAtual = null;
        novaFoto = null;

        adapterExecucao.notifyDataSetChanged();
        adapterFachada.notifyDataSetChanged();
      } else {
        if (novaFoto != null) {
          novoItem.setImageSrc(novaFoto);
        }
        novaFoto = null;
        if (novoItem.getTipoElemento().equals(TypeUploadAdesao.FACHADA)) {
          // The placeholder is last, so inserting at size()-1 keeps it last: [A, placeholder]
          // becomes [A, new, placeholder]. This needs at least the placeholder in the list, or the
          // index is -1.
          itensFachada.add(itensFachada.size() - 1, novoItem);
          adapterFachada.notifyDataSetChanged();
        } else {
          itensExecucao.add(itensExecucao.size() - 1, novoItem);
          adapterExecucao.notifyDataSetChanged();
        }
      }
    } else {
      // Cancelled capture: deletes any file already recorded on novoItem and drops a pending
      // retake.
      if (novoItem != null && novoItem.getImageSrc() != null)
        uploadItemRules.deleteFileIfExists(novoItem.getImageSrc());
      itemAtual = null;
      novaFoto = null;
    }
  }

  public void confirmarAdesao(Context context) {
    // Checks run in this order and only the first failure is shown; list sizes count the trailing
    // placeholder when present.
    if (coletaEvidenciasObrigatoria && itensFachada.size() < TypeUploadAdesao.FACHADA.getMinimo()) {
      showMessageDialog(R.string.erro_foto_adesao_titulo,
              R.string.erro_foto_fachada_msg);
    } else if (coletaEvidenciasObrigatoria && itensExecucao.size() < TypeUploadAdesao.EXECUCAO.getMinimo()) {
      showMessageDialog(R.string.erro_foto_adesao_titulo,
              R.string.erro_foto_execucao_msg);
    } else if (!Aparelho.isGpsAtivo(context)) {
      showMessageDialog(R.string.erro_foto_adesao_titulo, "Compartilhe sua localiza\u00E7\u00E3o para confirmar ades\u00E3o");
    } else {
      view.showLoading();
      // The callback stops further updates after the first fix and stores it for the polling
      // timer.
      locationByFuse = VendasApplication.getApplication().getLocationByFuse(loc -> {
        locationByFuse.stopLocationUpdates();
        this.location = loc;
      });
      locationByFuse.requiredLocation();
      verificarGps();
    }
  }

  private void verificarGps() {
    // Checks once per second for up to 30 seconds. A tick that sees a location starts the save and
    // cancels the timer, so onFinish does not save again. With no fix the save still runs at the
    // end, leaving latitude and longitude empty.
    new CountDownTimer(30000, 1000) {

      @Override
      public void onTick(long milisUntilFinish) {
        if (location != null) {
          new AsyncDatabase(AdesaoUploadPresenter.this).execute();
          this.cancel();
        }
        Timber.e("TIMER GPS ---------------> %s", Data.formatarData(new Date(), "yyyy-MM-dd HH:mm:ss"));
      }

      @Override
      public void onFinish() {
        Timber.e("FINISH TIMER GPS ---------------> %s", Data.formatarData(new Date(), "yyyy-MM-dd HH:mm:ss"));
        new AsyncDatabase(AdesaoUploadPresenter.this).execute();
      }
    }.start();
  }

  public void naoAderir() {
    Context context = (Context) view;
    new AlertDialog.Builder(context)
            .setTitle("Aten\u00E7\u00E3o")
            .setMessage(context.getString(R.string.cancelamento_adesao))
            .setNegativeButton("CANCELAR", null)
            .setPositiveButton("PROSSEGUIR", (dialogInterface, which) -> validaPedidos())
            .setCancelable(true)
            .create()
            .show();
  }

  /**
   * The first call passes false; if it returns false the user is asked again, and only on
   * PROSSEGUIR is it repeated with true and the adhesion cancelled, while dismissing leaves the
   * screen open. Both cancelling paths send the CANCELADO bundle.
   */
  public void validaPedidos() {
    Context context = (Context) view;
    Bundle bundle = new Bundle();
    bundle.putString("STATUS", "CANCELADO");
    boolean semPedidosParaExcluir = rule.gravarNaoAdesaoPrecoProduto(
        Session.getCliente().getCodigo(),
        false);
    if (!semPedidosParaExcluir) {
      new AlertDialog.Builder(context)
              .setTitle("Aten\u00E7\u00E3o")
              .setMessage(context.getString(R.string.cancelamento_adesao_pedidos))
              .setNegativeButton("CANCELAR", null)
              .setPositiveButton("PROSSEGUIR", (dialogInterface, which) -> {
                rule.gravarNaoAdesaoPrecoProduto(
                        codigoCliente,
                        true);
                cancelarAdesoes(bundle);
              })
              .setCancelable(true)
              .create()
              .show();
    } else {
      cancelarAdesoes(bundle);
    }
  }


  /**
   * Deletes every listed item from the database along with its file, placeholders included.
   */
  private void removerImagensCliente() {
    if (itensFachada != null) {
      for (UploadItem item : itensFachada) {
        app.getDatabase().uploadItemDao().delete(item);
        uploadItemRules.deleteFileIfExists(item.getImageSrc());
      }
    }
    if (itensExecucao != null) {
      for (UploadItem item : itensExecucao) {
        app.getDatabase().uploadItemDao().delete(item);
        uploadItemRules.deleteFileIfExists(item.getImageSrc());
      }
    }
  }

  /**
   * Photos go first, then the rule update, and the screen finishes last with RESULT_OK even though
   * the adhesion was declined.
   */
  private void cancelarAdesoes(Bundle bundle) {
    removerImagensCliente();
    rule.atualizarNaoAdesaoTTC(codigoCliente);
    view.finish(Activity.RESULT_OK, bundle);
  }

  /**
   * Two modes: with true as the first argument it loads saved photos; with no argument or false it
   * saves the confirmed adhesion.
   */
  @Override
  public void execute(Boolean... params) {
    if (params != null && params.length > 0 && params[0]) {
      verificarDadosBase();
    } else {
      Date data = new Date();
      int codigoCliente = Session.getCliente().getCodigo();
      String codigoSetorVendaCliente = String.valueOf(Session.getConfiguracaoSistema().getVendedor().getSetor());
      // One code links all products and photos of this confirmation: sector 12 and client 345 give
      // 12_345_ followed by a 14-digit timestamp.
      String codigoAdesao = codigoSetorVendaCliente +
              "_" + codigoCliente +
              "_" + new SimpleDateFormat("yyyyMMddHHmmss").format(data);
      for (AdesaoPrecoProduto p : itensAderidos) {
        p.setCodigoAdesao(codigoAdesao);
        p.setDataAdesaoUsuario(data);
        p.setCodigoSetorVendaCliente(codigoSetorVendaCliente);
        p.setLatitude(location != null ? String.valueOf(location.getLatitude()) : "");
        p.setLongitude(location != null ? String.valueOf(location.getLongitude()) : "");
        adesaoPrecoProdutoRules.atualizarAdesaoTTC(p);
      }
      UploadItemDao uploadItemDao = app.getDatabase().uploadItemDao();
      for (UploadItem item : itensExecucao) {
        // Placeholders carry no image path, so they are skipped.
        if (item.getImageSrc() == null) {
          continue;
        }
        item.setCodigoAdesao(codigoAdesao);
        // Saves by id: photos loaded from the database are updated, new ones are inserted.
        if (uploadItemDao.existById(item.id)) {
          uploadItemDao.update(item);
        } else {
          uploadItemDao.insert(item);
        }
      }
      for (UploadItem item : itensFachada) {
        if (item.getImageSrc() == null) {
          continue;
        }
        item.setCodigoAdesao(codigoAdesao);
        if (uploadItemDao.existById(item.id)) {
          uploadItemDao.update(item);
        } else {
          uploadItemDao.insert(item);
        }
      }
      // Runs only after all products and photos have been written.
      clienteRepository.alterarIndicadorDescarga(codigoCliente);
    }
  }

  @Override
  public void postExecute(boolean result) {
    // Dialogs and adapter refreshes are done on the UI thread.
    view.runOnUiThread(() -> {
      view.hideLoading();
      Activity a = (Activity) view;
      // A true result on an activity that is not finishing shows the success dialog; any other
      // case just refreshes both lists.
      if (result && !a.isFinishing()) {
        exibirMensagem();
      } else {
        adapterExecucao.notifyDataSetChanged();
        adapterFachada.notifyDataSetChanged();
      }
    });
  }

  private void exibirMensagem() {
    // Not cancellable, so OK is the only way to close it, and OK also finishes the screen.
    new AlertDialog.Builder((Context) view)
        .setTitle(R.string.informacoes)
        .setMessage(R.string.mensagem_adesao)
        .setNegativeButton(R.string.button_ok, (dialogInterface, i) -> finalizarTela())
        .setCancelable(false)
        .create()
        .show();
  }

  private void finalizarTela() {
    Bundle bundle = new Bundle();
    bundle.putString("RESULT_TELA", "OK");
    // Returns the status given to the constructor, unchanged.
    bundle.putString("STATUS", statusRetorno);
    view.finish(Activity.RESULT_OK, bundle);
  }

  private void abrirPreviewFoto(UploadItem item) {
    final Dialog dialog = new Dialog((Context)view);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.preview_foto_dialo_layout);
    if (dialog.getWindow() != null) {
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    ImageView imageView = dialog.findViewById(R.id.image_view_preview);
    Glide.with(VendasApplication.getInstance())
        .load(item.getImageSrc())
        .into(imageView);
    Button btnRemover = dialog.findViewById(R.id.button_remover_imagem_preview);
    // Removal asks for confirmation and closes the preview before deleting.
    btnRemover.setOnClickListener(v -> new AlertDialog.Builder((Context) view)
        .setTitle(R.string.Confirmar)
        .setMessage(R.string.confirma_exclusao)
        .setNegativeButton("CANCELAR", null)
        .setPositiveButton(R.string.button_ok, (dialogInterface, i) -> {
          dialog.dismiss();
          removerItem(item);
        })
        .setCancelable(true)
        .create()
        .show());
    Button btnNovaFoto = dialog.findViewById(R.id.button_obter_foto_preview);
    // Retake: marks the item for replacement so the next camera result overwrites it.
    btnNovaFoto.setOnClickListener(v -> {
      removerAbrirCamera(item);
      dialog.dismiss();
    });
    dialog.show();
  }

  public void abrirListaProdutos() {
    adapterProduto = new ProdutoAderidoAdapter(itensAderidos, null);
    final Dialog dialog = new Dialog((Context)view);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.adesao_upload_produtos);
    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    if (dialog.getWindow() != null) {
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    RecyclerView recyclerProdutos = dialog.findViewById(R.id.recycler_produtos_aderidos);
    recyclerProdutos.setLayoutManager(new LinearLayoutManager(dialog.getContext(), LinearLayoutManager.VERTICAL, false));
    recyclerProdutos.addItemDecoration(new DividerItemDecoration(recyclerProdutos.getContext(), DividerItemDecoration.VERTICAL));
    recyclerProdutos.setAdapter(adapterProduto);
    Button button = dialog.findViewById(R.id.btn_fechar_aderido);
    button.setOnClickListener(v -> dialog.dismiss());
    dialog.show();
  }

  /**
   * Deletes the record and the file, then removes the item from its type's list and refreshes only
   * that adapter.
   */
  private void removerItem(UploadItem item) {
    uploadItemRules.delete(item);
    uploadItemRules.deleteFileIfExists(item.getImageSrc());
    if (item.getTipoElemento().equals(TypeUploadAdesao.FACHADA)) {
      itensFachada.remove(item);
      adapterFachada.notifyDataSetChanged();
    } else {
      itensExecucao.remove(item);
      adapterExecucao.notifyDataSetChanged();
    }
  }

  private void removerAbrirCamera(UploadItem itemAtual) {
    this.itemAtual = itemAtual;
    view.obterFotoCamera();
  }

  public void setItensAderidos(List<AdesaoPrecoProduto> itens) {
    this.itensAderidos = itens;
  }

  public void setStatusRetorno(String status) {
    this.statusRetorno = status;
  }

  /**
   * Sets the flag when the PROCESSO TTC AUDITORIA project is active and at least one product is
   * adhered by the user and requires evidence. The loop stops at the first such product, and
   * nothing sets the flag back to false.
   */
  private void setColetaEvidenciasObrigatoria(List<AdesaoPrecoProduto> itensAderidos) {
    boolean processo = configuracao.isProjetoAtivo("PROCESSO TTC AUDITORIA");
    for (AdesaoPrecoProduto p : itensAderidos) {
      if (processo) {
        if (p.isAderidoUsuario() && p.isColetaEvidenciaObrigatoria()) {
          coletaEvidenciasObrigatoria = true;
          break;
        }
      }
    }
  }
}
