/*
 * Startup screen that gets the runtime permissions, then either imports a compressed sales data
 * file into a freshly created local database or opens the main screen when the database is already
 * current. Control runs from onCreate through verifyPermissions, and only when nothing is missing
 * does posPermissions build the screen and call initialize. Initialize chooses among a fresh
 * import, an offer to reimport the last imported file, a closing message, a remote-load prompt, or
 * going straight to the next screen. A fresh import runs in stages driven by callbacks: database
 * creation, decompression by Codec, XML loading by Carga, then backup, an empty .info marker file,
 * XML cleanup, renaming the data file, and the next activity. Every route that opens the next
 * screen ends the process with System.exit(0).
 */
package br.com.tortara.vendas;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import br.com.tortara.vendas.animation.FlipImage;
import br.com.tortara.vendas.carga.Carga;
import br.com.tortara.vendas.carga.CargaEmXml;
import br.com.tortara.vendas.carga.CargaProcessadaInfo;
import br.com.tortara.vendas.carga.Codec;
import br.com.tortara.vendas.carga.IOrigemCarga;
import br.com.tortara.vendas.controller.ContextoController;
import br.com.tortara.vendas.controller.tasks.DescargaAutomaticaController;
import br.com.tortara.vendas.controller.tasks.EnviarInfoPositivacaoPdvController;
import br.com.tortara.vendas.database.DatabaseHelper;
import br.com.tortara.vendas.database.VersaoBancoDadosUtil;
import br.com.tortara.vendas.domain.ConfiguracaoSistema;
import br.com.tortara.vendas.domain.valoresvalidos.TipoOrigemHistoricoProduto;
import br.com.tortara.vendas.repositories.core.ConectorWebBD;
import br.com.tortara.vendas.utils.Aparelho;
import br.com.tortara.vendas.utils.CollectionUtils;
import br.com.tortara.vendas.utils.Diretorios;
import br.com.tortara.vendas.utils.FolderUtils;
import br.com.tortara.vendas.utils.Log;
import br.com.tortara.vendas.utils.StringUtils;
import br.com.tortara.vendas.utils.VendasPlusUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xml.sax.SAXException;

import timber.log.Timber;

/**
 * Activity principal, na qual ocorre a importacao de carga
 */
@SuppressWarnings("deprecation")
public class MainActivity extends Activity {

    /**
     * Public constant for the standard launcher action string; nothing in this class reads it.
     */
    public static final String ANDROID_INTENT_ACTION_MAIN = "android.intent.action.MAIN";
    public static final boolean GERAR_LEXMARK_INFO_FILE = true;

    /**
     * Progress widgets bound in posPermissions after setContentView; both the codec callbacks and
     * the load callbacks write to them, so they must be set before initialize runs.
     */
    protected ProgressBar barraProgresso;
    protected TextView textoProgresso;

    /**
     * Name of the data file looked for in dataFileDirectory; its presence at startup is what
     * triggers an import.
     */
    private static final String DATA_FILENAME = "arqs.cat";
    /**
     * Prefix given to the data file once an import finishes, so that the next launch does not
     * import it again but can still restore it for a reimport.
     */
    private static final String IMPORTED_DATA_FILE_PREFIX = "importado_";
    /**
     * Arbitrary request code that ties onRequestPermissionsResult back to the request made in
     * verifyPermissions.
     */
    private static final int PERMISSIONS_REQUEST = 12546;
    /**
     * Built in initializePaths with a trailing slash, because every derived path here is made by
     * plain string concatenation.
     */
    private String dataFileDirectory;
    private String dataFilePath;
    private File dataFile;
    /**
     * Set on the first call to initialize so that a second call on the same instance does nothing.
     */
    private boolean running = false;

