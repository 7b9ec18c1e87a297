/*
 * Photo-collection screen for an adhesion. It reads the adhered items, a status string and client
 * info from the launching intent, hands them to AdesaoUploadPresenter, and forwards button clicks
 * and camera results to that presenter. The presenter sends adapters back through setAdapter,
 * which puts each one in one of two three-column grids according to its upload type. Taking a
 * photo runs as a loop: obterFotoCamera asks for the camera permission when needed,
 * onRequestPermissionsResult calls it again once the permission is granted, and onActivityResult
 * passes the camera outcome to the presenter.
 */
package br.com.tortara.vendas.migracao.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.tortara.vendas.R;
import br.com.tortara.vendas.VendasApplication;
import br.com.tortara.vendas.migracao.enuns.TypeUploadAdesao;
import br.com.tortara.vendas.migracao.helper.ImagemHelper;
import br.com.tortara.vendas.migracao.model.AdesaoPrecoProduto;
import br.com.tortara.vendas.migracao.model.ClientInfo;
import br.com.tortara.vendas.migracao.presenter.AdesaoUploadPresenter;
import br.com.tortara.vendas.migracao.shared.view.AdesaoUploadView;
import br.com.tortara.vendas.migracao.view.adapter.AbstractAdapter;
import br.com.tortara.vendas.migracao.view.adapter.AdesaoUploadAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;
import java.util.List;

public class AdesaoUploadlViewImpl extends BaseActivity<AdesaoUploadPresenter> implements AdesaoUploadView {

    @BindView(R.id.recyclerFachada)
    public RecyclerView recyclerFachada;

    @BindView(R.id.recyclerExecucao)
    public RecyclerView recyclerExecucao;

    private List<AdesaoPrecoProduto> itensAderidos;
    private ClientInfo clientInfo;

    /**
     * Starts as an empty string so the presenter gets a non-null status when the intent carries no
     * "STATUS" extra.
     */
    private String statusRetorno = "";

    @BindView(R.id.progressbar_adesao_upload)
    ProgressBar progressBar;

    /**
     * Extra keys read by onCreate; the values under ITENS_ADERIDOS and CLIENT_INFO must be
     * Serializable objects of the types they are cast to there.
     */
    public static final String ITENS_ADERIDOS = "ITENS_ADERIDOS";
    public static final String PEDIDO_REMOVIDO = "PEDIDO_REMOVIDO";
    public static final String CLIENT_INFO = "CLIENT_INFO";

    @OnClick(R.id.botao_confirmar_adesao)
    void onClickConfirmar() {
        presenter.confirmarAdesao(getApplicationContext());
    }

    @OnClick(R.id.botao_nao_aderir_foto_view)
    void onClickNaoAderir() {
        presenter.naoAderir();
    }

    @OnClick(R.id.btnListaProdutos)
    void onClickListaProdutos() {
        presenter.abrirListaProdutos();
    }

    @Override
    public void changeLayout() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Extras are read before super.onCreate because getPresenter passes itensAderidos and
        // statusRetorno into the presenter, so they must be set before it runs. With no extras,
        // the list and clientInfo stay null and the status stays empty.
        final Bundle b = this.getIntent().getExtras();
        if (b != null) {
            this.statusRetorno = b.getString("STATUS","");
            this.itensAderidos = (List<AdesaoPrecoProduto>) b.getSerializable(ITENS_ADERIDOS);
            this.clientInfo = (ClientInfo) b.getSerializable(CLIENT_INFO);
        }
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate so that presenter is set by then; clientInfo may still be null
        // here.
        presenter.setClientInfo(clientInfo);

    }

    @Override
    public void showLoading() {
        // progressbar_adesao_upload
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);

    }

    @Override
    int getLayoutView() {
        return R.layout.adesao_upload;
    }

    @Override
    public <A extends AbstractAdapter> void setAdapter(A adapter) {

        // The cast assumes every adapter passed in is an AdesaoUploadAdapter. FACHADA goes to the
        // facade grid, and any other type falls to the execution grid. Nested scrolling is turned
        // off on both grids.
        if(((AdesaoUploadAdapter) adapter).getTypeUploadAdesao().equals(TypeUploadAdesao.FACHADA)){
            recyclerFachada.setAdapter(adapter);
            recyclerFachada.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerFachada.setNestedScrollingEnabled(false);
        }else {
            recyclerExecucao.setAdapter(adapter);
            recyclerExecucao.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerExecucao.setNestedScrollingEnabled(false);
        }

    }

    @Override
    AdesaoUploadPresenter getPresenter() {
        return new AdesaoUploadPresenter(this,itensAderidos,statusRetorno);
    }

    @Override
    public void onBackPressed(){

        final ImagemHelper helper = new ImagemHelper();
        helper.removerImagensNaoUtilizadas();

        super.onBackPressed();
    }

    @Override
    public void obterFotoCamera() {
        // Runtime permissions exist only from API 23. When the camera permission is missing, the
        // request is made and this method returns; onRequestPermissionsResult calls it again once
        // the permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(VendasApplication.getInstance(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
                return;
            }
        }

        final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Nothing is launched when no app can handle the capture intent or when creating the file
        // fails; the exception is only logged and photoFile stays null.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = presenter.createImageFile();
            } catch (Exception ex) {
                Log.e(AdesaoUploadlViewImpl.class.getSimpleName(), ex.getMessage());
            }

            if (photoFile != null) {
                // The file is exposed as a FileProvider content URI so the camera app can write
                // into it; the authority string must match the provider declared for the app.
                final Uri photoURI = FileProvider.getUriForFile(this,
                        "br.com.tortara.vendas.provider.fileprovider",
                        photoFile);

                // With EXTRA_OUTPUT set, the camera app writes the full image into the given URI
                // instead of returning it in the result intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                startActivityForResult(takePictureIntent, CAMERA_REQUEST);

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result code, including a cancel, is passed on, and the presenter decides what to
        // do with it.
        if (requestCode == CAMERA_REQUEST) {
            presenter.addItemAdapter(resultCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked because a single permission is requested. A
        // denial, or an empty result array when the request is interrupted, does nothing.
        if (requestCode == CAMERA_PERMISSION && grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            obterFotoCamera();
        }
    }
}
