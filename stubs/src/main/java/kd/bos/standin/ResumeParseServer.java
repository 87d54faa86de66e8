// Stand-in for the resume-parsing server that the intake sends resume files to (the project's setting
// tsirm.rsmanalysis.domain points at it on this machine). It reads a plain-text resume of "key: value"
// lines and answers the parse result as JSON:
//   name/gender/birthday/phone/email/selfevaluation: <value>
//   education: <school> | <specialty> | <start yyyy-MM-dd> | <end yyyy-MM-dd>
//   work: <company> | <position> | <start> | <end>
//   project: <project> | <start> | <end>
//   language: <language>
// A text with no name is not a resume: resultStatus 422.
package kd.bos.standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class ResumeParseServer {
    private static final Map<String, String[]> ROWS = new LinkedHashMap<>();

    static {
        ROWS.put("education", new String[]{"educations", "othschname", "specialtyname", "startdate", "endingdate"});
        ROWS.put("work", new String[]{"works", "companyname", "positionname", "startdate", "endingdate"});
        ROWS.put("project", new String[]{"projects", "projectname", "startdate", "endingdate"});
        ROWS.put("language", new String[]{"languages", "languagename"});
    }

    private final HttpServer server;

    private ResumeParseServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on 127.0.0.1 at the port (0: any free port). */
    public static ResumeParseServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ResumeParseServer::handle);
        server.start();
        return new ResumeParseServer(server);
    }

    /** Runs the server at the port given (default 18095, the port of the project's shipped setting). */
    public static void main(String[] args) throws IOException {
        ResumeParseServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18095);
        System.out.println("resume parsing stand-in at " + server.domain());
    }

    /** The address the setting tsirm.rsmanalysis.domain takes. */
    public String domain() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/ResumeService.asmx?op=";
    }

    public void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        byte[] answer = parse(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8))
                .toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    static JSONObject parse(String text) {
        JSONObject result = new JSONObject(true);
        for (String[] row : ROWS.values()) {
            result.put(row[0], new JSONArray());
        }
        for (String line : text.split("\\r?\\n")) {
            int colon = line.indexOf(':');
            if (colon <= 0) {
                continue;
            }
            String key = line.substring(0, colon).trim().toLowerCase();
            String value = line.substring(colon + 1).trim();
            String[] row = ROWS.get(key);
            if (row == null) {
                result.put("selfevaluation".equals(key) ? "selfEvaluation" : key, value);
                continue;
            }
            String[] parts = value.split("\\|");
            JSONObject item = new JSONObject(true);
            for (int i = 0; i < parts.length && i + 1 < row.length; i++) {
                if (!parts[i].trim().isEmpty()) {
                    item.put(row[i + 1], parts[i].trim());
                }
            }
            result.getJSONArray(row[0]).add(item);
        }
        result.put("resultStatus", result.getString("name") == null ? 422 : 200);
        return result;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }
}