    private DatabaseHelper databaseHelper;
    /**
     * Held from posPermissions until onDestroy; null if the permissions were never all granted.
     */
    private PowerManager.WakeLock wakeLock;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything else waits on permissions; posPermissions runs either right away or after the
        // user grants them.
        verifyPermissions();
    }
    /**
     * Continues startup once every permission is granted. The order matters: paths must exist
     * before initialize checks dataFile, the layout must be set before views are looked up, and
     * ContextoController must be initialized before initialize, because cancelarAgendamentos reads
     * ContextoController.getAtual().
     */
    private void posPermissions() {
        acquireLock();

        initializePaths();

        setContentView(R.layout.activity_main);

        // Failures here are only logged, so a missing version label never blocks startup.
        loadAppVertion();

        createLogoAnimation();
        // Registers this activity as the current context that later steps and dialogs get through
        // ContextoController.getAtual().
        ContextoController.inicializar(this);
        textoProgresso = (TextView) findViewById(R.id.textViewProgresso);
        barraProgresso = (ProgressBar) findViewById(R.id.progressBar);

        databaseHelper = new DatabaseHelper(this);

        initialize();
    }

    /**
     * Shows the package versionName with a leading "v", so version name 2.3 is shown as "v2.3";
     * any exception, such as a missing view, is logged and ignored.
     */
    private void loadAppVertion() {
        try {
            final PackageInfo packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(),
                    0
            );
            final TextView widget = (TextView) findViewById(R.id.textViewVersao);
            final String versao = packageInfo.versionName;
            widget.setText(String.format("v%s", versao));
        } catch (Exception e) {
            Timber.e(e, "Não foi possível carregar a versão");
        }
    }

    /**
     * Starts the flip animation between the two logo images held by FlipImage.
     */
    private void createLogoAnimation(){
        final ImageView imageViewLogoDesl = (ImageView) findViewById(R.id.imageView);
        final ImageView imageViewLogoViagem = (ImageView) findViewById(R.id.imageVendas);
        final FlipImage flipImage = new FlipImage(imageViewLogoDesl, imageViewLogoViagem);
        flipImage.startFlip(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Collects each listed permission that is not yet granted and requests them all in one dialog.
     * When the list is empty it goes on with posPermissions, which is also how startup resumes
     * after the user grants everything.
     */
    private void verifyPermissions() {
        List<String> permissions = new ArrayList<>();
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        if(ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED)
            permissions.add(Manifest.permission.RECEIVE_SMS);

        if(ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED)
            permissions.add(Manifest.permission.BLUETOOTH);

        if(ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED)
            permissions.add(Manifest.permission.BLUETOOTH_ADMIN);

        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
            permissions.add(Manifest.permission.CALL_PHONE);

        if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
            permissions.add(Manifest.permission.READ_PHONE_STATE);

        if(ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
            permissions.add(Manifest.permission.RECORD_AUDIO);

        if(ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED)
            permissions.add(Manifest.permission.GET_ACCOUNTS);

        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED)
            permissions.add(Manifest.permission.WRITE_CONTACTS);

        if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
            permissions.add(Manifest.permission.READ_CONTACTS);

        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            permissions.add(Manifest.permission.CAMERA);

        if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);

        if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);

        // Re-checking after a result means posPermissions runs only once the system reports every
        // permission as granted, not just those asked for last.
        if(CollectionUtils.isEmpty(permissions)){
            posPermissions();
        }else{
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), PERMISSIONS_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST:
                checkResults(grantResults);
                break;
        }
    }

    /**
     * Stops at the first denied permission and asks whether to show the requests again. If every
     * result is granted, or the array is null or empty, verifyPermissions runs again: it proceeds
     * when nothing is missing and otherwise requests the rest.
     */
    private void checkResults(int[] grantResults) {
        if(grantResults != null && grantResults.length > 0){
            for (Integer value : grantResults) {
                if(value == PackageManager.PERMISSION_DENIED){
                    showMessageOKCancel("Você precisa permitir todos os acessos solicitados.\n" +
                            "Se você seleciona 'Não' o Vendas será encerrado.\n" +
                            "Deseja exibir as permissões novamente?");
                    return;
                }
            }
        }
        verifyPermissions();
    }

    /**
     * Not cancelable, so the user has to choose: "Sim" repeats the permission check and "Não" ends
     * the process.
     */
    private void showMessageOKCancel(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setTitle("Atenção")
                .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        verifyPermissions();
                    }
                })
                .setNegativeButton("Não", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        System.exit(0);
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Opens the system settings details page for this package, where permissions can be changed by
     * hand.
     */
    private void openConfig() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Not cancelable; its only button sends the user to this app's settings page through
     * openConfig.
     */
    private void showMessageOK(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setTitle("Atenção")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        openConfig();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Decides what startup does. Example: with arqs.cat present, an import runs whatever the
     * database state. Without it and with an outdated database, a file named importado_arqs.cat
     * leads to the reimport prompt. A database that exists but has no such file closes the app.
     * With no database at all, an Aparelho.isRevenda() device gets the remote-load prompt and any
     * other device is closed.
     */
    private synchronized void initialize() {
        if (!running) {
            running = true;

            // A new data file always wins over the database version check, so any arqs.cat placed
            // in the carga folder replaces the current data.
            if (dataFile.isFile()) {
                // Scheduled background work is cancelled before the database is recreated.
                cancelarAgendamentos();
                importDataFile();
                limpaDiretorioFotos();
            } else if (!isDatabaseAtCorrectVersion()) {
                cancelarAgendamentos();
                // Se ja existe um arquivo de carga importado e o banco esta desatualizado, pergunta se deve reimportar
                if (hasImportedDataFile()) {
                    reimportDataFile();
                } else if (databaseHelper.databaseExists()) {
                    closeApp(getString(R.string.banco_local_desatualizado));
                } else if (Aparelho.isRevenda()) {
                    // Primeira execução em Bridge
                    confirmBridgeImporting();
                } else {
                    closeApp(getString(R.string.banco_local_desatualizado));
                }
            } else {
                // Reached only when the database exists and VersaoBancoDadosUtil reports it
                // current.
                startNextActivity();
            }
        }
    }

    /**
     * Stops the automatic unload service and cancels the scheduled send of visit info, using the
     * context registered in ContextoController.
     */
    private void cancelarAgendamentos() {
        DescargaAutomaticaController.finalizarServico(ContextoController.getAtual().getContexto());
        EnviarInfoPositivacaoPdvController.cancelarAgendamento(ContextoController.getAtual().getContexto());
    }

    /**
     * Empties the survey photo folder, called right after each import is started.
     */
    private void limpaDiretorioFotos() {
        FolderUtils.clearFolder(Diretorios.DIRETORIO_FOTOS_PESQUISAS);
    }

    /**
     * Shown when the device has no database and no data file. Cancelling or closing finishes the
     * activity, while the neutral button opens TransmissaoActivity with request code 6 and then
     * ends the process.
     */
    private void confirmBridgeImporting() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Vendas sem carga");
        builder.setMessage("O dispositivo não possui arquivo de carga.\nPor favor, escolha uma ação:");
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });

        builder.setNegativeButton("Fechar o Vendas", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        builder.setNeutralButton("Realizar carga pelo HB.Bridge", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final Context contexto = ContextoController.getAtual().getContexto();
                final Intent intent = new Intent(contexto, TransmissaoActivity.class);
                intent.putExtra("requisicao", 6);
                contexto.startActivity(intent);
                // Ends the process right after startActivity, the same pattern used by
                // startIndexActivity.
                System.exit(0);
            }
        });

        builder.show();
    }

    @Override
    protected void onDestroy() {
        // Releases the wake lock taken in posPermissions so the screen is not held on after the
        // activity is gone.
        releaseLock();
        super.onDestroy();
    }

    /**
     * Opens the existing database with criarDatabase(false) and goes to the main screen; an
     * IOException shows an error and closes instead.
     */
    private void startNextActivity() {
        try {
            databaseHelper.criarDatabase(false);
            // False here means the main screen is always IndexActivity on this path, never the
            // intent from VendasPlusUtil.
            startIndexActivity(false);
        } catch (IOException e) {
            Timber.e(e, "Erro ao criar db");
            closeApp(getString(R.string.erro_carregando_banco));
        }
    }

    /**
     * Runs the import as a chain of callbacks. An empty database is created first; then Codec
     * decompresses arqs.cat into the carga folder, and only once it finishes is Carga run against
     * the XML files. Failure at any stage ends in closeApp with a message and never reaches the
     * next screen.
     */
    protected void importDataFile() {
        if (createDatabase()) {
            try {
                Codec.IListener codecListener = new Codec.IListener() {
                    // The bar maximum follows the codec's own count during extraction and is reset
                    // to the number of loads when loading starts.
                    public void onCodecProgress(boolean isCompact, int position, int max, String filePath) {
                        textoProgresso.setText("Extraindo carga...");
                        barraProgresso.setMax(max);
                        barraProgresso.setProgress(position);
                        Log.v("OnCodecProgress", "(" + (isCompact ? "compact, " : "descompact, ") + position + ", " + max + ", " + filePath + ")");
                    }

                    @Override
                    public void onCodecFinished(boolean isCompact) {
                        try {
                            // Importa Carga de XML em Assets
                            InputStreamReader isr = new InputStreamReader(getAssets().open("carga.conf"));
                            final Carga carga = new Carga(isr);

                            carga.setOnCargaProcessadaListener(carga.new OnCargaProcessadaListener() {
                                @Override
                                public void onArquivoCargaProcessado(CargaProcessadaInfo info) {
                                    // Any status other than the three handled below still moves
                                    // the bar but leaves the label as it was.
                                    barraProgresso.setProgress(info.getProgresso());

                                    switch (info.getStatus()) {
                                        case "INICIADO":
                                            textoProgresso.setText(String.format("Iniciando: %s", info.getLabel()));
                                            break;
                                        case "PROCESSANDO":
                                            textoProgresso.setText(String.format("Processando: %s", info.getLabel()));
                                            break;
                                        case "FINALIZADO":
                                            textoProgresso.setText(String.format("Finalizando: %s", info.getLabel()));
                                            break;
                                        default:
                                            break;
                                    }
                                }

                                @Override
                                public void onCargaFinalizada() {
                                    // Its true or false result is not checked, so a failed backup
                                    // does not stop the remaining steps.
                                    backupDatabase();
                                    gerarLexmarkInfoFile();
                                    // Finaliza procedimento de carga renomeando o arquivo arqs.cat
                                    removeXMLFiles(dataFileDirectory);

                                    // After the rename, initialize no longer sees a data file on
                                    // the next launch, and hasImportedDataFile can find it for a
                                    // reimport.
                                    if (!dataFile.renameTo(new File(dataFileDirectory + IMPORTED_DATA_FILE_PREFIX + DATA_FILENAME))) {
                                        Log.e("App-Vendas", "Arquivo de dados " + dataFile.getAbsolutePath() + " não foi renomeado, verifique");
                                    }

                                    // True lets startIndexActivity prefer the intent from
                                    // VendasPlusUtil when one exists.
                                    startIndexActivity(true);
                                }
                            });

                            // Sets the bar maximum to the number of loads before execute, so each
                            // later getProgresso value is measured on that scale.
                            barraProgresso.setMax(carga.getQuantidadeCargas());
                            carga.execute(new IOrigemCarga[]{new CargaEmXml(MainActivity.this, true)});
                        } catch (IOException | SAXException e) {
                            Timber.e(e, "Erro ao efetuar a carga");
                            closeApp(getString(R.string.erro_carregando_banco));
                        }
                    }

                    @Override
                    public void onCodecFailed(boolean isCompact) {
                        closeApp(getString(R.string.erro_carregando_banco));
                    }
                };
                Codec codec = new Codec(codecListener);

                codec.descompactar(dataFile.getAbsolutePath(), dataFileDirectory);
            } catch (Exception e) {
                Timber.e(e, "Erro ao efetuar a carga");
                closeApp(getString(R.string.erro_carregando_banco));
            }
        } else {
            closeApp(getString(R.string.erro_criando_banco));
        }
    }

    /**
     * Creates an empty file named from the system configuration as UNB-area-sector.info, with the
     * three values padded to widths 4, 4 and 3, in the vendas lexmark folder of external storage.
     * The stream is only opened and closed, so the file carries data only in its name.
     */
    private void gerarLexmarkInfoFile() {
        final Map<String, String> variaveis = System.getenv();
        final String caminhoSistema = variaveis.get("EXTERNAL_STORAGE");
        final File diretorioSistema = new File(caminhoSistema);
        final File diretorioAplicacao = new File(diretorioSistema.getAbsolutePath()  + "/vendas/lexmark/");

        ConectorWebBD conectorWeb;
        ConfiguracaoSistema configuracaoSistema;
        FileOutputStream fileOutputStream = null;

        String unb, vendedor, setor;

        conectorWeb = new ConectorWebBD();
        configuracaoSistema = ContextoController.getAtual().getConfiguracaoSistema(conectorWeb);

        unb = StringUtils.zerosEsquerda(Long.valueOf(configuracaoSistema.getCodigoUnb()), 4);
        vendedor = StringUtils.zerosEsquerda(configuracaoSistema.getVendedor().getArea(), 4);
        setor = StringUtils.zerosEsquerda(configuracaoSistema.getVendedor().getSetor(), 3);

        final String caminhoArquivo = diretorioAplicacao.getAbsolutePath() + "/" + unb + "-" + vendedor + "-" + setor + ".info";

        try {
            // Older .info files are removed first so that only the file for the current
            // configuration stays in the folder.
            deleteLexmarkInfoFiles(diretorioAplicacao);
            // mkdirs also creates the missing vendas folder. The isDirectory check covers the case
            // where the folder already exists.
            if (diretorioAplicacao.mkdirs() || diretorioAplicacao.isDirectory()) {
                fileOutputStream = new FileOutputStream(caminhoArquivo);
            }
        } catch (Exception e) {
            // On any failure the folder is cleared again so that no partial or stale marker file
            // is left behind.
            deleteLexmarkInfoFiles(diretorioAplicacao);
            Timber.e(e, "Erro ao criar arquivo LEXMARKINFOFILE");
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {}
            }
        }
    }

    /**
     * listFiles returns null when the path is missing or not a folder, so the null check makes a
     * missing folder a no-op.
     */
    private void deleteLexmarkInfoFiles(File dir) {
        // Remove os arquivos .info existentes no diretorio, se houver
        if (dir.listFiles() != null) {
            for (File file : dir.listFiles()) {
                // Matches by contains, so any file whose name has ".info" anywhere in it is
                // deleted, not only names that end with it.
                if (file.getName().contains(".info") && file.isFile()) {
                    if (!file.delete()) {
                        Log.e("Main activity", "Arquivo lexmark " + file.getAbsolutePath() + " não foi excluído, verifique");
                    }
                }
            }
        }
    }

    /**
     * Builds the carga folder path under the EXTERNAL_STORAGE environment variable and creates the
     * folder if needed, so the data file can be checked, and files extracted there, even on first
     * run.
     */
    private void initializePaths() {
        dataFileDirectory = System.getenv("EXTERNAL_STORAGE") + "/vendas/carga/";
        dataFilePath = dataFileDirectory + DATA_FILENAME;
        dataFile = new File(dataFilePath);

        File dataDir = new File(dataFileDirectory);
        if (!dataDir.exists())
            dataDir.mkdirs();
    }

    /**
     * Asks whether to reimport the previously imported file when the database is outdated.
     * Continuing restores arqs.cat and runs the same import path as a fresh file, while closing or
     * cancelling finishes the activity.
     */
    private void reimportDataFile() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.titulo_confirmacao_reimportacao);
        builder.setMessage(R.string.confirmacao_reimportacao_carga_banco_desatualizado);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });

        builder.setNegativeButton(R.string.continuar, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The rename result is not checked; importDataFile reads dataFile, the arqs.cat
                // path this restores.
                restoreImportedDataFile();
                importDataFile();
                limpaDiretorioFotos();
            }
        });

        builder.setNeutralButton(R.string.encerrar, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        builder.show();
    }

    /**
     * Renames importado_arqs.cat back to arqs.cat; returns false if the rename fails, for example
     * when the source file is missing.
     */
    private boolean restoreImportedDataFile() {
        return new File(dataFileDirectory + IMPORTED_DATA_FILE_PREFIX + DATA_FILENAME).renameTo(new File(dataFileDirectory + DATA_FILENAME));
    }

    private boolean hasImportedDataFile() {
        return new File(dataFileDirectory + IMPORTED_DATA_FILE_PREFIX + DATA_FILENAME).isFile();
    }

    /**
     * Returns false without a version check when the local database does not exist. The finally
     * block disconnects the connector on both return paths.
     */
    private boolean isDatabaseAtCorrectVersion() {
        Timber.d("isDatabaseAtCorrectVersion");
        ConectorWebBD conectorWeb = new ConectorWebBD();
        try {
            if (!databaseHelper.databaseExists()) {
                return false;
            }

            return VersaoBancoDadosUtil.bancoLocalAtualizado(conectorWeb);
        } finally {
            conectorWeb.desconectar();
        }
    }

    /**
     * Shows a non-cancelable message whose only button finishes the activity. This overload takes
     * a string resource id and the next one takes a ready text.
     */
    protected void closeApp(int idResource) {
        AlertDialog alert = (new AlertDialog.Builder(this)).create();

        alert.setCancelable(false);
        alert.setMessage(getString(idResource));
        alert.setButton("Encerrar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                removeDialog(which);
                dialog.dismiss();
                finish();
            }
        });
        alert.show();
    }

    protected void closeApp(String mensagem) {
        AlertDialog alert = (new AlertDialog.Builder(this)).create();

        alert.setCancelable(false);
        alert.setMessage(mensagem);
        alert.setButton("Encerrar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                removeDialog(which);
                dialog.dismiss();
                finish();
            }
        });
        alert.show();
    }

    /**
     * Starts the intent from VendasPlusUtil only when asked and when that intent is not null,
     * otherwise IndexActivity. Then it ends the whole process, so nothing after this call runs.
     */
    private void startIndexActivity(boolean isVendasplus) {
        Intent intent = VendasPlusUtil.getIntent(this);

        if (isVendasplus && intent != null) {
            startActivity(intent);
        } else {
            startActivity(new Intent(this, IndexActivity.class));
        }

        System.exit(0);
    }

    /**
     * Creates the database with criarDatabase(true) before extraction starts, and returns false on
     * any exception so that importDataFile stops with an error. The helper is closed in every
     * case.
     */
    private boolean createDatabase() {
        final TextView infoText = (TextView) findViewById(R.id.textViewProgresso);

        infoText.setText("Criando banco de dados...");
        try {
            databaseHelper.criarDatabase(true);
        } catch (Exception e) {
            Timber.e(e, "Erro ao criar db");
            return false;
        } finally {
            databaseHelper.close();
        }

        return true;
    }

    /**
     * Uses its own DatabaseHelper instance, closed in every case, and returns false if the backup
     * throws.
     */
    private boolean backupDatabase() {
        final TextView infoText = (TextView) findViewById(R.id.textViewProgresso);

        infoText.setText("Backup do banco de dados...");
        final DatabaseHelper helper = new DatabaseHelper(this);
        try {
            helper.backupDatabase();
        } catch (Exception e) {
            Timber.e(e, "Erro ao efetuar backup do db");
            return false;
        } finally {
            helper.close();
        }

        return true;
    }

    /**
     * Frees cached memory in SQLite and the memory held by TipoOrigemHistoricoProduto when the
     * system runs low.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();

        SQLiteDatabase.releaseMemory();

        TipoOrigemHistoricoProduto.releaseMemory();
    }

    /**
     * Remove os arquivos XML do Diretório de base indicado.
     *
     * @param diretorioBase O diretório de base a ser escaneado depois de descompactar os arquivos
     * @return {@code true} se o diretório de base existe, {@code false} senão
     */
    private boolean removeXMLFiles(String diretorioBase) {
        // Stays false when the path is not a folder, in which case nothing is deleted.
        boolean result = false;

        int tamanho = diretorioBase.length();
        // Drops one trailing slash, so "/sdcard/vendas/carga/" becomes "/sdcard/vendas/carga"
        // before the File is built.
        if (diretorioBase.charAt(tamanho - 1) == '/') {
            diretorioBase = diretorioBase.substring(0, tamanho - 1);
        }

        File dir = new File(diretorioBase);
        if (dir.isDirectory()) {
            // Deletes only XML files, so importado_arqs.cat and anything else in the folder are
            // kept.
            String[] arquivos = dir.list();
            for (String nomeArquivo : arquivos) {
                tryDelefeFile(dir, nomeArquivo);
            }

            result = true;
        }

        return result;
    }

    /**
     * Compares in lower case, so "CARGA.XML" and "carga.xml" are both deleted; only deletions that
     * succeed are logged.
     */
    private void tryDelefeFile(File diretorio, String nomeArquivo) {
        String nomeLowerCase = nomeArquivo.toLowerCase(Locale.getDefault());
        if (nomeLowerCase.endsWith(".xml")) {
            if (new File(diretorio, nomeArquivo).delete()) {
                Log.d("removerArquivosXML", diretorio + "/" + nomeArquivo);
            }
        }
    }

    /**
     * Left empty so the back button cannot leave the screen while startup or an import is running.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Creates and acquires a full wake lock once; the null check stops a repeat call from taking a
     * second lock.
     */
    private synchronized void acquireLock() {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "Carga lock");

            wakeLock.acquire();
        }
    }

    /**
     * Does nothing when no lock was ever created, such as when startup stopped at the permission
     * prompt.
     */
    private synchronized void releaseLock() {
        if (wakeLock != null) {
            wakeLock.release();
        }
    }
}
