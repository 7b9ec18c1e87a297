/*
 * Static helpers that read the device's state from Android services and files, and that show
 * dialogs leading to system settings. Battery level comes from the sticky battery broadcast, the
 * GPS and network providers from LocationManager, and mock location from the secure settings.
 * Processor data comes from parsing /proc/cpuinfo, total memory from ActivityManager and storage
 * size from StatFs. The no-argument battery variant and the memory reader use the
 * VendasApplication instance as context. Errors reading the configuration or cpuinfo are logged
 * and give a default value rather than an exception.
 */
package br.com.tortara.vendas.utils;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

import br.com.tortara.mobile.webapi.MobileWebAPI;
import br.com.tortara.mobile.webapi.core.configuration.ConfigurationException;
import br.com.tortara.vendas.VendasApplication;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Informacoes e configuracoes do aparelho: bateria, GPS, localizacao simulada, processador,
 * memoria e armazenamento.
 */
public final class Aparelho {

    /**
     * Linux lists processor details in this text file as "key : value" lines.
     */
    private static final String ARQUIVO_CPUINFO = "/proc/cpuinfo";

    private Aparelho() {
    }

    /**
     * Nivel da bateria em percentual (0 a 100), lido do ultimo ACTION_BATTERY_CHANGED. Sem essa
     * informacao gives 0.
     */
    public static int getPercentualNivelBateria(Context context) {
        // A null receiver registers nothing and only returns the last sticky
        // ACTION_BATTERY_CHANGED intent.
        Intent bateria = context.getApplicationContext()
                .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (bateria == null) {
            return 0;
        }
        int nivel = bateria.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int escala = bateria.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Missing extras default to -1, and a zero scale would divide by zero, so both cases give
        // 0.
        if (nivel < 0 || escala <= 0) {
            return 0;
        }
        // Integer division truncates: level 45 of scale 50 gives 90, level 1 of scale 3 gives 33.
        return nivel * 100 / escala;
    }

    public static int getPercentualNivelBateria() {
        return getPercentualNivelBateria(VendasApplication.getInstance());
    }

    public static boolean isGpsAtivo(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Reports whether the GPS provider is switched on, not whether a position is available.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Localizacao por rede (Wi-Fi e antenas) ligada.
     */
    public static boolean isNetworkAtivo(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * True quando a opcao de localizacoes simuladas esta ligada nas opcoes do desenvolvedor.
     */
    @SuppressWarnings("deprecation")
    public static boolean allowGPSMockLocation(Context context) {
        // The setting holds "1" when enabled; a null value from an absent setting gives false.
        return "1".equals(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION));
    }

    /**
     * Mostra a mensagem com um botao que abre as configuracoes de localizacao.
     */
    public static AlertDialog abrirConfiguracaoGPS(Context context, String mensagem) {
        return abrirConfiguracao(context, mensagem, Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }

    /**
     * Mostra a mensagem com um botao que abre as opcoes do desenvolvedor.
     */
    public static AlertDialog abrirConfiguracaoDesenvolvedor(Context context, String mensagem) {
        return abrirConfiguracao(context, mensagem, Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
    }

    private static AlertDialog abrirConfiguracao(final Context context, String mensagem, final String acao) {
        // Not cancelable, so the back key and touches outside do not close it; only the button
        // does.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(mensagem)
                .setCancelable(false)
                .setPositiveButton("Configurar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog is dismissed before the settings screen named by acao opens.
                        context.startActivity(new Intent(acao));
                    }
                })
                .create();
        // Already shown here; the returned dialog lets the caller dismiss it later.
        dialog.show();
        return dialog;
    }

    /**
     * Aparelho de revenda: o ambiente da configuracao do web-api e REVENDA. Sem configuracao
     * legivel gives false.
     */
    public static boolean isRevenda() {
        try {
            return MobileWebAPI.isRevendaEnvironment();
        } catch (ConfigurationException e) {
            // An unreadable configuration is logged as a warning and counts as not revenda.
            Log.w("Aparelho", "Configuração não carregada: " + e.getMessage());
            return false;
        }
    }

    /**
     * Primeiro valor de cada campo de /proc/cpuinfo ("chave : valor").
     */
    public static AparelhoInformacoesProcessador getInformacoesProcessador() {
        AparelhoInformacoesProcessador info = new AparelhoInformacoesProcessador();
        try (BufferedReader reader = new BufferedReader(new FileReader(ARQUIVO_CPUINFO))) {
            String linha;
            while ((linha = reader.readLine()) != null) {
                // Lines without a colon, such as the blank lines between processor blocks, are
                // skipped.
                int separador = linha.indexOf(':');
                if (separador < 0) {
                    continue;
                }
                // Trimming removes the padding around the colon, so "processor\t: 0" gives key
                // processor and value 0.
                String chave = linha.substring(0, separador).trim();
                String valor = linha.substring(separador + 1).trim();

                // Each field is set only while still null, so with several cores the first block
                // wins; processor keeps 0 from the first block.
                if (chave.equalsIgnoreCase("processor") && info.getProcessor() == null) {
                    info.setProcessor(valor);
                } else if (chave.equalsIgnoreCase("BogoMIPS") && info.getBogoMIPS() == null) {
                    info.setBogoMIPS(valor);
                } else if (chave.equalsIgnoreCase("Features") && info.getFeatures() == null) {
                    info.setFeatures(valor);
                } else if (chave.equalsIgnoreCase("CPU architecture") && info.getCpuArchitecture() == null) {
                    info.setCpuArchitecture(valor);
                } else if (chave.equalsIgnoreCase("Hardware") && info.getHardware() == null) {
                    info.setHardware(valor);
                } else if ((chave.equalsIgnoreCase("CPU revision") || chave.equalsIgnoreCase("Revision"))
                        && info.getRevision() == null) {
                    info.setRevision(valor);
                } else if (chave.equalsIgnoreCase("Serial") && info.getSerial() == null) {
                    info.setSerial(valor);
                }
            }
        } catch (IOException e) {
            // On a read error the fields found so far are kept and the rest stay null.
            Log.w("Aparelho", "Erro lendo " + ARQUIVO_CPUINFO + ": " + e.getMessage());
        }
        return info;
    }

    public static AparelhoInformacoesMemoria getInformacoesMemoria() {
        ActivityManager activityManager = (ActivityManager) VendasApplication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the object passed in rather than returning a new one.
        activityManager.getMemoryInfo(memoryInfo);
        return new AparelhoInformacoesMemoria(memoryInfo.totalMem);
    }

    /**
     * Tamanho total do armazenamento externo, em bytes.
     */
    @SuppressWarnings("deprecation")
    public static long getTotalSpaceExternalStorageBytes() {
        // Measures the volume holding the primary external storage directory; getTotalBytes is its
        // whole size, free space included.
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return statFs.getTotalBytes();
    }
}
