/*
 * Stand-in for the app's two servers, written for this project: its own API (under /api/) and the
 * login API (under /aristi/), both on one port of a JDK HttpServer. Members, meetings with their
 * invitations, agenda items and votes, and inbox messages come from the seed file stub-seed.json
 * (stubs/data); they are kept in memory and every answer is computed from them. Endpoints are the
 * ones com.jn1.erakop.retrofit.API names; JSON fields are those the app's models read.
 */
package com.jn1.erakop.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class StubServer {
    /** Rows per page of the meeting lists and the inbox; pages count from 0. */
    public static final int PAGE_SIZE = 5;
    /** Format of every date the stub answers with. */
    public static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern RELATIVE = Pattern.compile("([+-]\\d+)d (\\d{1,2}):(\\d{2})");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public static class Member {
        public String id, username, password, photo, token, imei;
        public JsonObject personal;
    }

    public static class Invitation {
        public String status_baca, kehadiran;
    }

    public static class Vote {
        public String vote, komentar;
    }

    public static class Agenda {
        public String id, agenda, deskripsi;
        public List<String> files = new ArrayList<>(), hasil = new ArrayList<>();
        public Map<String, Vote> votes = new LinkedHashMap<>();
    }

    public static class Meeting {
        public String id, nama, mulai, selesai, hasil, tata_tertib;
        public boolean verified;
        public Map<String, String> anggota = new LinkedHashMap<>();
        public List<Agenda> agenda = new ArrayList<>();
        public Map<String, Invitation> invitations = new LinkedHashMap<>();
        transient LocalDateTime start, end;
    }

    public static class Message {
        public String id, anggota, rapat, type, judul, isi, tgl;
        public boolean read;
        transient LocalDateTime time;
    }

    static class Seed {
        String version, pembuat, tata_tertib;
        List<Member> members;
        List<Meeting> meetings;
        List<Message> inbox;
    }

    private final Seed seed;
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        InputStream in = StubServer.class.getClassLoader().getResourceAsStream("stub-seed.json");
        seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        in.close();
        for (Meeting m : seed.meetings) {
            m.start = date(m.mulai);
            m.end = date(m.selesai);
            for (Map.Entry<String, String> e : m.anggota.entrySet()) {
                Invitation inv = new Invitation();
                inv.kehadiran = e.getValue();
                inv.status_baca = e.getValue().isEmpty() ? "belum_dibaca" : "sudah_dibaca";
                m.invitations.put(e.getKey(), inv);
            }
        }
        for (Message msg : seed.inbox) msg.time = date(msg.tgl);
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot start on port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Stub server: http://localhost:" + port + "/api/ and http://localhost:" + port + "/aristi/");
    }

    // Read accessors for tests

    public synchronized Invitation invitation(String idRapat, String idAnggota) {
        Meeting m = meeting(idRapat);
        return m == null ? null : m.invitations.get(idAnggota);
    }

    /** The agenda item as the stub answers it to that member: counts, persen_*, vote, komentar. */
    public synchronized JsonObject agenda(String idAgenda, String idAnggota) {
        for (Meeting m : seed.meetings)
            for (Agenda a : m.agenda)
                if (a.id.equals(idAgenda)) return agendaJson(m, a, idAnggota);
        return null;
    }

    public synchronized String token(String idAnggota) {
        Member m = member(idAnggota);
        return m == null ? null : m.token;
    }

    /** The device id sent with the member's last good login. */
    public synchronized String imei(String idAnggota) {
        Member m = member(idAnggota);
        return m == null ? null : m.imei;
    }

    public synchronized int inboxSize(String idAnggota) {
        return inboxOf(idAnggota).size();
    }

    /** null once deleted. */
    public synchronized Message message(String idNotif) {
        return seed.inbox.stream().filter(x -> x.id.equals(idNotif)).findFirst().orElse(null);
    }

    // Requests

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            Map<String, String> p = params(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) p.putAll(params(body));
            if (type != null && type.startsWith("application/json") && body.startsWith("{")) {
                // Flat JSON bodies (sendUserData, deleteInboxNotif) are read like form fields.
                GSON.fromJson(body, JsonObject.class).entrySet().forEach(e -> {
                    if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
                });
            }
            synchronized (this) {
                if (path.startsWith("/aristi/")) aristi(ex, path.substring(8), body);
                else if (path.startsWith("/api/")) api(ex, path.substring(5), p, body);
                else dto(ex, 404, false, "Tidak ditemukan", null);
            }
        } catch (RuntimeException e) {
            dto(ex, 500, false, String.valueOf(e), null);
        } finally {
            ex.close();
        }
    }

    /** The login API: login checks the password, personal data and photo the Basic credentials. */
    private void aristi(HttpExchange ex, String route, String body) throws IOException {
        if (route.equals("login")) {
            JsonObject req = GSON.fromJson(body, JsonObject.class);
            Member m = byUsername(str(req, "username"));
            if (m == null || !m.password.equals(str(req, "password"))) {
                send(ex, 401, "application/json", "{\"message\":\"Unauthorized\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                m.imei = str(req, "imei");
                send(ex, 200, "application/json", GSON.toJson(m.personal).getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        Matcher r = Pattern.compile("personal/(\\d+)(/photo)?").matcher(route);
        if (!r.matches()) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        Member m = basicAuth(ex.getRequestHeaders().getFirst("Authorization"));
        if (m == null || !r.group(1).equals(m.personal.get("clientId").getAsString())) {
            send(ex, 401, "application/json", "{\"message\":\"Unauthorized\"}".getBytes(StandardCharsets.UTF_8));
        } else if (r.group(2) != null) {
            send(ex, 200, "text/plain", m.photo.getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/json", GSON.toJson(m.personal).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The app's own API. Every answer is a DTO: success, message, data. */
    private void api(HttpExchange ex, String route, Map<String, String> p, String body) throws IOException {
        switch (route) {
            case "version":
                dto(ex, 200, true, "Versi aplikasi", GSON.toJsonTree(seed.version));
                return;
            case "anggota": {
                Member m = seed.members.stream()
                        .filter(x -> x.personal.get("accountNo").getAsString().equals(p.get("cif"))).findFirst().orElse(null);
                if (m == null) dto(ex, 200, false, "Anggota tidak ditemukan", null);
                else dto(ex, 200, true, "Data anggota tersimpan", GSON.toJsonTree(m.id));
                return;
            }
            case "rapat":
                page(ex, filter(GSON.fromJson(body, JsonObject.class)), "Data rapat tidak ditemukan");
                return;
            case "rapat/cari": {
                String name = p.getOrDefault("nama", "").toLowerCase();
                List<Meeting> found = meetingsOf(p.get("anggota")).stream()
                        .filter(m -> m.nama.toLowerCase().contains(name)).collect(Collectors.toList());
                page(ex, rows(found, p.get("anggota"), page(p.get("page"))), "Rapat tidak ditemukan");
                return;
            }
            case "rapat/detail": {
                Meeting m = meeting(p.get("rapat"));
                if (m == null || !m.invitations.containsKey(p.get("anggota"))) {
                    dto(ex, 200, false, "Rapat tidak ditemukan", null);
                } else {
                    JsonArray data = new JsonArray();
                    data.add(row(m, p.get("anggota")));
                    dto(ex, 200, true, "Detail rapat", data);
                }
                return;
            }
            case "undangan":
                undangan(ex, p);
                return;
            case "agenda": {
                Member member = byUsername(p.get("username"));
                Meeting m = meeting(p.get("rapat"));
                JsonArray data = new JsonArray();
                if (member != null && m != null) for (Agenda a : m.agenda) data.add(agendaJson(m, a, member.id));
                dto(ex, 200, data.size() > 0, data.size() > 0 ? "Agenda rapat" : "Agenda tidak ditemukan", data);
                return;
            }
            case "voting":
                voting(ex, p);
                return;
            case "hasil": {
                JsonArray data = new JsonArray();
                for (Meeting m : seed.meetings)
                    for (Agenda a : m.agenda)
                        if (a.id.equals(p.get("agenda")) && m.verified)
                            for (String f : a.hasil) {
                                JsonObject o = new JsonObject();
                                o.addProperty("file_hasil_rapat", f);
                                o.addProperty("tgl_buat", FORMAT.format(m.end));
                                o.addProperty("pembuat", seed.pembuat);
                                data.add(o);
                            }
                dto(ex, 200, data.size() > 0, data.size() > 0 ? "File hasil rapat" : "Belum ada file hasil rapat", data);
                return;
            }
            case "inbox": {
                List<JsonObject> rows = new ArrayList<>();
                for (Message m : inboxOf(p.get("anggota"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id_notif", m.id);
                    o.addProperty("id_rapat", m.rapat);
                    o.addProperty("judul_pesan", m.judul);
                    o.addProperty("isi_pesan", m.isi);
                    o.addProperty("tgl_buat", FORMAT.format(m.time));
                    o.addProperty("read_status", m.read ? "1" : "0");
                    o.addProperty("type", m.type);
                    rows.add(o);
                }
                page(ex, slice(rows, page(p.get("page"))), "Tidak ada pesan");
                return;
            }
            case "inbox/baca": {
                Message m = message(p.get("id_notif"));
                if (m != null) m.read = true;
                dto(ex, 200, m != null, m != null ? "Pesan dibaca" : "Pesan tidak ditemukan", null);
                return;
            }
            case "inbox/hapus": {
                boolean removed = seed.inbox.removeIf(x -> x.id.equals(p.get("id")));
                dto(ex, 200, removed, removed ? "Pesan dihapus" : "Pesan tidak ditemukan", null);
                return;
            }
            case "token": {
                Member m = member(p.get("idAnggota"));
                if (m != null) m.token = p.get("token");
                dto(ex, 200, m != null, m != null ? "Token tersimpan" : "Anggota tidak ditemukan", null);
                return;
            }
            case "logout": {
                Member m = member(p.get("anggota"));
                if (m != null) m.token = null;
                dto(ex, 200, m != null, m != null ? "Logout berhasil" : "Anggota tidak ditemukan", null);
                return;
            }
            default:
                download(ex, route);
        }
    }

    /** FilterRapat as the app posts it: idAnggota, Page, status, kehadiran, date, monthYear. */
    private List<JsonObject> filter(JsonObject f) {
        String idAnggota = str(f, "idAnggota");
        List<String> statuses = list(f, "status"), kehadiran = list(f, "kehadiran");
        String date = str(f, "date"), monthYear = str(f, "monthYear");
        LocalDate today = LocalDate.now();
        List<Meeting> found = new ArrayList<>();
        for (Meeting m : meetingsOf(idAnggota)) {
            LocalDate d = m.start.toLocalDate();
            boolean time;
            // Spinner positions: 0 any time, 1 today, 2 this week, 3 this month, 4 the picked month.
            switch (date == null ? "0" : date) {
                case "1": time = d.equals(today); break;
                case "2": time = d.getYear() == today.getYear() && d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) == today.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR); break;
                case "3": time = d.withDayOfMonth(1).equals(today.withDayOfMonth(1)); break;
                case "4": time = monthYear == null || FORMAT.format(m.start).startsWith(monthYear); break;
                default: time = true;
            }
            if (time && (statuses.isEmpty() || statuses.contains(status(m.start, m.end)))
                    && (kehadiran.isEmpty() || kehadiran.contains(m.invitations.get(idAnggota).kehadiran))) {
                found.add(m);
            }
        }
        int page = f.has("Page") ? f.get("Page").getAsInt() : 0;
        return rows(found, idAnggota, page);
    }

    private void undangan(HttpExchange ex, Map<String, String> p) throws IOException {
        Meeting m = meeting(p.get("rapat"));
        Invitation inv = m == null ? null : m.invitations.get(p.get("anggota"));
        String hadir = p.get("hadir");
        if (inv == null || !("ya".equals(hadir) || "tidak".equals(hadir))) {
            dto(ex, 200, false, "Undangan tidak ditemukan", null);
            return;
        }
        inv.status_baca = "sudah_dibaca";
        inv.kehadiran = hadir;
        String message = hadir.equals("ya")
                ? "Terima kasih " + p.get("nama") + ", kehadiran anda pada " + m.nama + " telah tercatat."
                : "Terima kasih " + p.get("nama") + ", anda tercatat tidak hadir pada " + m.nama + ".";
        dto(ex, 200, true, message, GSON.toJsonTree(hadir.equals("ya")));
    }

    private void voting(HttpExchange ex, Map<String, String> p) throws IOException {
        Agenda agenda = null;
        for (Meeting m : seed.meetings)
            for (Agenda a : m.agenda)
                if (a.id.equals(p.get("agenda"))) agenda = a;
        String choice = p.get("vote");
        if (agenda == null || member(p.get("anggota")) == null
                || !("yes".equals(choice) || "no".equals(choice) || "abstein".equals(choice))) {
            dto(ex, 200, false, "Voting tidak dapat disimpan", null);
            return;
        }
        Vote v = new Vote();
        v.vote = choice;
        v.komentar = p.getOrDefault("komentar", "");
        agenda.votes.put(p.get("anggota"), v);
        dto(ex, 200, true, "Terima kasih, suara anda untuk " + agenda.agenda + " telah tersimpan.", null);
    }

    /** Agenda and result files by the part of their path after "assets/file/". */
    private void download(HttpExchange ex, String name) throws IOException {
        for (Meeting m : seed.meetings)
            for (Agenda a : m.agenda)
                for (String f : concat(a.files, a.hasil))
                    if (f.substring(12).equals(name)) {
                        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
                        for (int i = 1; pdf.length() < 20000; i++) pdf.append("% ").append(a.agenda).append(", ").append(name).append(", baris ").append(i).append('\n');
                        send(ex, 200, "application/pdf", pdf.append("%%EOF\n").toString().getBytes(StandardCharsets.UTF_8));
                        return;
                    }
        dto(ex, 404, false, "Tidak ditemukan", null);
    }

    // Answers

    private JsonObject row(Meeting m, String idAnggota) {
        Invitation inv = m.invitations.get(idAnggota);
        Member member = member(idAnggota);
        JsonObject o = new JsonObject();
        o.addProperty("id_undangan", m.id + "-" + idAnggota);
        o.addProperty("id_anggota", idAnggota);
        o.addProperty("nama_anggota", member == null ? null : member.personal.get("fullname").getAsString());
        o.addProperty("id_rapat", m.id);
        o.addProperty("nama_rapat", m.nama);
        o.addProperty("mulai", FORMAT.format(m.start));
        o.addProperty("selesai", FORMAT.format(m.end));
        o.addProperty("jumlah_peserta", String.valueOf(m.invitations.size()));
        o.addProperty("status_baca", inv.status_baca);
        o.addProperty("kehadiran", inv.kehadiran);
        o.addProperty("status_verifikasi", verified(m));
        o.addProperty("deskripsi_hasil_rapat", m.verified ? m.hasil : null);
        o.addProperty("status_rapat_berlangsung", status(m.start, m.end));
        o.addProperty("tata_tertib", m.tata_tertib != null ? m.tata_tertib : seed.tata_tertib);
        return o;
    }

    private JsonObject agendaJson(Meeting m, Agenda a, String idAnggota) {
        JsonObject o = new JsonObject();
        o.addProperty("id_agenda", a.id);
        o.addProperty("agenda", a.agenda);
        o.addProperty("deskripsi_agenda", a.deskripsi);
        o.addProperty("file_agenda", a.files.isEmpty() ? null : a.files.get(0));
        JsonArray files = new JsonArray();
        for (int i = 0; i < a.files.size(); i++) {
            JsonObject f = new JsonObject();
            f.addProperty("id_file_agenda", a.id + "-" + (i + 1));
            f.addProperty("file_agenda", a.files.get(i));
            f.addProperty("tgl_buat", FORMAT.format(m.start.minusDays(3)));
            files.add(f);
        }
        o.add("list_file", files);
        Map<String, Integer> counts = new HashMap<>();
        for (Vote v : a.votes.values()) counts.merge(v.vote, 1, Integer::sum);
        int total = a.votes.size();
        String[][] keys = {{"yes", "yes"}, {"no", "no"}, {"abstein", "abstain"}};
        for (String[] k : keys) {
            int n = counts.getOrDefault(k[0], 0);
            o.addProperty(k[1], n);
            o.addProperty("persen_" + k[1], total == 0 ? 0f : Math.round(n * 10000f / total) / 100f);
        }
        o.addProperty("total", total);
        Vote own = a.votes.get(idAnggota);
        o.addProperty("vote", own == null ? null : own.vote);
        o.addProperty("komentar", own == null ? null : own.komentar);
        String state = status(m.start, m.end);
        o.addProperty("status_dimulai", state.equals("berlangsung") ? "dimulai" : state);
        o.addProperty("status_verifikasi", verified(m));
        o.addProperty("deskripsi_hasil_rapat", m.verified ? m.hasil : null);
        o.addProperty("file_hasil_rapat", m.verified && !a.hasil.isEmpty() ? a.hasil.get(0) : null);
        return o;
    }

    private static String verified(Meeting m) {
        return m.verified ? "Terverifikasi" : "Belum Terverifikasi";
    }

    /** "belum dimulai", "berlangsung" or "selesai" for the current time. */
    private static String status(LocalDateTime start, LocalDateTime end) {
        LocalDateTime now = LocalDateTime.now();
        return now.isBefore(start) ? "belum dimulai" : now.isBefore(end) ? "berlangsung" : "selesai";
    }

    private List<JsonObject> rows(List<Meeting> meetings, String idAnggota, int page) {
        List<JsonObject> rows = new ArrayList<>();
        for (Meeting m : meetings) rows.add(row(m, idAnggota));
        return slice(rows, page);
    }

    private static List<JsonObject> slice(List<JsonObject> rows, int page) {
        int from = Math.max(page, 0) * PAGE_SIZE;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(from + PAGE_SIZE, rows.size()));
    }

    /** An empty page answers success false. */
    private void page(HttpExchange ex, List<JsonObject> rows, String emptyMessage) throws IOException {
        JsonArray data = new JsonArray();
        rows.forEach(data::add);
        dto(ex, 200, !rows.isEmpty(), rows.isEmpty() ? emptyMessage : "Halaman berisi " + rows.size() + " data", data);
    }

    /** The member's meetings, latest start first. */
    private List<Meeting> meetingsOf(String idAnggota) {
        return seed.meetings.stream().filter(m -> m.invitations.containsKey(idAnggota))
                .sorted(Comparator.comparing((Meeting m) -> m.start).reversed()).collect(Collectors.toList());
    }

    /** The member's messages, newest first. */
    private List<Message> inboxOf(String idAnggota) {
        return seed.inbox.stream().filter(m -> m.anggota.equals(idAnggota))
                .sorted(Comparator.comparing((Message m) -> m.time).reversed()).collect(Collectors.toList());
    }

    private Meeting meeting(String id) {
        return seed.meetings.stream().filter(m -> m.id.equals(id)).findFirst().orElse(null);
    }

    private Member member(String id) {
        return seed.members.stream().filter(m -> m.id.equals(id)).findFirst().orElse(null);
    }

    private Member byUsername(String username) {
        return seed.members.stream().filter(m -> m.username.equals(username)).findFirst().orElse(null);
    }

    private Member basicAuth(String header) {
        if (header == null || !header.startsWith("Basic ")) return null;
        String[] up = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
        Member m = byUsername(up[0]);
        return m != null && up.length == 2 && m.password.equals(up[1]) ? m : null;
    }

    // Helpers

    /** "+3d 09:00" is 3 days from today at 09:00; otherwise "yyyy-MM-dd HH:mm:ss". */
    private static LocalDateTime date(String s) {
        Matcher r = RELATIVE.matcher(s);
        if (r.matches()) {
            return LocalDate.now().plusDays(Integer.parseInt(r.group(1)))
                    .atTime(Integer.parseInt(r.group(2)), Integer.parseInt(r.group(3)));
        }
        return LocalDateTime.parse(s, FORMAT);
    }

    private static int page(String s) {
        return s == null ? 0 : Integer.parseInt(s);
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static List<String> list(JsonObject o, String key) {
        List<String> l = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) o.getAsJsonArray(key).forEach(e -> l.add(e.getAsString()));
        return l;
    }

    private static List<String> concat(List<String> a, List<String> b) {
        List<String> l = new ArrayList<>(a);
        l.addAll(b);
        return l;
    }

    private static Map<String, String> params(String s) {
        Map<String, String> p = new HashMap<>();
        if (s == null || s.isEmpty()) return p;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) continue;
            p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return p;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void dto(HttpExchange ex, int code, boolean success, String message, JsonElement data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        o.add("data", data);
        send(ex, code, "application/json", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    /** The JDK server sends the standard reason phrase (401 gives "Unauthorized") and Content-Length. */
    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
