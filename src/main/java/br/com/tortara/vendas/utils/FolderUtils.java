/*
 * Deletes the direct entries of a folder: a missing path does nothing, a path naming a file
 * throws, and entries that fail to delete are logged and skipped.
 */
package br.com.tortara.vendas.utils;

import java.io.File;

/**
 * Classe utilitária para deixar mais direto operações simples como limpar uma pasta.
 */
public final class FolderUtils {

    public static void clearFolder(String folderPath){
        File folder = new File(folderPath);
        if(!folder.exists()){
            return;
        }

        if(folder.isFile()){
            throw new RuntimeException("Endereço indica arquivo e não diretório. folderPath: " + folderPath);
        }

        File[] files = folder.listFiles();

        if(files != null){
            for(File file : files){
                // File.delete does not remove a non-empty subdirectory, so such an entry is logged
                // and remains.
                boolean isSucceeded = file.delete();
                if(!isSucceeded){
                    Log.e("Folder utils", "Pasta " + file.getAbsolutePath() + " não foi excluída, verifique");
                }
            }
        }
    }
}
