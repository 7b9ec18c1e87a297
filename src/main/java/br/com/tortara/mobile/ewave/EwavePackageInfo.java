/*
 * Wire model of an Ewave request and reply, exchanged as JSON wrapped in a single "packageInfo"
 * key. Clients fill the header (transaction, credentials, token) and the body. toByteArray
 * serializes the whole tree with Gson, and fromByteArray rebuilds it from the reply, using
 * ResponseDeserializer for the body data. EwaveClient turns a fault in a reply header into an
 * exception.
 */
package br.com.tortara.mobile.ewave;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

final class EwavePackageInfo {
    public Header header;
    public Body body;

    public EwavePackageInfo() {
        this.header = new Header();
        this.body = new Body();
    }

    public String toJsonString() {
        // Gson omits null fields by default, so unset members such as fault or attachments are
        // left out of the request.
        JsonElement jsonElement = new Gson().toJsonTree(this);
        JsonObject jsonObject = new JsonObject(); // has a single key
        jsonObject.add("packageInfo", jsonElement);
        return jsonObject.toString();
    }

    public byte[] toByteArray() {
        // Encodes with the platform default charset, and fromByteArray decodes the same way.
        return this.toJsonString().getBytes();
    }

    public static EwavePackageInfo fromByteArray(byte[] json)
            throws EwaveException {
        try {
            String jString = new String(json);
            // The reply must be a JSON object holding a "packageInfo" object; only that inner
            // object is mapped.
            JsonObject jsonObject = (JsonObject) (new JsonParser()).parse(jString); // has a single key "packageInfo"

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(EwavePackageInfo.BodyData.class, new ResponseDeserializer());
            Gson gson = gsonBuilder.create();

            return gson.fromJson(jsonObject.get("packageInfo").getAsJsonObject(), EwavePackageInfo.class);
        } catch (JsonSyntaxException ex) {
            throw EwaveException.CannotReadOrParseContent(ex);
        } catch (JsonParseException ex) {
            throw EwaveException.CannotReadOrParseContent(ex);
        }
    }

    /**
     * **********************************************
     * Header partial class
     * **********************************************
     */
    final class Header {
        public final String bodyType = "application/json";
        /**
         * Query string assembled by EwavePromaxClient; it is null here, so a client that appends
         * to it must set it first.
         */
        public String serviceName = null;
        public String methodName;
        public String userId;
        public String password;
        public String transactionId = null;
        /**
         * Only EwaveFTPClient sets this to true.
         */
        public boolean async = false;
        public Credentials credentials = new Credentials();
        public Token token = new Token();
        /**
         * Null unless the reply carries a fault; EwaveClient.execute throws when it is present.
         */
        public Fault fault;
    }

    /**
     * **********************************************
     * Credentials partial class
     * **********************************************
     */
    static final class Credentials {
        public String userId = null;
        public String password = null;
        public String cpf = null;
        public String dateOfBirth = null;
        public UserDataAttr userDataAttr = new UserDataAttr();
        /**
         * Filled only in replies; saveToken stores it as the token expiration.
         */
        public String expirationDate = null;
    }

    static final class UserDataAttr {
        public String unb = null;
        public String area = null;
        public String setor = null;
    }

    /**
     * **********************************************
     * Token partial class
     * **********************************************
     */
    final class Token {
        public String signedHash = null;
    }

    /**
     * **********************************************
     * Fault partial class
     * **********************************************
     */
    final class Fault {
        public String systemId = null;
        public int errorCode;
        public String errorMessage = null;
    }

    /**
     * **********************************************
     * Body partial class
     * **********************************************
     */
    final class Body {
        public BodyData data = new BodyData();
        /**
         * Null until EwaveFTPClient creates it, so other requests send no attachments.
         */
        public BodyAttachments attachments = null;
    }

    static final class BodyData {
        public String response = null;
        public String status = null;
        /**
         * withUserAS copies these two defaults into the credentials, and EwaveSivAsClient nulls
         * both before sending so they are omitted.
         */
        public String applicationUserID = "<APPLICATION_USER_ID>";
        public String applicationPassword = "<APPLICATION_PASSWORD>";
        /**
         * Set only by EwaveSivAsClient.
         */
        public String pCodigoMatricula;
        public String pCodigoEquipe;
    }

    static final class BodyAttachments {
        public String mimetype = null;
        public String metadata = null;
        public String value = null;
    }


    /**
     * **********************************************
     * ResponseDeserializer partial class
     * **********************************************
     */
    static final class ResponseDeserializer implements JsonDeserializer<EwavePackageInfo.BodyData> {
        @Override
        public BodyData deserialize(JsonElement json, Type typeOfT,
                                    JsonDeserializationContext context)
                throws JsonParseException {
            // Only response and status are read from the reply; every other BodyData field keeps
            // its default.
            EwavePackageInfo.BodyData responseObject = new EwavePackageInfo.BodyData();
            JsonObject jsonData = json.getAsJsonObject();

            if (jsonData.has("response")) {
                JsonElement r = jsonData.get("response");
                // A JSON string is taken as its text. An object, array, number or null is kept as
                // its JSON text, so {"a":1} becomes "{\"a\":1}" and null becomes "null".
                responseObject.response = r.isJsonPrimitive() && r.getAsJsonPrimitive().isString() ? r.getAsString() : r.toString();
            }
            if (jsonData.has("status")) {
                JsonElement s = jsonData.get("status");
                responseObject.status = s.isJsonPrimitive() && s.getAsJsonPrimitive().isString() ? s.getAsString() : s.toString();
            }

            return responseObject;
        }
    }
}
