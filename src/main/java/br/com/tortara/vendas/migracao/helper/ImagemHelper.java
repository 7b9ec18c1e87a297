/*
 * Manages photo files under the app's private imagens folder: it builds session-based file names,
 * shrinks and EXIF-rotates saved photos in place, and removes rows and files.
 * removerImagensCliente deletes a client's UploadItem rows. removerImagensNaoUtilizadas runs
 * execute on a background AsyncDatabase task, which deletes every file in the folder that has no
 * matching row. The helper is its own OnWorkDatabase callback, and postExecute swaps in a fresh
 * AsyncDatabase after each run because an AsyncTask instance can be executed only once.
 */
package br.com.tortara.vendas.migracao.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import br.com.tortara.vendas.VendasApplication;
import br.com.tortara.vendas.migracao.database.AppDatabase;
import br.com.tortara.vendas.migracao.database.AsyncDatabase;
import br.com.tortara.vendas.migracao.enuns.TypeUploadAdesao;
import br.com.tortara.vendas.migracao.model.UploadItem;
import br.com.tortara.vendas.migracao.session.Session;
import br.com.tortara.vendas.migracao.shared.OnWorkDatabase;
import br.com.tortara.vendas.utils.Data;
import br.com.tortara.vendas.utils.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;

public class ImagemHelper implements OnWorkDatabase {

    private static final String IMAGENS = "imagens";

    private AsyncDatabase asyncDatabase;

    public ImagemHelper(){
        this.asyncDatabase = new AsyncDatabase(this);
    }

    public File getCaminhoImagem(Context context){
        // Creates the folder, with any missing parents, on first use, so callers get an existing
        // directory unless mkdirs fails.
        File caminhos = new File(context.getFilesDir().toString() + File.separator + IMAGENS);
        if (!caminhos.exists()) {
            caminhos.mkdirs();
        }

        return caminhos;
    }

    public File getCaminhoImagemTemp(Context context){
        File caminhos = new File(context.getFilesDir().toString() + File.separator + IMAGENS);
        if (!caminhos.exists()) {
            caminhos.mkdirs();
        }

        return caminhos;
    }

    public String nomeArquivo() {
        long ultimoIdFoto = Session.getUltimoIdFoto();

        // Fields are joined by underscores: last photo id from Session, seller's sector, client
        // code, then the current time as yyyyMMddHHmmss. For example, id 15, sector 3 and client
        // 200 give 15_3_200_ followed by the 14-digit timestamp.
        return String.format("%s_%s_%s_%s", ultimoIdFoto
                                          , Session.getConfiguracaoSistema().getVendedor().getSetor()
                                          , Session.getCliente().getCodigo()
                                          , Data.formatarData(new Date(), "yyyyMMddHHmmss"));
    }

    public String nomeArquivoAdesao(TypeUploadAdesao typeUploadAdesao, int codigoAdesao) {
        String selo = typeUploadAdesao.getSigla();

        // The sigla is joined directly to codigoAdesao with no separator. Sector, client code and
        // timestamp then follow with underscores, as in nomeArquivo.
        return String.format("%s%s_%s_%s_%s", selo
                                            , codigoAdesao
                                            , Session.getConfiguracaoSistema().getVendedor().getSetor()
                                            , Session.getCliente().getCodigo()
                                            , Data.formatarData(new Date(), "yyyyMMddHHmmss"));
    }

    public void resizeImagem(String diretorio) {
        try {

            Bitmap bi = BitmapFactory.decodeFile(diretorio);
            Matrix mat = new Matrix();

            // The EXIF orientation is read from the original file before the file is overwritten
            // below.
            mat.postRotate(getRotate(diretorio));

            int widthRedimencionado = 1152;
            int heightRedimencionado = 648;

            // Scales to a fixed 1152x648 whatever the source aspect ratio, then applies the
            // rotation, so an EXIF 90 or 270 orientation yields a 648x1152 image.
            Bitmap bitmap = Bitmap.createScaledBitmap(bi, widthRedimencionado, heightRedimencionado, true);
            Bitmap bitmapRotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mat, true);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Written as PNG over the original path; the quality value has no effect for lossless
            // PNG.
            bitmapRotated.compress(Bitmap.CompressFormat.PNG, 100, stream);

            byte[] byteArray = stream.toByteArray();
            try (FileOutputStream fos = new FileOutputStream(new File(diretorio))) {
                fos.write(byteArray);
                fos.flush();
            }

        } catch (Exception ex) {
            // Any failure, such as decodeFile returning null for an unreadable file, is logged and
            // swallowed, so the method returns normally.
            br.com.tortara.vendas.utils.Log.e(ImagemHelper.class.getSimpleName(), ex.getMessage());
        }
    }

    private int getRotate(String diretorio) {
        int rotacao = 0;
        try {
            File imageFile = new File(diretorio);
            ExifInterface exif = null;
            exif = new ExifInterface(imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Only the three pure rotation tags map to degrees. Normal, mirrored or missing
            // orientations, and any read error, leave 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotacao = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotacao = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotacao = 270;
                    break;
            }
        } catch (Exception e) {
            Log.e(ImagemHelper.class.getName(), "Erro ao pegar a rotação da tela", e.getCause());
        }
        return rotacao;
    }

    public void removerImagensCliente(AppDatabase db, int codigoCliente){
        List<UploadItem> adesaoIamgens = null;
        //Remover do BD
        adesaoIamgens = db.uploadItemDao().getAllByClienteAndDate(codigoCliente, Data.removerHorario(new Date()));
        if(adesaoIamgens != null){
            for(UploadItem item: adesaoIamgens){
                db.uploadItemDao().delete(item);
            }
        }
    }

    public void removerImagensNaoUtilizadas(){
       // Starts the background sweep; false as the first argument makes doInBackground report true
       // when execute completes.
       this.asyncDatabase.execute(false);
    }

    @Override
    public void execute(Boolean... booleans) {
        // Runs on the AsyncTask worker thread, so the synchronous DAO calls below stay off the
        // main thread.
        VendasApplication app = VendasApplication.getInstance();

        AppDatabase db = app.getDatabase();

        //Remover do diretório de imagens
        File caminhos = getCaminhoImagem(app);

        if( caminhos != null && caminhos.exists() ){
            for( File file : caminhos.listFiles() ) {

                //Se não encontrar a imagem
                if( !db.uploadItemDao().existByImage(file.getPath()) ) {
                    try {
                        //Se não excluir
                        if( !file.delete() ) {
                            br.com.tortara.vendas.utils.Log.e("Imagem helper", "Arquivo de imagem " + file.getAbsolutePath() + " não foi excluído, verifique");
                        }
                    } catch (Exception ex) {
                        br.com.tortara.vendas.utils.Log.e(ImagemHelper.class.getSimpleName(), ex.getMessage());
                    }
                }
            }
        }
    }

    @Override
    public void postExecute(boolean resultado) {
        // Runs on the UI thread after the sweep finishes, so the next removerImagensNaoUtilizadas
        // call gets an unused task.
        this.asyncDatabase = new AsyncDatabase(this);
    }

}
