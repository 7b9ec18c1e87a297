/*
 * Stands in for the MOB Wi-Fi device (mobconnector/MobConnection, RemoteFetch): an HTTP device on
 * http://127.0.0.1:8087/ that keeps the MAC addresses it has seen and answers
 * GET /status (text), /rtc?unix=<epoch s> (sets its clock), /mac and /data (binary), /erase (clears
 * what it has seen) and /finish (ends the session). The app finds it through
 * $EXTERNAL_STORAGE/vendas/params.txt ("ssid;senha;host;"), written by escreverParametros.
 */
package br.com.tortara.stubs.mob;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class DispositivoMob {

    public static final String HOST = "127.0.0.1";
    public static final int PORTA = 8087;
    public static final String SSID = "DEVMOB";

    /** One sighting: a MAC address, when (device clock, epoch s) and its signal (dBm). */
    private static class Registro {
        final byte[] mac;
        final long quando;
        final int sinal;

        Registro(byte[] mac, long quando, int sinal) {
            this.mac = mac;
            this.quando = quando;
            this.sinal = sinal;
        }
    }

    /** Every request received ("/rtc?unix=..."), in order. */
    public final List<String> recebidas = Collections.synchronizedList(new ArrayList<String>());

    private final List<Registro> registros = new ArrayList<>();
    /** Device clock minus the host clock, in seconds (set by /rtc). */
    private long diferencaRelogio;
    private boolean finalizado;
    private HttpServer http;

    public static void main(String[] args) throws Exception {
        DispositivoMob mob = new DispositivoMob();
        mob.start();
        System.out.println("MOB em http://" + HOST + ":" + PORTA + "/");
    }

    /** Writes $EXTERNAL_STORAGE/vendas/params.txt pointing the app at this device. */
    public static File escreverParametros(File armazenamento, String senha) throws IOException {
        File params = new File(armazenamento, "vendas/params.txt");
        params.getParentFile().mkdirs();
        Files.write(params.toPath(), (SSID + ";" + senha + ";" + HOST + ":" + PORTA + ";").getBytes(StandardCharsets.UTF_8));
        return params;
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(HOST, PORTA), 0);
        http.createContext("/", this::atender);
        http.start();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** The device sees a MAC address ("aa:bb:cc:dd:ee:ff") with that signal, now. */
    public synchronized void registrar(String mac, int sinal) {
        String[] partes = mac.split(":");
        byte[] bytes = new byte[6];
        for (int i = 0; i < 6; i++) {
            bytes[i] = (byte) Integer.parseInt(partes[i], 16);
        }
        registros.add(new Registro(bytes, relogio(), sinal));
    }

    public synchronized boolean finalizado() {
        return finalizado;
    }

    private long relogio() {
        return System.currentTimeMillis() / 1000 + diferencaRelogio;
    }

    private synchronized void atender(HttpExchange troca) throws IOException {
        String caminho = troca.getRequestURI().getPath();
        String consulta = troca.getRequestURI().getRawQuery();
        recebidas.add(caminho + (consulta == null ? "" : "?" + consulta));
        byte[] corpo;
        int codigo = 200;
        String tipo = "application/octet-stream";
        switch (caminho) {
            case "/status":
                tipo = "text/plain";
                corpo = ("Dispositivo: " + SSID + "_01\n"
                        + "Relogio: " + relogio() + "\n"
                        + "Enderecos: " + macs().size() + "\n"
                        + "Registros: " + registros.size() + "\n").getBytes(StandardCharsets.UTF_8);
                break;
            case "/rtc":
                long unix = -1;
                if (consulta != null && consulta.startsWith("unix=")) {
                    try {
                        unix = Long.parseLong(consulta.substring("unix=".length()));
                    } catch (NumberFormatException e) {
                        unix = -1;
                    }
                }
                if (unix < 0) {
                    codigo = 400;
                    tipo = "text/plain";
                    corpo = "unix?".getBytes(StandardCharsets.UTF_8);
                } else {
                    diferencaRelogio = unix - System.currentTimeMillis() / 1000;
                    tipo = "text/plain";
                    corpo = "OK".getBytes(StandardCharsets.UTF_8);
                }
                break;
            case "/mac":
                // 6 bytes per address seen, in the order first seen
                ByteArrayOutputStream macs = new ByteArrayOutputStream();
                for (String mac : macs()) {
                    macs.write(hex(mac));
                }
                corpo = macs.toByteArray();
                break;
            case "/data":
                // per sighting: 6 bytes MAC, 4 bytes epoch s (big-endian), 1 byte signal (signed dBm)
                ByteArrayOutputStream dados = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(dados);
                for (Registro r : registros) {
                    out.write(r.mac);
                    out.writeInt((int) r.quando);
                    out.writeByte(r.sinal);
                }
                out.flush();
                corpo = dados.toByteArray();
                break;
            case "/erase":
                registros.clear();
                tipo = "text/plain";
                corpo = "OK".getBytes(StandardCharsets.UTF_8);
                break;
            case "/finish":
                finalizado = true;
                tipo = "text/plain";
                corpo = "OK".getBytes(StandardCharsets.UTF_8);
                break;
            default:
                codigo = 404;
                tipo = "text/plain";
                corpo = ("Não encontrado: " + caminho).getBytes(StandardCharsets.UTF_8);
        }
        troca.getResponseHeaders().set("Content-Type", tipo);
        troca.sendResponseHeaders(codigo, corpo.length == 0 ? -1 : corpo.length);
        if (corpo.length > 0) {
            try (OutputStream os = troca.getResponseBody()) {
                os.write(corpo);
            }
        }
        troca.close();
    }

    private Set<String> macs() {
        Set<String> macs = new LinkedHashSet<>();
        for (Registro r : registros) {
            StringBuilder sb = new StringBuilder();
            for (byte b : r.mac) {
                sb.append(String.format("%02x", b & 0xff));
            }
            macs.add(sb.toString());
        }
        return macs;
    }

    private static byte[] hex(String mac) {
        byte[] bytes = new byte[mac.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(mac.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
