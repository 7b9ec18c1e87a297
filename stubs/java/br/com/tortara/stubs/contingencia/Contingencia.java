/*
 * Stands in for the contingency app (package br.com.evmevo.vendas.mobilidade.contingenciadescarga,
 * versionCode 36): the bound CargaDescargaInterface service that fetches the carga from the
 * carga server (Servidor, http://127.0.0.1:8086/) into $EXTERNAL_STORAGE/vendas/carga/arqs.cat and
 * sends vendas/descarga/<vendedor>.zip to it, reporting each step to the app's
 * services/CargaDescargaService through VendasCargaDescargaInterface.
 */
package br.com.tortara.stubs.contingencia;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import br.com.evmevo.service.remoteapi.CargaDescargaEnum;
import br.com.evmevo.service.remoteapi.CargaDescargaInterface;
import br.com.evmevo.service.remoteapi.DescargaEnum;
import br.com.evmevo.service.remoteapi.VendasCargaDescargaInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class Contingencia extends CargaDescargaInterface.Stub {

    public static final String PACOTE = "br.com.evmevo.vendas.mobilidade.contingenciadescarga";
    public static final int VERSAO = 36;

    /** The app's service that receives the status codes. */
    public static final ComponentName SERVICO_VENDAS = new ComponentName("br.com.tortara.vendas",
            "br.com.tortara.vendas.services.CargaDescargaService");

    private static final String TAG = "Contingencia";
    private static final String SERVIDOR = "http://127.0.0.1:8086/";

    private final Context contexto;

    public Contingencia(Context contexto) {
        this.contexto = contexto;
    }

    /** The Intent that binds the app's CargaDescargaService. */
    public static Intent intentVendas() {
        return new Intent().setComponent(SERVICO_VENDAS);
    }

    @Override
    public void doChargeByMatricula(final String matricula) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Status status = new Status();
                try {
                    status.carga(CargaDescargaEnum.DESCOBRINDO_UNB_AREA_SETOR);
                    Resposta r = get("vendedor?matricula=" + codificar(matricula));
                    if (r.codigo != 200) {
                        status.carga(erroCarga(r));
                        return;
                    }
                    String[] unbAreaSetor = new String(r.corpo, StandardCharsets.UTF_8).trim().split(";");
                    baixarCarga(status, "carga?unb=" + unbAreaSetor[0] + "&area=" + unbAreaSetor[1] + "&setor=" + unbAreaSetor[2]);
                } catch (IOException e) {
                    Log.e(TAG, "Carga pela matrícula", e);
                    status.carga(CargaDescargaEnum.ERRO_INTERNET_CARGA);
                } finally {
                    status.fechar();
                }
            }
        }).start();
    }

    @Override
    public void doCharge(final int unb, final int area, final int setor) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Status status = new Status();
                try {
                    baixarCarga(status, "carga?unb=" + unb + "&area=" + area + "&setor=" + setor);
                } catch (IOException e) {
                    Log.e(TAG, "Carga por UNB, área e setor", e);
                    status.carga(CargaDescargaEnum.ERRO_INTERNET_CARGA);
                } finally {
                    status.fechar();
                }
            }
        }).start();
    }

    @Override
    public void doChargeReserva(final int unb, final int area, final int setor, final String matricula) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Status status = new Status();
                try {
                    status.carga(CargaDescargaEnum.DESCOBRINDO_UNB_AREA_SETOR);
                    Resposta r = get("vendedor?matricula=" + codificar(matricula));
                    if (r.codigo != 200) {
                        status.carga(erroCarga(r));
                        return;
                    }
                    baixarCarga(status, "carga?unb=" + unb + "&area=" + area + "&setor=" + setor
                            + "&matricula=" + codificar(matricula));
                } catch (IOException e) {
                    Log.e(TAG, "Carga do vendedor reserva", e);
                    status.carga(CargaDescargaEnum.ERRO_INTERNET_CARGA);
                } finally {
                    status.fechar();
                }
            }
        }).start();
    }

    @Override
    public void doDischarge() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Status status = new Status();
                try {
                    File zip = descarga();
                    if (zip == null) {
                        status.descarga(DescargaEnum.DESCARGA_NAO_ENCONTRADA);
                        return;
                    }
                    status.descarga(DescargaEnum.ENVIANDO_DESCARGA);
                    Resposta r = post("descarga?arquivo=" + codificar(zip.getName()), Files.readAllBytes(zip.toPath()));
                    status.descarga(r.codigo == 200 ? DescargaEnum.DESCARGA_ENVIADA_COM_SUCESSO
                            : r.codigo == 409 ? DescargaEnum.DESCARGA_JA_ENVIADA : DescargaEnum.ERRO_ENVIO_DESCARGA);
                } catch (IOException e) {
                    Log.e(TAG, "Descarga", e);
                    status.descarga(DescargaEnum.ERRO_INTERNET_DESCARGA);
                } finally {
                    status.fechar();
                }
            }
        }).start();
    }

    private void baixarCarga(Status status, String caminho) throws IOException {
        status.carga(CargaDescargaEnum.INICIO_CARGA);
        Resposta r = get(caminho);
        if (r.codigo != 200) {
            status.carga(erroCarga(r));
            return;
        }
        status.carga(CargaDescargaEnum.BAIXANDO_CARGA);
        File arqs = new File(armazenamento(), "vendas/carga/arqs.cat");
        arqs.getParentFile().mkdirs();
        Files.write(arqs.toPath(), r.corpo);
        status.carga(CargaDescargaEnum.CARGA_CONCLUIDA);
    }

    /** The server names the error in its answer (ERRO_MATRICULA, CARGA_NAO_ENCONTRADA...). */
    private static CargaDescargaEnum erroCarga(Resposta r) {
        String nome = new String(r.corpo, StandardCharsets.UTF_8).trim();
        for (CargaDescargaEnum e : CargaDescargaEnum.values()) {
            if (e.getCode() < 0 && e.name().equals(nome)) {
                return e;
            }
        }
        return CargaDescargaEnum.ERRO_INTERNET_CARGA;
    }

    /** The newest vendas/descarga/<vendedor, 6 digits>.zip, or null. */
    private static File descarga() {
        File[] zips = new File(armazenamento(), "vendas/descarga").listFiles((pasta, nome) -> nome.matches("\\d{6}\\.zip"));
        File maisNovo = null;
        if (zips != null) {
            for (File zip : zips) {
                if (maisNovo == null || zip.lastModified() > maisNovo.lastModified()) {
                    maisNovo = zip;
                }
            }
        }
        return maisNovo;
    }

    private static File armazenamento() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * The app's CargaDescargaService, bound for one command: every status goes to it, then it is
     * unbound.
     */
    private class Status implements ServiceConnection {

        private final CountDownLatch conectado = new CountDownLatch(1);
        private VendasCargaDescargaInterface vendas;

        Status() {
            if (!contexto.bindService(intentVendas(), this, Context.BIND_AUTO_CREATE)) {
                Log.e(TAG, "Serviço do Vendas não encontrado: " + SERVICO_VENDAS);
                conectado.countDown();
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            vendas = VendasCargaDescargaInterface.Stub.asInterface(service);
            conectado.countDown();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            vendas = null;
        }

        private VendasCargaDescargaInterface vendas() {
            try {
                if (!conectado.await(60, TimeUnit.SECONDS)) {
                    Log.e(TAG, "Sem conexão com o serviço do Vendas");
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return vendas;
        }

        void carga(CargaDescargaEnum codigo) {
            try {
                if (vendas() != null) {
                    vendas.setStatusCarga(codigo.getCode());
                }
            } catch (RemoteException e) {
                Log.e(TAG, "setStatusCarga " + codigo, e);
            }
        }

        void descarga(DescargaEnum codigo) {
            try {
                if (vendas() != null) {
                    vendas.setStatusDescarga(codigo.getCode());
                }
            } catch (RemoteException e) {
                Log.e(TAG, "setStatusDescarga " + codigo, e);
            }
        }

        void fechar() {
            contexto.unbindService(this);
        }
    }

    private static class Resposta {
        int codigo;
        byte[] corpo;
    }

    private static Resposta get(String caminho) throws IOException {
        return enviar((HttpURLConnection) new URL(SERVIDOR + caminho).openConnection(), null);
    }

    private static Resposta post(String caminho, byte[] corpo) throws IOException {
        HttpURLConnection conexao = (HttpURLConnection) new URL(SERVIDOR + caminho).openConnection();
        conexao.setRequestMethod("POST");
        conexao.setRequestProperty("Content-Type", "application/zip");
        return enviar(conexao, corpo);
    }

    private static Resposta enviar(HttpURLConnection conexao, byte[] corpo) throws IOException {
        try {
            conexao.setConnectTimeout(15000);
            conexao.setReadTimeout(60000);
            if (corpo != null) {
                conexao.setDoOutput(true);
                try (OutputStream out = conexao.getOutputStream()) {
                    out.write(corpo);
                }
            }
            Resposta r = new Resposta();
            r.codigo = conexao.getResponseCode();
            InputStream in = r.codigo < 400 ? conexao.getInputStream() : conexao.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try {
                    byte[] buffer = new byte[8192];
                    int lidos;
                    while ((lidos = in.read(buffer)) > 0) {
                        bytes.write(buffer, 0, lidos);
                    }
                } finally {
                    in.close();
                }
            }
            r.corpo = bytes.toByteArray();
            return r;
        } finally {
            conexao.disconnect();
        }
    }

    private static String codificar(String valor) throws IOException {
        return URLEncoder.encode(valor == null ? "" : valor, "UTF-8");
    }
}
