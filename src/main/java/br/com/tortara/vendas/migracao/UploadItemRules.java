/*
 * Forwards upload-item queries and changes to the UploadItemDao taken from AppDatabase, and also
 * deletes image files referenced by upload items. File cleanup and row deletion are separate
 * calls, and the order between them matters.
 */
package br.com.tortara.vendas.migracao;

import android.content.Context;

import br.com.tortara.vendas.migracao.database.AppDatabase;
import br.com.tortara.vendas.migracao.model.UploadItem;
import br.com.tortara.vendas.migracao.shared.dao.UploadItemDao;
import br.com.tortara.vendas.utils.Log;

import java.io.File;
import java.util.List;

public class UploadItemRules {
    private UploadItemDao uploadItemDao;

    public UploadItemRules(Context appContext) {
        // The application context is passed so the database lookup does not keep the caller's
        // Activity or other short-lived context.
        AppDatabase appDatabase = AppDatabase.getInstance(appContext.getApplicationContext());
        uploadItemDao = appDatabase.uploadItemDao();
    }

    public void deleteAllByClienteCode(int clienteCode){
        uploadItemDao.deleteAllByClientCode(clienteCode);
    }

    /**
     * Deletes only the image files and leaves the rows. Call it before deleteAllByClienteCode,
     * because once the rows are gone their paths can no longer be found.
     */
    public void deleteAllFilesByClientCode(int clienteCode){

        List<UploadItem> uploadItemList = uploadItemDao.getAllByCliente(clienteCode);

        for(UploadItem uploadItem : uploadItemList){
            deleteFileIfExists(uploadItem.getImageSrc());
        }
    }

    /**
     * A null path or a missing file is ignored. A failed delete is only logged, not thrown, so
     * callers cannot detect it.
     */
    public void deleteFileIfExists(String path){
        if(path == null) return;
        File file = new File(path);
        if (file.exists()){
            if(!file.delete()){
                Log.e("Descarga mob", "Arquivo " + file.getAbsolutePath() + " não foi excluído, verifique");
            }
        }
    }

    public List<UploadItem> getAll(){
        return uploadItemDao.getAll();
    }

    public List<UploadItem> getAllByClientCode(int clientCode){
        return uploadItemDao.getAllByCliente(clientCode);
    }

    public List<Integer> getAllClientCode(){
        return uploadItemDao.getAllClientCode();
    }

    public void update(UploadItem uploadItem){
        uploadItemDao.update(uploadItem);
    }

    public void delete(UploadItem uploadItem){
        uploadItemDao.delete(uploadItem);
    }

    public void deleteAllNotSync(){
        uploadItemDao.deleteAllNotSync();
    }

    public List<UploadItem> getAllNotSync(){
        return uploadItemDao.getAllNotSync();
    }


}
