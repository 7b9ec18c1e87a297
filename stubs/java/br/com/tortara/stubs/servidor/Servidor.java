/*
 * Stands in for the outside servers the app and the contingency app talk to, all on
 * http://127.0.0.1:8086/:
 * - the carga/descarga server behind the contingency app (GET /vendedor, GET /carga, POST /descarga),
 *   serving the example carga of stubs/data/carga through CargaExemplo;
 * - the eWave gateway (POST authenticate and serviceDescarga, also under /EWaveMock/app/);
 * - the adhesion photo API (POST oauth2/token, multipart POST evidencias);
 * - the satisfaction (NPS) API of SurveyService (/api/...), with its data in stubs/data/satisfacao.
 * Every request is kept in recebidas; every file received is written under the data folder given
 * to start (descarga/, ewave/, evidencias/) and every evaluation to satisfacao/avaliacoes.json.
 */
package br.com.tortara.stubs.servidor;

import br.com.tortara.stubs.carga.CargaExemplo;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Servidor {

    public static final String HOST = "127.0.0.1";
    public static final int PORTA = 8086;

    /** Satisfaction data: pergunta per systemId, categorias, retornos (feedback). */
    public static final String PASTA_SATISFACAO = "stubs/data/satisfacao";

    /** Validity of the eWave and photo API tokens. */
    private static final long VALIDADE_TOKEN_MS = 60 * 60 * 1000L;

    /** One request as received, with the HTTP status answered. */
    public static class Requisicao {
        public final String metodo;
        public final String caminho;
        public final String consulta;
        public final byte[] corpo;
        public int status;

        Requisicao(String metodo, String caminho, String consulta, byte[] corpo) {
            this.metodo = metodo;
            this.caminho = caminho;
            this.consulta = consulta;
            this.corpo = corpo;
        }

        @Override
        public String toString() {
            return metodo + " " + caminho + (consulta == null ? "" : "?" + consulta) + " -> " + status;
        }
    }

    /** Every request received, in order. */
    public final List<Requisicao> recebidas = Collections.synchronizedList(new ArrayList<Requisicao>());

    private final Map<String, Long> tokensEwave = new ConcurrentHashMap<>();
    private final Map<String, Long> tokensEvidencias = new ConcurrentHashMap<>();
    private final Set<String> avaliados = Collections.synchronizedSet(new HashSet<String>());
    private final Set<String> retornosVistos = Collections.synchronizedSet(new HashSet<String>());

    private HttpServer http;
    private ExecutorService executor;
    private File pasta;

    public static void main(String[] args) throws Exception {
        File pasta = new File(args.length > 0 ? args[0] : "target/servidor");
        new Servidor().start(pasta);
        System.out.println("Servidor em http://" + HOST + ":" + PORTA + "/, recebidos em " + pasta.getAbsolutePath());
    }

    public void start(File dataDir) throws IOException {
        pasta = dataDir;
        pasta.mkdirs();
        http = HttpServer.create(new InetSocketAddress(HOST, PORTA), 0);
        http.createContext("/", this::atender);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.start();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** The folder where the received files are written. */
    public File pasta() {
        return pasta;
    }

    private void atender(HttpExchange troca) throws IOException {
        Requisicao r = new Requisicao(troca.getRequestMethod(), troca.getRequestURI().getPath(),
                troca.getRequestURI().getRawQuery(), ler(troca.getRequestBody()));
        recebidas.add(r);
        Resposta resposta;
        try {
            resposta = rotear(r, troca);
        } catch (Exception e) {
            resposta = new Resposta(500, "text/plain", String.valueOf(e));
        }
        r.status = resposta.status;
        troca.getResponseHeaders().set("Content-Type", resposta.tipo);
        if (resposta.corpo.length == 0) {
            troca.sendResponseHeaders(resposta.status, -1);
        } else {
            troca.sendResponseHeaders(resposta.status, resposta.corpo.length);
            try (OutputStream out = troca.getResponseBody()) {
                out.write(resposta.corpo);
            }
        }
        troca.close();
    }

    private Resposta rotear(Requisicao r, HttpExchange troca) throws Exception {
        String caminho = r.caminho;
        if (caminho.startsWith("/EWaveMock/app/")) {
            caminho = caminho.substring("/EWaveMock/app".length());
        }
        Map<String, String> consulta = parametros(r.consulta);
        String metodo = r.metodo;
        if ("GET".equals(metodo) && "/vendedor".equals(caminho)) {
            return vendedor(consulta);
        } else if ("GET".equals(metodo) && "/carga".equals(caminho)) {
            return carga(consulta);
        } else if ("POST".equals(metodo) && "/descarga".equals(caminho)) {
            return descarga(consulta, r.corpo);
        } else if ("POST".equals(metodo) && "/authenticate".equals(caminho)) {
            return autenticarEwave(r.corpo);
        } else if ("POST".equals(metodo) && "/serviceDescarga".equals(caminho)) {
            return descargaEwave(r.corpo);
        } else if ("POST".equals(metodo) && "/oauth2/token".equals(caminho)) {
            return tokenEvidencias(new String(r.corpo, StandardCharsets.UTF_8));
        } else if ("POST".equals(metodo) && "/evidencias".equals(caminho)) {
            return evidencia(troca, r.corpo);
        } else if ("GET".equals(metodo) && "/api/question/check".equals(caminho)) {
            return pergunta(consulta);
        } else if ("GET".equals(metodo) && "/api/survey/feedback".equals(caminho)) {
            return retornos(consulta);
        } else if ("GET".equals(metodo) && "/api/surveycategory".equals(caminho)) {
            return new Resposta(200, "application/json", satisfacao().get("categorias").toString());
        } else if ("POST".equals(metodo) && "/api/survey/create".equals(caminho)) {
            return avaliacao(r.corpo);
        } else if ("PATCH".equals(metodo) && "/api/survey/checkfeedback".equals(caminho)) {
            return retornoVisto(consulta);
        }
        return new Resposta(404, "text/plain", "Não encontrado: " + r.metodo + " " + r.caminho);
    }

    // ---------------------------------------------------------------- carga e descarga

    /** The seller of the example carga: matrícula (his code), UNB, área, setor. */
    private static String[] vendedorExemplo() throws IOException {
        String xml = new String(Files.readAllBytes(new File(CargaExemplo.PASTA_DADOS, "Carga.xml").toPath()),
                StandardCharsets.UTF_8);
        return new String[]{tag(xml, "nCodigo"), tag(xml, "UNB"), tag(xml, "nArea"), tag(xml, "nSetor")};
    }

    private static String tag(String xml, String nome) {
        Matcher m = Pattern.compile("<" + nome + ">([^<]*)</" + nome + ">").matcher(xml);
        return m.find() ? m.group(1).trim() : null;
    }

    private static boolean mesmoNumero(String a, String b) {
        try {
            return a != null && b != null && Long.parseLong(a.trim()) == Long.parseLong(b.trim());
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** GET /vendedor?matricula= : "unb;area;setor" of that seller, or 404 ERRO_MATRICULA. */
    private Resposta vendedor(Map<String, String> consulta) throws IOException {
        String[] v = vendedorExemplo();
        if (!mesmoNumero(consulta.get("matricula"), v[0])) {
            return new Resposta(404, "text/plain", "ERRO_MATRICULA");
        }
        return new Resposta(200, "text/plain", v[1] + ";" + v[2] + ";" + v[3]);
    }

    /**
     * GET /carga?unb=&area=&setor=[&matricula=] : the arqs.cat of that sector, dated today;
     * 404 ERRO_MATRICULA for an unknown matrícula, 404 CARGA_NAO_ENCONTRADA for no carga.
     */
    private Resposta carga(Map<String, String> consulta) throws IOException {
        String[] v = vendedorExemplo();
        if (consulta.containsKey("matricula") && !mesmoNumero(consulta.get("matricula"), v[0])) {
            return new Resposta(404, "text/plain", "ERRO_MATRICULA");
        }
        if (!mesmoNumero(consulta.get("unb"), v[1]) || !mesmoNumero(consulta.get("area"), v[2])
                || !mesmoNumero(consulta.get("setor"), v[3])) {
            return new Resposta(404, "text/plain", "CARGA_NAO_ENCONTRADA");
        }
        File arqs = new File(pasta, "carga/" + v[1] + "_" + v[2] + "_" + v[3] + "_arqs.cat");
        CargaExemplo.escrever(arqs, new Date());
        return new Resposta(200, "application/octet-stream", Files.readAllBytes(arqs.toPath()));
    }

    /**
     * POST /descarga?arquivo=<vendedor>.zip : keeps the zip under descarga/; 400 when it does not
     * unpack, 409 when the same file was already received.
     */
    private Resposta descarga(Map<String, String> consulta, byte[] zip) throws IOException {
        String nome = consulta.get("arquivo");
        if (nome == null || !nome.matches("[\\w.-]+\\.zip") || !zipValido(zip)) {
            return new Resposta(400, "text/plain", "ERRO_ENVIO_DESCARGA");
        }
        File destino = new File(pasta, "descarga/" + nome);
        if (destino.exists() && Arrays.equals(Files.readAllBytes(destino.toPath()), zip)) {
            return new Resposta(409, "text/plain", "DESCARGA_JA_ENVIADA");
        }
        gravar(destino, zip);
        return new Resposta(200, "text/plain", "DESCARGA_ENVIADA_COM_SUCESSO");
    }

    /** True when the bytes are a zip with at least one file, every entry readable. */
    public static boolean zipValido(byte[] bytes) {
        int arquivos = 0;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
            ZipEntry e;
            while ((e = zip.getNextEntry()) != null) {
                ler(zip);
                if (!e.isDirectory()) {
                    arquivos++;
                }
            }
        } catch (IOException e) {
            return false;
        }
        return arquivos > 0;
    }

    // ---------------------------------------------------------------- eWave

    private static JsonObject pacote(byte[] corpo) {
        return new JsonParser().parse(new String(corpo, StandardCharsets.UTF_8)).getAsJsonObject()
                .getAsJsonObject("packageInfo");
    }

    private static String texto(JsonObject o, String nome) {
        if (o == null || !o.has(nome) || o.get(nome).isJsonNull()) {
            return null;
        }
        String s = o.get(nome).getAsString();
        return s.trim().isEmpty() ? null : s;
    }

    private static Resposta falhaEwave(JsonObject header, int codigo, String mensagem) {
        JsonObject fault = new JsonObject();
        fault.addProperty("systemId", "EWave");
        fault.addProperty("errorCode", codigo);
        fault.addProperty("errorMessage", mensagem);
        header.add("fault", fault);
        header.remove("token");
        return respostaEwave(header, new JsonObject());
    }

    private static Resposta respostaEwave(JsonObject header, JsonObject data) {
        JsonObject body = new JsonObject();
        body.add("data", data);
        JsonObject pacote = new JsonObject();
        pacote.add("header", header);
        pacote.add("body", body);
        JsonObject raiz = new JsonObject();
        raiz.add("packageInfo", pacote);
        return new Resposta(200, "application/json", raiz.toString());
    }

    /**
     * authenticate: a user id with a password, or with CPF and date of birth, gets a token
     * (header.token.signedHash) valid for an hour (header.credentials.expirationDate).
     */
    private Resposta autenticarEwave(byte[] corpo) {
        JsonObject header = pacote(corpo).getAsJsonObject("header");
        JsonObject credenciais = header.getAsJsonObject("credentials");
        boolean valido = texto(credenciais, "userId") != null
                && (texto(credenciais, "password") != null
                || texto(credenciais, "cpf") != null && texto(credenciais, "dateOfBirth") != null);
        if (!valido) {
            return falhaEwave(header, 401, "Credenciais inválidas");
        }
        String token = UUID.randomUUID().toString();
        long expira = System.currentTimeMillis() + VALIDADE_TOKEN_MS;
        tokensEwave.put(token, expira);
        credenciais.addProperty("expirationDate",
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date(expira)));
        credenciais.remove("password");
        JsonObject objToken = new JsonObject();
        objToken.addProperty("signedHash", token);
        header.add("token", objToken);
        JsonObject data = new JsonObject();
        data.addProperty("status", "AUTENTICADO");
        return respostaEwave(header, data);
    }

    /**
     * serviceDescarga: with a valid token, keeps the attachment (metadata "fileName:<name>", value
     * base64) under ewave/; a .zip must unpack.
     */
    private Resposta descargaEwave(byte[] corpo) throws IOException {
        JsonObject pacote = pacote(corpo);
        JsonObject header = pacote.getAsJsonObject("header");
        JsonObject token = header.getAsJsonObject("token");
        Long expira = texto(token, "signedHash") == null ? null : tokensEwave.get(texto(token, "signedHash"));
        if (expira == null || expira < System.currentTimeMillis()) {
            return falhaEwave(header, 401, "Token inválido ou expirado");
        }
        JsonObject body = pacote.getAsJsonObject("body");
        JsonObject anexo = body == null || !body.has("attachments") || body.get("attachments").isJsonNull()
                ? null : body.getAsJsonObject("attachments");
        String metadata = texto(anexo, "metadata");
        String valor = texto(anexo, "value");
        if (metadata == null || !metadata.startsWith("fileName:") || valor == null) {
            return falhaEwave(header, 400, "Anexo ausente");
        }
        String nome = new File(metadata.substring("fileName:".length())).getName();
        byte[] arquivo;
        try {
            arquivo = Base64.getDecoder().decode(valor);
        } catch (IllegalArgumentException e) {
            return falhaEwave(header, 400, "Anexo não está em base64");
        }
        if (nome.isEmpty() || nome.toLowerCase(Locale.US).endsWith(".zip") && !zipValido(arquivo)) {
            return falhaEwave(header, 400, "Arquivo inválido: " + nome);
        }
        gravar(new File(pasta, "ewave/" + nome), arquivo);
        JsonObject data = new JsonObject();
        data.addProperty("status", "RECEBIDO");
        return respostaEwave(header, data);
    }

    // ---------------------------------------------------------------- evidências das adesões

    /** The subscription key of the API, as the example carga gives it (sReposGravaEvidencTTC "url;chave"). */
    private static String chaveEvidencias() throws IOException {
        String xml = new String(Files.readAllBytes(new File(CargaExemplo.PASTA_DADOS, "Carga.xml").toPath()),
                StandardCharsets.UTF_8);
        String valor = tag(xml, "sReposGravaEvidencTTC");
        return valor == null || !valor.contains(";") ? null : valor.substring(valor.indexOf(';') + 1);
    }

    /** The photo API forgets every token it gave (as when they are revoked): the next upload gets 401. */
    public void revogarTokensEvidencias() {
        tokensEvidencias.clear();
    }

    /** POST oauth2/token (form): client_credentials with a client id and secret gets a bearer token. */
    private Resposta tokenEvidencias(String formulario) {
        Map<String, String> campos = parametros(formulario);
        if (!"client_credentials".equals(campos.get("grant_type"))) {
            return new Resposta(400, "application/json", "{\"error\":\"unsupported_grant_type\"}");
        }
        if (vazio(campos.get("client_id")) || vazio(campos.get("client_secret"))) {
            return new Resposta(401, "application/json", "{\"error\":\"invalid_client\"}");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokensEvidencias.put(token, System.currentTimeMillis() + VALIDADE_TOKEN_MS);
        JsonObject json = new JsonObject();
        json.addProperty("access_token", token);
        json.addProperty("token_type", "Bearer");
        json.addProperty("expires_in", VALIDADE_TOKEN_MS / 1000);
        return new Resposta(200, "application/json", json.toString());
    }

    /**
     * POST evidencias (multipart: dataReferencia yyyyMM, contract, pic): 401 for a wrong
     * subscription key or token; keeps the picture under evidencias/<contract>/.
     */
    private Resposta evidencia(HttpExchange troca, byte[] corpo) throws IOException {
        String chave = troca.getRequestHeaders().getFirst("Ocp-Apim-Subscription-Key");
        String autorizacao = troca.getRequestHeaders().getFirst("Authorization");
        if (chave == null || !chave.equals(chaveEvidencias())) {
            return new Resposta(401, "application/json", "{\"error\":\"invalid_subscription_key\"}");
        }
        Long expira = autorizacao == null || !autorizacao.startsWith("Bearer ") ? null
                : tokensEvidencias.get(autorizacao.substring("Bearer ".length()));
        if (expira == null || expira < System.currentTimeMillis()) {
            return new Resposta(401, "application/json", "{\"error\":\"invalid_token\"}");
        }
        String tipo = troca.getRequestHeaders().getFirst("Content-Type");
        Map<String, Parte> partes = tipo == null || !tipo.contains("boundary=") ? new HashMap<String, Parte>()
                : partes(corpo, tipo.substring(tipo.indexOf("boundary=") + "boundary=".length()).replace("\"", ""));
        Parte data = partes.get("dataReferencia");
        Parte contrato = partes.get("contract");
        Parte foto = partes.get("pic");
        if (data == null || !data.texto().matches("\\d{6}") || contrato == null || vazio(contrato.texto())
                || !contrato.texto().matches("[\\w-]+") || foto == null || foto.arquivo == null
                || foto.conteudo.length == 0) {
            return new Resposta(400, "application/json", "{\"error\":\"invalid_request\"}");
        }
        gravar(new File(pasta, "evidencias/" + contrato.texto() + "/" + data.texto() + "_"
                + new File(foto.arquivo).getName()), foto.conteudo);
        return new Resposta(201, "application/json", "{\"status\":\"created\"}");
    }

    private static class Parte {
        String arquivo;
        byte[] conteudo;

        String texto() {
            return new String(conteudo, StandardCharsets.UTF_8).trim();
        }
    }

    /** The parts of a multipart/form-data body, by name. */
    private static Map<String, Parte> partes(byte[] corpo, String fronteira) {
        Map<String, Parte> partes = new LinkedHashMap<>();
        byte[] separador = ("--" + fronteira).getBytes(StandardCharsets.ISO_8859_1);
        int inicio = indice(corpo, separador, 0);
        while (inicio >= 0) {
            int cabecalho = inicio + separador.length + 2;
            int fim = indice(corpo, separador, cabecalho);
            if (fim < 0) {
                break;
            }
            int corpoParte = indice(corpo, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), cabecalho);
            if (corpoParte < 0 || corpoParte > fim) {
                break;
            }
            String cabecalhos = new String(corpo, cabecalho, corpoParte - cabecalho, StandardCharsets.UTF_8);
            Matcher nome = Pattern.compile("name=\"([^\"]*)\"").matcher(cabecalhos);
            Matcher arquivo = Pattern.compile("filename=\"([^\"]*)\"").matcher(cabecalhos);
            if (nome.find()) {
                Parte p = new Parte();
                p.arquivo = arquivo.find() ? arquivo.group(1) : null;
                p.conteudo = Arrays.copyOfRange(corpo, corpoParte + 4, Math.max(corpoParte + 4, fim - 2));
                partes.put(nome.group(1), p);
            }
            inicio = fim;
        }
        return partes;
    }

    private static int indice(byte[] dados, byte[] procurado, int de) {
        for (int i = de; i <= dados.length - procurado.length; i++) {
            int j = 0;
            while (j < procurado.length && dados[i + j] == procurado[j]) {
                j++;
            }
            if (j == procurado.length) {
                return i;
            }
        }
        return -1;
    }

    // ---------------------------------------------------------------- satisfação (NPS)

    /**
     * stubs/data/satisfacao/pesquisa.json: {"perguntas": {systemId: pergunta}, "categorias": [...],
     * "retornos": [{"user", "id", "feedback", "systemId", "systemName", "periodId", "startDate"}]}.
     */
    private static JsonObject satisfacao() throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(new File(PASTA_SATISFACAO, "pesquisa.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The question of systemId as a JSON string, or "" once that user has answered it. */
    private Resposta pergunta(Map<String, String> consulta) throws IOException {
        String usuario = consulta.get("user");
        String sistema = consulta.get("systemId");
        if (vazio(usuario) || vazio(sistema)) {
            return new Resposta(400, "application/json", "\"user e systemId são obrigatórios\"");
        }
        JsonObject perguntas = satisfacao().getAsJsonObject("perguntas");
        String pergunta = perguntas.has(sistema) && !avaliados.contains(usuario + "|" + sistema)
                ? perguntas.get(sistema).getAsString() : "";
        return new Resposta(200, "application/json", new JsonPrimitive(pergunta).toString());
    }

    /** The feedback for that user and system not yet marked as seen. */
    private Resposta retornos(Map<String, String> consulta) throws IOException {
        String usuario = consulta.get("user");
        String sistema = consulta.get("systemId");
        JsonArray lista = new JsonArray();
        for (JsonElement e : satisfacao().getAsJsonArray("retornos")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("user").getAsString().equals(usuario) && r.get("systemId").getAsString().equals(sistema)
                    && !retornosVistos.contains(r.get("id").getAsString())) {
                JsonObject copia = r.deepCopy();
                copia.remove("user");
                lista.add(copia);
            }
        }
        return new Resposta(200, "application/json", lista.toString());
    }

    /**
     * POST /api/survey/create: user, systemId, score 0 to 10 and, below 9, an existing category are
     * required; the evaluation is appended to satisfacao/avaliacoes.json and its id returned.
     */
    private Resposta avaliacao(byte[] corpo) throws IOException {
        JsonObject a = new JsonParser().parse(new String(corpo, StandardCharsets.UTF_8)).getAsJsonObject();
        String usuario = texto(a, "user");
        String sistema = texto(a, "systemId");
        int nota = a.has("score") ? a.get("score").getAsInt() : -1;
        String categoria = texto(a, "categoryId");
        boolean categoriaExiste = false;
        for (JsonElement c : satisfacao().getAsJsonArray("categorias")) {
            categoriaExiste |= c.getAsJsonObject().get("id").getAsString().equals(categoria);
        }
        if (usuario == null || sistema == null || nota < 0 || nota > 10 || nota < 9 && !categoriaExiste) {
            return new Resposta(400, "application/json", "\"Avaliação inválida\"");
        }
        String id = UUID.randomUUID().toString();
        a.addProperty("id", id);
        avaliados.add(usuario + "|" + sistema);
        File arquivo = new File(pasta, "satisfacao/avaliacoes.json");
        arquivo.getParentFile().mkdirs();
        Files.write(arquivo.toPath(), (new Gson().toJson(a) + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return new Resposta(200, "application/json", new JsonPrimitive(id).toString());
    }

    /** PATCH /api/survey/checkfeedback?id&checkFeedback[&usefulFeedback]: marks a known feedback. */
    private Resposta retornoVisto(Map<String, String> consulta) throws IOException {
        String id = consulta.get("id");
        boolean existe = false;
        for (JsonElement e : satisfacao().getAsJsonArray("retornos")) {
            existe |= e.getAsJsonObject().get("id").getAsString().equals(id);
        }
        if (!existe || !consulta.containsKey("checkFeedback")) {
            return new Resposta(404, "application/json", "\"Retorno não encontrado\"");
        }
        if (Boolean.parseBoolean(consulta.get("checkFeedback"))) {
            retornosVistos.add(id);
        }
        return new Resposta(200, "application/json", "\"OK\"");
    }

    // ---------------------------------------------------------------- comum

    private static class Resposta {
        final int status;
        final String tipo;
        final byte[] corpo;

        Resposta(int status, String tipo, byte[] corpo) {
            this.status = status;
            this.tipo = tipo;
            this.corpo = corpo;
        }

        Resposta(int status, String tipo, String corpo) {
            this(status, tipo + "; charset=utf-8", corpo.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static boolean vazio(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Map<String, String> parametros(String consulta) {
        Map<String, String> mapa = new HashMap<>();
        if (consulta == null) {
            return mapa;
        }
        for (String par : consulta.split("&")) {
            if (par.isEmpty()) {
                continue;
            }
            int igual = par.indexOf('=');
            try {
                mapa.put(URLDecoder.decode(igual < 0 ? par : par.substring(0, igual), "UTF-8"),
                        igual < 0 ? "" : URLDecoder.decode(par.substring(igual + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return mapa;
    }

    private static void gravar(File destino, byte[] dados) throws IOException {
        destino.getParentFile().mkdirs();
        Files.write(destino.toPath(), dados);
    }

    private static byte[] ler(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int lidos;
        while ((lidos = in.read(buffer)) > 0) {
            out.write(buffer, 0, lidos);
        }
        return out.toByteArray();
    }
}
