/*
 * Manages the app's SQLite file by copying whole files rather than creating a schema.
 * criarDatabase fills the database file from a bundled asset, backupDatabase copies it to a folder
 * in external storage, and restore copies a fixed external file back over it. All paths come from
 * nomeBanco, which the constructor sets; if setNomeBanco changes it later, every method reads and
 * writes that other file.
 */
package br.com.tortara.vendas.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import br.com.tortara.vendas.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Asset whose raw bytes copiarDatabase writes over the database file.
     */
    private static final String DB_NOME_ASSET = "template.db.jpg";

    private String nomeBanco;

    public String getNomeBanco() {
        return nomeBanco;
    }

    public void setNomeBanco(String nomeBanco) {
        this.nomeBanco = nomeBanco;
    }

    private final Context contexto;

    public DatabaseHelper(Context contexto) {
        // Defaults to the file afv.db at version 5.
        this(contexto, "afv.db", null, 5);
    }

    public DatabaseHelper(Context contexto, String nome, SQLiteDatabase.CursorFactory factory,
                          int versao) {
        super(contexto, nome, factory, versao);
        this.contexto = contexto;
        this.setNomeBanco(nome);
    }

    public void criarDatabase(boolean deveSubstituir) throws IOException {
        // With false, an existing file is kept and the copy runs only when the file is missing;
        // true always overwrites it. getReadableDatabase comes first so the database file and its
        // directory exist before copiarDatabase opens its output stream.
        if (deveSubstituir || !databaseExists()) {
            getReadableDatabase();
            copiarDatabase();
        }
    }

    public void criarDatabase() throws IOException {
        this.criarDatabase(false);
    }

    private String getBackupPath() {
        // Folder is built from the EXTERNAL_STORAGE environment variable and created on demand, so
        // for afv.db the result is <EXTERNAL_STORAGE>/vendas/backup/afv.db.
        File exStorage = new File(System.getenv("EXTERNAL_STORAGE"));
        File f = new File(exStorage + "/vendas/backup/");
        if(!f.exists())
            f.mkdirs();
        return exStorage + "/vendas/backup/" + this.getNomeBanco();
    }

    public void backupDatabase() throws IOException {
        // If there is no database file or storage is not mounted, nothing is copied and no error
        // is raised.
        if(databaseExists() && Environment.getExternalStorageState().equals("mounted")) {
            String ipf = contexto.getDatabasePath(this.getNomeBanco()).getPath();
            try (OutputStream ops = new FileOutputStream(getBackupPath()); InputStream ipt = new FileInputStream(ipf)) {
                byte[] bf = new byte[1024];
                int le;
                while ((le = ipt.read(bf)) > 0) {
                    ops.write(bf, 0, le);
                }
                ops.flush();
            }
        }
    }

    public boolean databaseExists() {
        // isFile is false both for a missing path and for a directory.
        File df = new File(contexto.getDatabasePath(this.getNomeBanco()).getPath());
        return df.isFile();
    }

    public boolean databaseBackupExists() {
        // Calling getBackupPath creates the backup folder even when this only checks for the file.
        File df = new File(getBackupPath());
        return df.isFile();
    }

    private void copiarDatabase() throws IOException {
        // FileOutputStream truncates the target, so the asset fully replaces any existing data.
        String dadosDiretorio = contexto.getDatabasePath(this.getNomeBanco()).getPath();

        try (InputStream ipt = contexto.getAssets().open(DB_NOME_ASSET); OutputStream ops = new FileOutputStream(dadosDiretorio)) {
            byte[] bf = new byte[1024];
            int le;
            while ((le = ipt.read(bf)) > 0) {
                ops.write(bf, 0, le);
            }
            ops.flush();
        }
    }

    public void openDatabase() throws SQLException {
    }

    @Override
    public synchronized void close() {
        super.close();
    }

    public void restore() {
        try {
            File dbFile = contexto.getDatabasePath(this.getNomeBanco());
            // The source is always base/afv.db under external storage, whatever nomeBanco is.
            String pathDbOrigen = System.getenv("EXTERNAL_STORAGE") + File.separator + "base" + File.separator + "afv.db";
            File bckFile = new File(pathDbOrigen);
            String pathDbDestino = dbFile.getAbsolutePath();
            //Verifica se os arquivos de origem e destino existem
            if(dbFile.exists() && bckFile.exists()) {
                // Nothing is copied if delete fails. Every exception is logged and swallowed, so
                // callers cannot tell whether the restore happened.
                if(dbFile.delete()) {
                    try (InputStream entrada = new FileInputStream(bckFile); OutputStream saida = new FileOutputStream(new File(pathDbDestino))) {
                        //Copia do arquivo de origem para o arquivo de destino
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = entrada.read(buffer)) > 0)
                            saida.write(buffer, 0, length);
                    }
                }
            }
        } catch(Exception eio) {
            Log.e("App-Vendas", "Erro ao tentar restaurar a base de dados: " + eio.getMessage(), eio);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
